/*
 * Keeps one SQLite database per dictionary name, holding a PlaceSuggest table of airports and
 * cities filled from a bundled JSON asset. getInstance caches one helper per name. When the
 * database is first created, or its stored version differs, onCreate builds the table and
 * loadDefaultData streams the asset into it through PlaceSuggestImporter, using the same database
 * handle. Lookups read rows by id. When a row has no code, they borrow one from a related row: an
 * airport takes its city's code and a city takes one of its airports' codes.
 */
package app.dictionary;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.core.AppPreferences;
import app.net.helper.PlaceSuggestRepository;
import ru.yandex.mobile.avia.AviaApplication;
import ru.yandex.mobile.avia.kotlin.models.suggests.SuggestType;
import ru.yandex.mobile.avia.persistence.PlaceSuggest;

public class DictionaryDbHelper extends SQLiteOpenHelper {

    /**
     * Cache of helpers keyed by dictionary name, filled only by getInstance while it holds the
     * class lock.
     */
    public static Map<String, DictionaryDbHelper> instances = new HashMap<>();

    public static String tagPrefix = "DbHelper.Dictionary.";

    public Context context;
    public String dictionaryName;

    public DictionaryDbHelper(Context context, String dictionaryName) {
        // Each dictionary gets its own file, e.g. the name "en" gives "dictionary.db.en". When the
        // file stores an older version than 3, SQLiteOpenHelper calls onUpgrade.
        super(context, "dictionary.db." + dictionaryName, null, 3);
        this.dictionaryName = dictionaryName;
        tagPrefix += dictionaryName;
        this.context = context;
    }

    public synchronized static DictionaryDbHelper getInstance(String dictionaryName) {
        // Runs before the cache lookup, so the availability check applies on every call, not only
        // the first one for a name.
        PlaceSuggestRepository.requireAvailable(dictionaryName);
        DictionaryDbHelper instance = instances.get(dictionaryName);
        if (instance == null) {
            // Creating the helper does not open the file; SQLiteOpenHelper opens or creates it on
            // the first getReadableDatabase or getWritableDatabase call.
            instance = new DictionaryDbHelper(AviaApplication.instance, dictionaryName);
            instances.put(dictionaryName, instance);
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so two asset entries with the same key make the insert throw,
        // which aborts the whole import.
        final String cms =
                "CREATE TABLE PlaceSuggest( " +
                        "id VARCHAR PRIMARY KEY, " +
                        "name VARCHAR, " +
                        "cityId VARCHAR, " +
                        "code VARCHAR, " +
                        "type VARCHAR " +
                        ");";

        db.execSQL(cms);

        // Uses the db handle passed in, because onCreate runs inside SQLiteOpenHelper's open
        // transaction and calling getWritableDatabase here would be a recursive open.
        loadDefaultData(db);
    }




    /**
     * Opens "dictionary/dictionary_<name>.json" from assets, e.g. "dictionary/dictionary_en.json",
     * and imports it. Any failure is logged and rethrown unchecked, so onCreate fails and
     * SQLiteOpenHelper does not commit the new version.
     */
    public final void loadDefaultData(SQLiteDatabase db) {
        try {
            AssetManager assets = context.getAssets();

            PlaceSuggestRepository.requireAvailable(dictionaryName);
            InputStream inputStream = assets.open(String.format("dictionary/dictionary_%s.json", dictionaryName));
            PlaceSuggestImporter psi = new PlaceSuggestImporter(db);
            psi.importStream(inputStream);

            // Reached only after importStream returns normally; the timestamp for this dictionary
            // is set to null.
            AppPreferences.getInstance().setDictionaryCurrentTimestamp(dictionaryName, null);

        } catch (Exception e) {
            Log.e("DictionaryDb", "write default <" + dictionaryName + ">: error", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every existing row and rebuilds the table from the asset.
        if (oldVersion != newVersion) {
            final String cms =
                    "DROP TABLE IF EXISTS 'PlaceSuggest'";

            db.execSQL(cms);

            DictionaryDbHelper.this.onCreate(db);
        }
    }

    /**
     * Drops the table and fills it again from the bundled asset, as a new database would be.
     */
    public void recreate(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS 'PlaceSuggest'");
        onCreate(db);
    }

    /**
     * Returns the code of one airport row whose cityId matches, or null when there is none. With
     * LIMIT 1 and no ORDER BY, which airport is returned among several is not specified by SQL.
     */
    public final String findAirportCode(String cityId) {
        SQLiteDatabase database = getReadableDatabase();
        final String query = "select code from 'PlaceSuggest' where cityId = ? AND type = ? LIMIT 1";
        String[] args = {cityId, SuggestType.AIRPORT.getValue()};

        // try-with-resources closes the cursor on both the found and not-found paths.
        try (Cursor cursor = database.rawQuery(query, args)) {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("code")) : null;
        }
    }

    /**
     * Returns null when no row has this id. If the stored code is null, a code is derived. An
     * airport with cityId "c1" takes the code of the row whose id is "c1". A city calls
     * findAirportCode with its own id. Any other type keeps a null code.
     */
    public PlaceSuggest getSuggestById(String id) {
        SQLiteDatabase database = getReadableDatabase();
        final String query = "select * from 'PlaceSuggest' where id = ?";
        String[] args = {id};

        try (Cursor cursor = database.rawQuery(query, args)) {
            PlaceSuggest placeSuggest = null;
            if (cursor.moveToFirst()) {
                placeSuggest = new PlaceSuggest();
                placeSuggest.setId(cursor.getString(cursor.getColumnIndex("id")));
                // The stored type string is mapped back to the enum through SuggestType.get.
                placeSuggest.setType(SuggestType.get(cursor.getString(cursor.getColumnIndex("type"))));
                placeSuggest.setName(cursor.getString(cursor.getColumnIndex("name")));
                placeSuggest.setCode(cursor.getString(cursor.getColumnIndex("code")));
                placeSuggest.setCityId(cursor.getString(cursor.getColumnIndex("cityId")));

                if(placeSuggest.getCode() == null) {
                    String code = null;

                    if (placeSuggest.getType() == SuggestType.AIRPORT && placeSuggest.getCityId() != null) {
                        final String placeQuery = "select code from 'PlaceSuggest' where id = ?";

                        try (Cursor codeCursor = database.rawQuery(placeQuery, new String[]{placeSuggest.getCityId()})) {
                            if (codeCursor.moveToFirst()) {
                                code = codeCursor.getString(codeCursor.getColumnIndex("code"));
                            }
                        }
                    } else if (placeSuggest.getType() == SuggestType.CITY) {
                        code = findAirportCode(placeSuggest.getId());
                    }

                    placeSuggest.setCode(code);
                }
            }
            return placeSuggest;
        }
    }
}
