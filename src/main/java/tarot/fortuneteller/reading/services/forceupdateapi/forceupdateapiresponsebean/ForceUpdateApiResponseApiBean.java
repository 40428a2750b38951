package tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data of the update check: the verdict for the installed version.
 */
public class ForceUpdateApiResponseApiBean {
    @SerializedName("ForceUpdate")
    @Expose
    private ForceUpdateResponseBean forceUpdate;

    public ForceUpdateResponseBean getForceUpdate() {
        return forceUpdate;
    }
}
