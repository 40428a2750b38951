package tarot.fortuneteller.reading.pojo;

/**
 * Holder kept in CommUtil.horoscopepojo; nothing reads from it yet.
 */
public class HoroscopePojo {
}
