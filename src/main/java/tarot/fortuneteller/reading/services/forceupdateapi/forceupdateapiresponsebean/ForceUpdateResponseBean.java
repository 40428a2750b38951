/*
 * Gson-mapped data of the force-update response: the installed and latest version codes and flags
 * for forced or optional update. The fields are boxed, so a key missing from the JSON leaves its
 * field null, and callers that unbox a getter result must handle that case. The no-argument
 * constructor serves deserialization, and the setters allow values to be changed afterwards.
 */
package tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForceUpdateResponseBean {

    /**
     * SerializedName binds each field to its capitalised JSON key; Expose matters only to a Gson
     * instance built to exclude fields lacking it.
     */
    @SerializedName("InstalledVersionCode")
    @Expose
    private Integer installedVersionCode;
    @SerializedName("IsForceUpdate")
    @Expose
    private Boolean isForceUpdate;
    @SerializedName("IsOptionalUpdate")
    @Expose
    private Boolean isOptionalUpdate;
    @SerializedName("LatestVersionCode")
    @Expose
    private Integer latestVersionCode;

    public ForceUpdateResponseBean() {
    }

    /**
     * The argument order (installed, latest, force, optional) differs from the field declaration
     * order, so callers must follow this signature.
     */
    public ForceUpdateResponseBean(Integer installedVersionCode, Integer latestVersionCode, Boolean isForceUpdate, Boolean isOptionalUpdate) {
        this.installedVersionCode = installedVersionCode;
        this.latestVersionCode = latestVersionCode;
        this.isForceUpdate = isForceUpdate;
        this.isOptionalUpdate = isOptionalUpdate;
    }

    public Integer getInstalledVersionCode() {
        return installedVersionCode;
    }

    public Boolean getIsForceUpdate() {
        return isForceUpdate;
    }

    public Boolean getIsOptionalUpdate() {
        return isOptionalUpdate;
    }

    public Integer getLatestVersionCode() {
        return latestVersionCode;
    }

    public void setInstalledVersionCode(Integer installedVersionCode) {
        this.installedVersionCode = installedVersionCode;
    }

    public void setIsForceUpdate(Boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public void setIsOptionalUpdate(Boolean isOptionalUpdate) {
        this.isOptionalUpdate = isOptionalUpdate;
    }

    public void setLatestVersionCode(Integer latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

}
