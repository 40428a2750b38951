package tarot.fortuneteller.reading.services;

import java.util.List;

/**
 * Common envelope of the list answers: a status ("Success" on success), the server's message and
 * the data items.
 */
public class ApiBaseResponse<T> extends ApiDataResponse<List<T>> {
}
