/*
 * Callbacks that the API call classes use to show and hide a progress dialog around each request.
 */
package tarot.fortuneteller.reading.services;

public interface MainViewInterface {
    void showDialog();

    void hideDialog();
}
