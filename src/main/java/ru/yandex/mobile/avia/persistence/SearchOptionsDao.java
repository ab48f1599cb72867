/*
 * Maps SearchOptions to the SEARCH_OPTIONS table through greenDAO, keyed by the text id.
 * Properties fixes each field's ordinal and column name. Column order in createTable, the 1-based
 * bind positions in bindValues (ordinal + 1) and the cursor offsets in readEntity (offset +
 * ordinal) all follow that ordinal, so they must change together. Class of service is stored as an
 * integer and dates as text, through the converter fields.
 */
package ru.yandex.mobile.avia.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ru.yandex.mobile.avia.persistence.converter.ClassOfServiceToIntConverter;
import ru.yandex.mobile.avia.persistence.converter.DateToDateStringConverter;
import ru.yandex.mobile.avia.persistence.converter.DateToDateTimeStringConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class SearchOptionsDao extends AbstractDao<SearchOptions, String> {

    public static final String TABLENAME = "SEARCH_OPTIONS";
    private final ClassOfServiceToIntConverter classOfServiceConverter = new ClassOfServiceToIntConverter();

    private final DateToDateStringConverter forwardDateConverter = new DateToDateStringConverter();

    private final DateToDateStringConverter backwardDateConverter = new DateToDateStringConverter();

    /**
     * searchDate uses a different converter type from the two trip dates, so its stored text is
     * not in the same format.
     */
    private final DateToDateTimeStringConverter searchDateConverter = new DateToDateTimeStringConverter();

    /**
     * Property arguments are ordinal, Java type, field name, primary-key flag and column name. The
     * types are those of the stored values, which is why ClassOfService is int and the dates are
     * String.
     */
    public static class Properties
    {

        /**
         * The only primary-key property; its ordinal 0 is the column readKey reads.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");

        public final static Property AdultsCount = new Property(1, int.class, "adultsCount", false, "ADULTS_COUNT");

        public final static Property ChildrenCount = new Property(2, int.class, "childrenCount", false, "CHILDREN_COUNT");

        public final static Property InfantsCount = new Property(3, int.class, "infantsCount", false, "INFANTS_COUNT");

        public final static Property ClassOfService = new Property(4, int.class, "classOfService", false, "CLASS_OF_SERVICE");

        public final static Property FromId = new Property(5, String.class, "fromId", false, "FROM_ID");

        public final static Property ToId = new Property(6, String.class, "toId", false, "TO_ID");

        public final static Property ForwardDate = new Property(7, String.class, "forwardDate", false, "FORWARD_DATE");

        public final static Property BackwardDate = new Property(8, String.class, "backwardDate", false, "BACKWARD_DATE");

        public final static Property SearchDate = new Property(9, String.class, "searchDate", false, "SEARCH_DATE");

        public final static Property FromName = new Property(10, String.class, "fromName", false, "FROM_NAME");

        public final static Property ToName = new Property(11, String.class, "toName", false, "TO_NAME");
    }

    public SearchOptionsDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public SearchOptionsDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated create on an existing database into a no-op instead of an
        // SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL covers id, counts, class, place ids, forward date and search date. Backward
        // date and both names may be NULL, which matches the isNull checks in readEntity.
        db.execSQL( "CREATE TABLE " + constraint + "\"SEARCH_OPTIONS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"ADULTS_COUNT\" INTEGER NOT NULL ," + // 1: adultsCount
                "\"CHILDREN_COUNT\" INTEGER NOT NULL ," + // 2: childrenCount
                "\"INFANTS_COUNT\" INTEGER NOT NULL ," + // 3: infantsCount
                "\"CLASS_OF_SERVICE\" INTEGER NOT NULL ," + // 4: classOfService
                "\"FROM_ID\" TEXT NOT NULL ," + // 5: fromId
                "\"TO_ID\" TEXT NOT NULL ," + // 6: toId
                "\"FORWARD_DATE\" TEXT NOT NULL ," + // 7: forwardDate
                "\"BACKWARD_DATE\" TEXT," + // 8: backwardDate
                "\"SEARCH_DATE\" TEXT NOT NULL ," + // 9: searchDate
                "\"FROM_NAME\" TEXT," + // 10: fromName
                "\"TO_NAME\" TEXT);" ); // 11: toName
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_OPTIONS\"";
        db.execSQL( sql );
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, SearchOptions entity) {
        // Optional columns are bound only when non-null. Without clearing first, a reused
        // statement would keep the previous entity's value in those slots instead of NULL.
        stmt.clearBindings();

        // An entity without an id leaves column 1 NULL, which the NOT NULL primary key rejects;
        // prepareForSaving and from both set one.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString( 1, id );
        }
        stmt.bindLong( 2, entity.getAdultsCount() );
        stmt.bindLong( 3, entity.getChildrenCount() );
        stmt.bindLong( 4, entity.getInfantsCount() );
        stmt.bindLong( 5, classOfServiceConverter.convertToDatabaseValue( entity.getClassOfService() ) );
        // Required text columns are bound without null checks, and Android's bindString throws
        // IllegalArgumentException on null, so fromId and toId must be set before any insert or
        // update.
        stmt.bindString( 6, entity.getFromId() );
        stmt.bindString( 7, entity.getToId() );
        stmt.bindString( 8, forwardDateConverter.convertToDatabaseValue( entity.getForwardDate() ) );

        java.util.Date backwardDate = entity.getBackwardDate();
        if (backwardDate != null) {
            stmt.bindString( 9, backwardDateConverter.convertToDatabaseValue( backwardDate ) );
        }
        // Bound unconditionally because SEARCH_DATE is NOT NULL; prepareForSaving and from both
        // fill searchDate.
        stmt.bindString( 10, searchDateConverter.convertToDatabaseValue( entity.getSearchDate() ) );

        String fromName = entity.getFromName();
        if (fromName != null) {
            stmt.bindString( 11, fromName );
        }

        String toName = entity.getToName();
        if (toName != null) {
            stmt.bindString( 12, toName );
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SearchOptions entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString( 1, id );
        }
        stmt.bindLong( 2, entity.getAdultsCount() );
        stmt.bindLong( 3, entity.getChildrenCount() );
        stmt.bindLong( 4, entity.getInfantsCount() );
        stmt.bindLong( 5, classOfServiceConverter.convertToDatabaseValue( entity.getClassOfService() ) );
        stmt.bindString( 6, entity.getFromId() );
        stmt.bindString( 7, entity.getToId() );
        stmt.bindString( 8, forwardDateConverter.convertToDatabaseValue( entity.getForwardDate() ) );

        java.util.Date backwardDate = entity.getBackwardDate();
        if (backwardDate != null) {
            stmt.bindString( 9, backwardDateConverter.convertToDatabaseValue( backwardDate ) );
        }
        stmt.bindString( 10, searchDateConverter.convertToDatabaseValue( entity.getSearchDate() ) );

        String fromName = entity.getFromName();
        if (fromName != null) {
            stmt.bindString( 11, fromName );
        }

        String toName = entity.getToName();
        if (toName != null) {
            stmt.bindString( 12, toName );
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset in the cursor
        // row.
        return cursor.isNull( offset + 0 ) ? null : cursor.getString( offset + 0 );
    }    

    /** @inheritdoc */
    @Override
    public SearchOptions readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. Arguments are in column order,
        // which is also the full constructor's parameter order. Nullable columns are guarded with
        // isNull; required ones are read directly.
        SearchOptions entity = new SearchOptions( //
            cursor.isNull( offset + 0 ) ? null : cursor.getString( offset + 0 ), // id
            cursor.getInt( offset + 1 ), // adultsCount
            cursor.getInt( offset + 2 ), // childrenCount
            cursor.getInt( offset + 3 ), // infantsCount
            classOfServiceConverter.convertToEntityProperty( cursor.getInt( offset + 4 ) ), // classOfService
            cursor.getString( offset + 5 ), // fromId
            cursor.getString( offset + 6 ), // toId
            forwardDateConverter.convertToEntityProperty( cursor.getString( offset + 7 ) ), // forwardDate
            cursor.isNull( offset + 8 ) ? null : backwardDateConverter.convertToEntityProperty( cursor.getString( offset + 8 ) ), // backwardDate
            searchDateConverter.convertToEntityProperty( cursor.getString( offset + 9 ) ), // searchDate
            cursor.isNull( offset + 10 ) ? null : cursor.getString( offset + 10 ), // fromName
            cursor.isNull( offset + 11 ) ? null : cursor.getString( offset + 11 ) // toName
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchOptions entity, int offset) {
        // Same mapping as the constructor form but through setters, overwriting every field of the
        // given instance.
        entity.setId( cursor.isNull( offset + 0 ) ? null : cursor.getString( offset + 0 ) );
        entity.setAdultsCount( cursor.getInt( offset + 1 ) );
        entity.setChildrenCount( cursor.getInt( offset + 2 ) );
        entity.setInfantsCount( cursor.getInt( offset + 3 ) );
        entity.setClassOfService( classOfServiceConverter.convertToEntityProperty( cursor.getInt( offset + 4 ) ) );
        entity.setFromId( cursor.getString( offset + 5 ) );
        entity.setToId( cursor.getString( offset + 6 ) );
        entity.setForwardDate( forwardDateConverter.convertToEntityProperty( cursor.getString( offset + 7 ) ) );
        entity.setBackwardDate( cursor.isNull( offset + 8 ) ? null : backwardDateConverter.convertToEntityProperty( cursor.getString( offset + 8 ) ) );
        entity.setSearchDate( searchDateConverter.convertToEntityProperty( cursor.getString( offset + 9 ) ) );
        entity.setFromName( cursor.isNull( offset + 10 ) ? null : cursor.getString( offset + 10 ) );
        entity.setToName( cursor.isNull( offset + 11 ) ? null : cursor.getString( offset + 11 ) );
    }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(SearchOptions entity, long rowId) {
        // The key is the text id already set on the entity, so the SQLite row id passed in is not
        // used.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SearchOptions entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @return true if the entity has a valid key, false if not set. */
    @Override
    public boolean hasKey(SearchOptions entity) {
        // Unlike getKey, this dereferences the entity, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
