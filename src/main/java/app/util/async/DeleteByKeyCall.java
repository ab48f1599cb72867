/*
 * Wraps a greenDAO delete by primary key as a deferred no-argument call that returns the key it
 * was given.
 */
package app.util.async;

import kotlin.jvm.internal.Lambda;

public final class DeleteByKeyCall extends Lambda implements kotlin.jvm.functions.Function0 {

    public final org.greenrobot.greendao.AbstractDao dao;

    public final Object key;

    public final Object invoke() {
        this.dao.deleteByKey(this.key);
        return this.key;
    }

    public DeleteByKeyCall(org.greenrobot.greendao.AbstractDao dao, Object key) {
        super(0);
        this.dao = dao;
        this.key = key;
    }
}
