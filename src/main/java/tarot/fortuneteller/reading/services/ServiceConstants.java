package tarot.fortuneteller.reading.services;

public class ServiceConstants {
    /**
     * Page of the daily horoscope pager the user last selected; it opens on today (1).
     */
    public static int CurrentPage = 1;
}
