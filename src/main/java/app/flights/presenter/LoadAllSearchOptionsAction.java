/*
 * Loads every saved search-options record from the DAO when invoked; it captures nothing, so one
 * shared instance serves.
 */
package app.flights.presenter;

import ru.yandex.mobile.avia.persistence.db.DbHelper;

public final class LoadAllSearchOptionsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final LoadAllSearchOptionsAction INSTANCE = new LoadAllSearchOptionsAction();

    @Override
    public Object invoke() {
        return DbHelper.getSearchOptionsDao().loadAll();
    }

    public LoadAllSearchOptionsAction() {
        super(0);
    }
}
