/*
 * Ids are set explicitly, not taken from the ordinal, so reordering or inserting constants leaves
 * the values sent to the server unchanged.
 */
package tarot.fortuneteller.reading.utils;

/**
 * The server's CardReadingId of each reading.
 */
public enum CardReadingEnum {
    SINGLECARD(1), THREECARD(2), LOVECARD(3), WELLNESSCARD(4), STATEOFMINDCARD(5);

    private final int cardReadingId;

    CardReadingEnum(int cardReadingId) {
        this.cardReadingId = cardReadingId;
    }

    public int getCardReadingId() {
        return cardReadingId;
    }
}
