package tarot.fortuneteller.reading.utils;

/**
 * The twelve signs with the server's ZodiacSignId of each.
 */
public enum ZodiacSignEnum {
    ARIES(1), TAURUS(2), GEMINI(3), CANCER(4), LEO(5), VIRGO(6),
    LIBRA(7), SCORPIO(8), SAGITTARIUS(9), CAPRICORN(10), AQUARIUS(11), PISCES(12);

    private final int zodiacSignId;

    ZodiacSignEnum(int zodiacSignId) {
        this.zodiacSignId = zodiacSignId;
    }

    public int getZodiacSignId() {
        return zodiacSignId;
    }
}
