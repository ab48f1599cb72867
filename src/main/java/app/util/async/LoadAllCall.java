package app.util.async;

import kotlin.jvm.internal.Lambda;

public final class LoadAllCall extends Lambda implements kotlin.jvm.functions.Function0 {
    public final org.greenrobot.greendao.AbstractDao dao;

    /**
     * Loads every row of the DAO's table when invoked.
     */
    public Object invoke() {
        return this.dao.loadAll();
    }

    public LoadAllCall(org.greenrobot.greendao.AbstractDao dao) {
        super(0);
        this.dao = dao;
    }
}
