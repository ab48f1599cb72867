package app.util.async;

import q.n.b.j_2;

public final class LoadAllCall extends j_2 implements q.n.a.a_2 {
    public final u.a.b.a_2 dao;

    /**
     * Loads every row of the DAO's table when invoked.
     */
    public Object invoke() {
        return this.dao.loadAll();
    }

    public LoadAllCall(u.a.b.a_2 dao) {
        super(0);
        this.dao = dao;
    }
}
