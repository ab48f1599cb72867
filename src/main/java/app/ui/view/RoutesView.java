/*
 * Screen contract for a list of string pairs, with default methods forwarding the presenter's
 * calls to the three abstract ones, so implementers only write showParams, setLoading and
 * showError.
 */
package app.ui.view;

import java.util.List;

public interface RoutesView extends BaseView {

    void setLoading(boolean isLoading);

    void showError(Throwable error);

    void showParams(List<kotlin.Pair<String, String>> params);

    /** The presenter's names for the same three jobs. */
    default void showCountries(List<kotlin.Pair<String, String>> countries) {
        showParams(countries);
    }

    default void showProgress(boolean inProgress) {
        setLoading(inProgress);
    }

    default void showRefreshError(Throwable error) {
        showError(error);
    }
}
