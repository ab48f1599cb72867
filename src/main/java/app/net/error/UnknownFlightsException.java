package app.net.error;

/**
 * The backend knows none of the flights that were sent (400 with "unknown_flights").
 */
public class UnknownFlightsException extends ApiException {
}
