/*
 * Checked exception thrown by InternetHelper.checkInternet when no network offers internet.
 */
package app.net.error;

public class NoInternetException extends Exception {
}
