/*
 * Holder that Gson fills from ZodiacSignEnName and ZodiacSignId; the id is a boxed Integer, so it
 * is null when absent, and unboxing it then throws.
 */
package tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapiresponsebean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The sign of a birth date.
 */
public class ZodiacApiResponseModelBean {
    @SerializedName("ZodiacSignEnName")
    @Expose
    private String zodiacSignEnName;

    @SerializedName("ZodiacSignId")
    @Expose
    private Integer zodiacSignId;

    public String getZodiacSignEnName() {
        return zodiacSignEnName;
    }

    public Integer getZodiacSignId() {
        return zodiacSignId;
    }
}
