/*
 * Runnable posted by SnackbarView.show to hide the snackbar after getToastDuration; repeated hides
 * are absorbed by hide itself.
 */
package app.ui.snackbar;

public final class SnackbarDelayedHide implements Runnable {

    public final SnackbarView snackbar;

    public SnackbarDelayedHide(SnackbarView snack) {
        this.snackbar = snack;
    }

    public final void run() {
        snackbar.hide(null);
    }
}
