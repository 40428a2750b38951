package tarot.fortuneteller.reading.utils;

/**
 * Prediction periods; the names are the server's HoroscopeFrequency values.
 */
public enum CmsFrequencyIdEnum {
    TODAY(1), TOMORROW(2), YESTERDAY(3), WEEKLY(4), MONTHLY(5), YEARLY(6);

    private final int cmsFrequencyId;

    CmsFrequencyIdEnum(int cmsFrequencyId) {
        this.cmsFrequencyId = cmsFrequencyId;
    }

    public int getCmsFrequencyId() {
        return cmsFrequencyId;
    }
}
