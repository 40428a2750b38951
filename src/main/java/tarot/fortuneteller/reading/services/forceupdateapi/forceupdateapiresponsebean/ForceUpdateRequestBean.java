/*
 * Carries the token, app id and installed version code sent as the force-update request body;
 * values are set only in the constructor.
 */
package tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean;

public class ForceUpdateRequestBean {

    private String Token;
    private int AppId;
    private int InstalledVersionCode;

    public ForceUpdateRequestBean(String token, int appId, int installedVersionCode) {
        this.Token = token;
        this.AppId = appId;
        this.InstalledVersionCode = installedVersionCode;
    }
}
