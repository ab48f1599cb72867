/*
 * Defers a greenDAO insert-or-replace of one entity, overwriting any row with the same key, and
 * returns the row id the DAO reports.
 */
package app.util.async;

import kotlin.jvm.internal.Lambda;

public final class InsertOrReplaceCall extends Lambda implements kotlin.jvm.functions.Function0 {

    public final org.greenrobot.greendao.AbstractDao dao;

    public final Object entity;

    public Object invoke() {
        return this.dao.insertOrReplace(this.entity);
    }

    public InsertOrReplaceCall(org.greenrobot.greendao.AbstractDao dao, Object entity) {
        super(0);
        this.dao = dao;
        this.entity = entity;
    }
}
