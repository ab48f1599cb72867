/*
 * Opens the greenDAO database file and creates every generated table the first time it is opened.
 * When the stored schema version is lower than the current one, onUpgrade drops every table and
 * creates them again, so stored rows are discarded rather than migrated.
 */
package ru.yandex.mobile.avia.persistence.db;

import android.content.Context;

import com.orhanobut.logger.Logger;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import ru.yandex.mobile.avia.persistence.DaoMaster;

/**
 * Helper Базы Данных (aвиа)
 */
public class AviaDatabaseOpenHelper extends DatabaseOpenHelper {
    private static final String DATABASE_NAME = "avia.main.db";
    /**
     * Raising this number makes the next open run onUpgrade, which wipes all stored data.
     */
    private static final int SCHEMA_VERSION = 7;

    public AviaDatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
        Logger.log(Logger.INFO, null, "Creating tables for schema version $SCHEMA_VERSION", null);
        // The true argument lets creation tolerate tables that already exist.
        DaoMaster.createAllTables(db, true);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Logger.log(Logger.INFO, null, "Upgrading schema from version $oldVersion to $newVersion by dropping all tables", null);
        DaoMaster.dropAllTables(db, true);
        // Recreates the tables through the same path as a first open.
        onCreate(db);
    }
}
