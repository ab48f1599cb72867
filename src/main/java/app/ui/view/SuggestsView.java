/*
 * Callbacks for showing place suggestions from the server, a loading flag and an error.
 */
package app.ui.view;

import java.util.List;

import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggest;

public interface SuggestsView extends BaseView {

    void showSuggests(List<ServerPlaceSuggest> suggests);

    void setLoading(boolean loading);

    void showError(Throwable error);
}
