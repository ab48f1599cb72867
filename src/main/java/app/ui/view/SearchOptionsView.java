/*
 * Lets a presenter show stored search options and drop a single one from the display by its string
 * id.
 */
package app.ui.view;

import java.util.List;

import ru.yandex.mobile.avia.persistence.SearchOptions;

public interface SearchOptionsView extends BaseView {

    void showSearchOptions(List<? extends SearchOptions> searchOptions);

    void removeSearchOptions(String id);
}
