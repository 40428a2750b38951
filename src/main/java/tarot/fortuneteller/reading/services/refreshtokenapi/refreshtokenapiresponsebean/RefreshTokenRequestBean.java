/*
 * Request body for the refresh-token call, holding a token, an app id and the installed version
 * code; the constructor takes the token first.
 */
package tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean;

public class RefreshTokenRequestBean {

    private int AppId;
    private String Token;
    private int InstalledVersionCode;

    public RefreshTokenRequestBean( String Token, int AppId, int versionCode) {
        this.AppId = AppId;
        this.Token = Token;
        this.InstalledVersionCode = versionCode;
    }

    @Override
    public String toString() {
        return Token + " " + AppId + " " + InstalledVersionCode;
    }

}
