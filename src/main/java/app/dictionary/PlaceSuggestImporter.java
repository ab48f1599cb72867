/*
 * Streams a JSON document of places into the PlaceSuggest table through one precompiled INSERT
 * statement. importStream wraps the whole parse in a single transaction. readDocument walks to the
 * "data" object, and readSuggests turns each element of its "airports" and "cities" arrays into
 * one row. The statement's bindings are shared across rows and are cleared at the start of each
 * element. The expected shape is {"data": {"airports": [{...}], "cities": [{...}]}}.
 */
package app.dictionary;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import ru.yandex.mobile.avia.kotlin.models.suggests.SuggestType;

public class PlaceSuggestImporter {

    public final SQLiteDatabase database;
    /**
     * Parameter indexes follow the column order built in the constructor: 1 id, 2 name, 3 code, 4
     * type, 5 cityId. readSuggests binds by these numbers, so reordering columnNames needs the
     * same change there.
     */
    public SQLiteStatement insertStatement;

    public PlaceSuggestImporter(SQLiteDatabase database) {
        this.database = database;

        String[] columnNames = new String[]{"id", "name", "code", "type", "cityId"};
        String[] placeholders = new String[columnNames.length];
        Arrays.fill(placeholders, "?");

        // Builds "INSERT INTO 'PlaceSuggest' (id, name, code, type, cityId) VALUES ( ?, ?, ?, ?,
        // ?)". Compiling it requires the table to exist already.
        insertStatement =
                database.compileStatement(
                        "INSERT INTO 'PlaceSuggest' (" +
                        TextUtils.join(", ", columnNames) + ") VALUES ( " +
                        TextUtils.join(", ", placeholders) + ")");
    }

    public void importStream(InputStream inputStream) throws IOException {
        final InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
        final BufferedReader bufferedReader = new BufferedReader(reader, 1024);

        try {
            // All rows go in one transaction. If parsing or an insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row inserted
            // so far.
            database.beginTransaction();
            readDocument(new JsonReader(bufferedReader));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Top-level keys other than "data" are skipped, and so are keys inside it other than
     * "airports" and "cities". Each do-while calls nextName before hasNext is checked, so an empty
     * top-level or "data" object makes nextName throw IllegalStateException.
     */
    public final void readDocument(JsonReader jsonReader) throws IOException {
        try {
            jsonReader.beginObject();

            do {
                String fieldName = jsonReader.nextName();
                if ("data".equals(fieldName)) {
                    jsonReader.beginObject();

                    do {
                        fieldName = jsonReader.nextName();

                        if ("airports".equals(fieldName)) {
                            readSuggests(jsonReader, SuggestType.AIRPORT);
                        } else if ("cities".equals(fieldName)) {
                            readSuggests(jsonReader, SuggestType.CITY);
                        } else {
                            jsonReader.skipValue();
                        }
                    } while(jsonReader.hasNext());

                    jsonReader.endObject();
                } else {
                    jsonReader.skipValue();
                }
            } while (jsonReader.hasNext());

            jsonReader.endObject();
        } finally {
            // Runs even when parsing fails; closing the JsonReader also closes the underlying
            // stream.
            jsonReader.close();
        }
    }

    /**
     * Each object in the array becomes one row of the given type. An empty array reaches
     * beginObject at the array's end and throws.
     */
    public final void readSuggests(JsonReader jsonReader, SuggestType type) throws IOException {
        jsonReader.beginArray();

        do {
            // Clearing first means a field missing from this element, e.g. no "title", is inserted
            // as NULL rather than carrying the previous element's value.
            insertStatement.clearBindings();
            insertStatement.bindString(4, type.getValue());

            String iata = null;
            String sirena = null;
            String city_key = null;

            jsonReader.beginObject();

            do {
                String fieldName = jsonReader.nextName();
                if ("key".equals(fieldName)) {
                    String id = jsonReader.nextString();
                    insertStatement.bindString(1, id);
                } else if ("title".equals(fieldName)) {
                    String title = jsonReader.nextString();
                    insertStatement.bindString(2, title);
                } else if ("iata".equals(fieldName) && jsonReader.peek() == JsonToken.STRING) {
                    iata = jsonReader.nextString();
                } else if ("sirena".equals(fieldName) && jsonReader.peek() == JsonToken.STRING) {
                    sirena = jsonReader.nextString();
                } else if ("city_key".equals(fieldName) && jsonReader.peek() == JsonToken.STRING) {
                    city_key = jsonReader.nextString();
                } else {
                    jsonReader.skipValue();
                }
            } while (jsonReader.hasNext());

            jsonReader.endObject();

            // iata wins over sirena. With iata "AAA" and sirena "BBB" the code is "AAA"; with only
            // sirena it is "BBB"; with neither, column 3 is NULL.
            String code = iata != null ? iata : sirena;
            if (code != null) {
                insertStatement.bindString(3, code);
            } else {
                insertStatement.bindNull(3);
            }

            if (city_key != null) {
                insertStatement.bindString(5, city_key);
            } else {
                insertStatement.bindNull(5);
            }

            // One row per array element; a repeated "key" violates the primary key and the thrown
            // error rolls back the import in importStream.
            insertStatement.executeInsert();
        } while(jsonReader.hasNext());

        jsonReader.endArray();
    }
}
