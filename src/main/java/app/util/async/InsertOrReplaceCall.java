package app.util.async;

import q.n.b.j_2;

public final class InsertOrReplaceCall extends j_2 implements q.n.a.a_2 {

    public final u.a.b.a_2 dao;

    public final Object entity;

    /**
     * Inserts or replaces the entity when invoked and returns the DAO's result.
     */
    public Object invoke() {
        return this.dao.insertOrReplace(this.entity);
    }

    public InsertOrReplaceCall(u.a.b.a_2 dao, Object entity) {
        super(0);
        this.dao = dao;
        this.entity = entity;
    }
}
