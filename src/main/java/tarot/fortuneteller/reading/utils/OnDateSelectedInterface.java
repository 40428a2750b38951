/*
 * Receives the picked date, with a zero-based month, or zeros on cancel.
 */
package tarot.fortuneteller.reading.utils;

public interface OnDateSelectedInterface {
    void onDateSelected(int year, int month, int dayOfMonth);
}
