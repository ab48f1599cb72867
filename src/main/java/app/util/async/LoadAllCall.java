/*
 * Deferred call that loads every row of the given DAO's table into a list, typed by the caller
 * through T.
 */
package app.util.async;

import kotlin.jvm.internal.Lambda;

public final class LoadAllCall<T> extends Lambda<java.util.List<T>> implements kotlin.jvm.functions.Function0<java.util.List<T>> {
    public final org.greenrobot.greendao.AbstractDao dao;

    public java.util.List<T> invoke() {
        return this.dao.loadAll();
    }

    public LoadAllCall(org.greenrobot.greendao.AbstractDao dao) {
        super(0);
        this.dao = dao;
    }
}
