/*
 * Minimal screen contract: a loading flag and an error display.
 */
package app.ui.view;

public interface LoadableView extends BaseView {

    void setLoading(boolean isLoading);

    void showError(Throwable error);
}
