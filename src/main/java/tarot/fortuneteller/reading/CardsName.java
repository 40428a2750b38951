/*
 * Looks up a card's display name by stripping the "card" prefix from a drawable name and using the
 * remaining number as a one-based index into a fixed table.
 */
package tarot.fortuneteller.reading;

/**
 * Display names of the 44 cards, by drawable name ("card1" to "card44").
 */
public class CardsName {
    /**
     * Position i holds the name of card number i + 1, so the order of this array must match the
     * drawable numbering.
     */
    private static final String[] NAMES = {
            "The Fool", "The Magician", "The High Priestess", "The Empress", "The Emperor",
            "The Hierophant", "The Lovers", "The Chariot", "Strength", "The Hermit",
            "Wheel of Fortune", "Justice", "The Hanged Man", "Death", "Temperance",
            "The Devil", "The Tower", "The Star", "The Moon", "The Sun",
            "Judgement", "The World", "Ace of Wands", "Ace of Cups", "Ace of Swords",
            "Ace of Pentacles", "King of Wands", "King of Cups", "King of Swords", "King of Pentacles",
            "Queen of Wands", "Queen of Cups", "Queen of Swords", "Queen of Pentacles", "Knight of Wands",
            "Knight of Cups", "Knight of Swords", "Knight of Pentacles", "Page of Wands", "Page of Cups",
            "Page of Swords", "Page of Pentacles", "Ten of Cups", "Ten of Pentacles"};

    public static String Cardsname(String card) {
        // For "card1" the substring is "1", giving index 0 and "The Fool"; "card44" gives index
        // 43, "Ten of Pentacles". An empty or non-numeric remainder throws NumberFormatException,
        // and a number outside 1 to 44 throws ArrayIndexOutOfBoundsException.
        return NAMES[Integer.parseInt(card.substring("card".length())) - 1];
    }
}
