/*
 * Sets up the greenDAO database at schema version 1 for the favorite, flight and search-options
 * tables. The constructor registers each DAO class so its config lands in daoConfigMap, and
 * newSession hands that map to a DaoSession. The static helpers create or drop all three tables.
 * OpenHelper creates the tables on first open, and DevOpenHelper handles an upgrade by dropping
 * every table and recreating them, so stored rows are lost.
 */
package ru.yandex.mobile.avia.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster
{
    /**
     * The constructor and both OpenHelper constructors pass the literal 1 instead of this
     * constant, so a version change has to edit each of them as well.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(final Database db) {
        super(db, 1);
        registerDaoClass(FavoriteDao.class);
        registerDaoClass(FlightDao.class);
        registerDaoClass(SearchOptionsDao.class);
    }

    public DaoMaster(final SQLiteDatabase sqLiteDatabase) {
        this(new StandardDatabase(sqLiteDatabase));
    }

    /**
     * The flag goes to each table's createTable as greenDAO's if-not-exists switch. onCreate
     * passes false because a freshly created database has no tables yet.
     */
    public static void createAllTables(final Database db, final boolean b) {
        FavoriteDao.createTable(db, b);
        FlightDao.createTable(db, b);
        SearchOptionsDao.createTable(db, b);
    }

    public static void dropAllTables(final Database db, final boolean b) {
        FavoriteDao.dropTable(db, b);
        FlightDao.dropTable(db, b);
        SearchOptionsDao.dropTable(db, b);
    }

    /**
     * Opens or creates the named database through DevOpenHelper, so an older schema is wiped. It
     * returns a session whose identity scope is per session.
     */
    public static DaoSession newDevSession(final Context context, final String s) {
        return new DaoMaster(new DevOpenHelper(context, s).getWritableDb()).newSession();
    }

    @Override
    public DaoSession newSession() {
        // Session scope gives each DaoSession its own entity cache, so repeated loads of one key
        // return the same object until clear is called.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public DaoSession newSession(final IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }

    public static class DevOpenHelper extends OpenHelper
    {
        public DevOpenHelper(final Context context, final String s) {
            super(context, s);
        }

        public DevOpenHelper(final Context context, final String s, final SQLiteDatabase.CursorFactory cursorFactory) {
            super(context, s, cursorFactory);
        }

        @Override
        public void onUpgrade(final Database db, final int i, final int j) {
            Log.i("greenDAO", "Upgrading schema from version " + i + " to " + j + " by dropping all tables");
            // Passing true makes each DROP tolerate a table that is already absent. onCreate then
            // rebuilds the version-1 schema with empty tables.
            dropAllTables(db, true);
            this.onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper
    {
        public OpenHelper(final Context context, final String s) {
            super(context, s, 1);
        }

        public OpenHelper(final Context context, final String s, final SQLiteDatabase.CursorFactory cursorFactory) {
            super(context, s, cursorFactory, 1);
        }

        @Override
        public void onCreate(final Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            createAllTables(db, false);
        }
    }
}
