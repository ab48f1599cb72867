package ru.yandex.mobile.avia.persistence.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Objects;

import ru.yandex.mobile.avia.persistence.DaoMaster;
import ru.yandex.mobile.avia.persistence.DaoSession;
import ru.yandex.mobile.avia.persistence.FavoriteDao;
import ru.yandex.mobile.avia.persistence.FlightDao;
import ru.yandex.mobile.avia.persistence.SearchOptionsDao;

/**
 * Singleton Helper Базы Данных, (помощник по доступу к данным в Базе)
 */
public class DbHelper {

    private static DbHelper INSTANCE;

    private DaoMaster daoMaster;


    /**
     * provides {@link DaoSession} to access and manage data
     * via {@link DaoSession} get every DAO that you need
     * and use it to query/insert/edit/remove data in dataBase
     */
    private ThreadLocal<DaoSession> daoSession = new ThreadLocal<DaoSession>() {
        @Override
        public DaoSession initialValue() {
            return daoMaster.newSession();
        }
    };

    private DbHelper(Context context) {
        SQLiteOpenHelper helper = new AviaDatabaseOpenHelper(context);

        // Opens or creates the writable database during construction, so init does this work on
        // the calling thread.
        daoMaster = new DaoMaster(helper.getWritableDatabase());
    }


    public static FavoriteDao getFavoriteDao() {
        return getSession().getFavoriteDao();
    }
    public static FlightDao getFlightDao() {
        return getSession().getFlightDao();
    }
    public static SearchOptionsDao getSearchOptionsDao() {
        return getSession().getSearchOptionsDao();
    }
    private static DaoSession getSession() {
        // Calling any DAO getter before init fails here with NullPointerException.
        Objects.requireNonNull(INSTANCE, "call init(context: Context) first");
        return INSTANCE.daoSession.get();
    }

    /**
     * Creates {@link DbHelper} instance
     */
    public static void init(Context context) {
        // Calling init again builds a new instance with its own DaoMaster and a fresh set of
        // per-thread sessions.
        INSTANCE = new DbHelper(context);
    }
}
