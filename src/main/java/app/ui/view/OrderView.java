/*
 * Callbacks for an order screen; its error method also receives the API session in use, and the
 * content can be cleared.
 */
package app.ui.view;

import app.api.ApiSession;

public interface OrderView extends BaseView {

    void showErrorType(ApiSession apiSession, Throwable error);

    void setLoading(boolean loading);

    void showMessage(String message);

    void clearContent();

    void setRefreshing(boolean refreshing);
}
