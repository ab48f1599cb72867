/*
 * Deletes one saved search-options record through the DAO when invoked, returning Unit to fit a
 * no-argument Kotlin function.
 */
package app.flights.presenter;

import kotlin.Unit;

import ru.yandex.mobile.avia.persistence.SearchOptions;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

public final class DeleteSearchOptionsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SearchOptions options;

    @Override
    public Object invoke() {
        // Runs on whatever thread calls invoke and deletes the record captured at construction.
        DbHelper.getSearchOptionsDao().delete(options);
        return Unit.INSTANCE;
    }

    public DeleteSearchOptionsAction(SearchOptions searchOptions) {
        super(0);
        this.options = searchOptions;
    }
}
