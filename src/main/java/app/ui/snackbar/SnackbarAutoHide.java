/*
 * Runnable held as SnackbarView.autoHideTask. When run, it starts a hide with no end callback,
 * unless the snackbar is already hiding.
 */
package app.ui.snackbar;

public final class SnackbarAutoHide implements Runnable {

    public final SnackbarView snackbar;

    public SnackbarAutoHide(SnackbarView snackbarView) {
        this.snackbar = snackbarView;
    }

    public final void run() {
        SnackbarView snackbar = this.snackbar;
        if (!snackbar.hiding)
            snackbar.hide(null);
    }
}
