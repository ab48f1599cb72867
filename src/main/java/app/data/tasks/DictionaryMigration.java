/*
 * Replaces the place-suggest table with data from a downloaded dictionary file, when one exists in
 * the app's files directory. It recreates the table, imports the file, stores the modified
 * timestamp as the current one, clears the loaded one and deletes the file, so the same file is
 * not imported twice. On an exception it clears the loaded timestamp, deletes the file and calls
 * recreate on the database helper. Without a file it only opens the database for reading.
 */
package app.data.tasks;

import android.util.Log;

import java.io.FileInputStream;
import java.util.Arrays;

import app.dictionary.DictionaryDbHelper;
import app.dictionary.PlaceSuggestImporter;
import app.core.AppPreferences;
import app.net.helper.PlaceSuggestRepository;
import app.util.DateTextBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.AviaApplication;

public final class DictionaryMigration extends Lambda implements Function0 {
    public static final DictionaryMigration INSTANCE = new DictionaryMigration();

    @Override
    public Object invoke() {
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.getLanguageCode();
        String lastUpdated = PlaceSuggestRepository.lastUpdated;
        // This checks for the "ru" file name, while the import below checks again using the
        // helper's dictionaryName.
        boolean hasDownloadedDictionary = Arrays.asList(AviaApplication.instance.fileList()).contains(PlaceSuggestRepository.dictionaryFileName("ru"));
        DictionaryDbHelper dbHelper = DictionaryDbHelper.getInstance("ru");
        if (hasDownloadedDictionary) {
            AppPreferences configuration = AppPreferences.getInstance();
            String fileName = PlaceSuggestRepository.dictionaryFileName(dbHelper.dictionaryName);

            try {
                if (Arrays.asList(AviaApplication.instance.fileList()).contains(PlaceSuggestRepository.dictionaryFileName(dbHelper.dictionaryName))) {
                    // Dropping and recreating the table first keeps rows from an older dictionary
                    // from surviving next to the imported ones.
                    dbHelper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS 'PlaceSuggest'");
                    dbHelper.getWritableDatabase().execSQL("CREATE TABLE PlaceSuggest( id VARCHAR PRIMARY KEY, name VARCHAR, cityId VARCHAR, code VARCHAR, type VARCHAR );");
                    FileInputStream in = dbHelper.context.openFileInput(fileName);
                    (new PlaceSuggestImporter(dbHelper.getWritableDatabase())).importStream(in);
                    // Must run before the loaded timestamp is cleared on the next line, because
                    // getDictionaryModifiedTimestamp prefers the loaded value.
                    configuration.setDictionaryCurrentTimestamp(dbHelper.dictionaryName, configuration.getDictionaryModifiedTimestamp(dbHelper.dictionaryName));
                    configuration.setDictionaryLoadedTimestamp(dbHelper.dictionaryName, null);
                    dbHelper.context.deleteFile(fileName);
                }
            } catch (Exception error) {
                Log.w("DictionaryDb", DateTextBinder.newBuilder("update <").append(dbHelper.dictionaryName).append("> : error").toString(), error);
                configuration.setDictionaryLoadedTimestamp(dbHelper.dictionaryName, null);
                dbHelper.context.deleteFile(fileName);
                dbHelper.recreate(dbHelper.getWritableDatabase());
            }
        } else {
            dbHelper.getReadableDatabase();
        }

        return Unit.INSTANCE;
    }

    public DictionaryMigration() {
        // Arity 0 matches Function0, whose invoke() always returns Unit here.
        super(0);
    }
}
