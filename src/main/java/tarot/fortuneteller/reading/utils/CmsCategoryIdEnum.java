package tarot.fortuneteller.reading.utils;

/**
 * Horoscope categories with the server's CmsCategoryId of each.
 */
public enum CmsCategoryIdEnum {
    OVERVIEW(1), LOVE(2), CAREER(3), FINANCE(4), WELLNESS(5);

    private final int cmsCategoryId;

    CmsCategoryIdEnum(int cmsCategoryId) {
        this.cmsCategoryId = cmsCategoryId;
    }

    public int getCmsCategoryId() {
        return cmsCategoryId;
    }
}
