/*
 * Event holding a string resource id for a snackbar message; the constructor's message argument is
 * not stored, and ofResource passes null for it.
 */
package app.model.event;

public class SnackBarEvent {

    public final int messageRes;

    public SnackBarEvent(String message, int messageRes) {
        this.messageRes = messageRes;
    }

    public static SnackBarEvent ofResource(int messageRes) {
        return new SnackBarEvent(null, messageRes);
    }

    @Override
    public String toString() {
        return "SnackBarData{" +
                "message='" + null + '\'' +
                ", messageRes=" + messageRes +
                '}';
    }
}
