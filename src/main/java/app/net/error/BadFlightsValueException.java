package app.net.error;

/**
 * The backend refused the flights that were sent (400, "flights": "Bad value").
 */
public class BadFlightsValueException extends ApiException {
}
