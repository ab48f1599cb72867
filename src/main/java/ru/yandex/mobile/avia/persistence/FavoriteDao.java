/*
 * Maps Favorite entities to rows of the FAVORITE table for greenDAO, with the String favoriteKey
 * as primary key. The Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes
 * and the cursor offsets all follow one column order. A new column therefore has to go into each
 * of these places at the same position. Class of service and the two dates pass through the
 * converter fields on the way in and back out. The backward date, price currency and price value
 * are the columns the schema leaves nullable.
 */
package ru.yandex.mobile.avia.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import ru.yandex.mobile.avia.persistence.converter.ClassOfServiceToIntConverter;
import ru.yandex.mobile.avia.persistence.converter.DateToDateStringConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FAVORITE".
*/
public class FavoriteDao extends AbstractDao<Favorite, String> {

    /**
     * Table name as used by greenDAO; the schema SQL below spells "FAVORITE" literally rather than
     * reading this constant, so both places carry the name.
     */
    public static final String TABLENAME = "FAVORITE";

    /**
     * Properties of entity Favorite.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, entity field name, primary-key flag and column
         * name; the ordinal is also the column's position in a row relative to the offset passed
         * to readKey and readEntity, and only FavoriteKey is flagged as primary key.
         */
        public final static Property FavoriteKey = new Property(0, String.class, "favoriteKey", true, "FAVORITE_KEY");
        public final static Property AdultsCount = new Property(1, int.class, "adultsCount", false, "ADULTS_COUNT");
        public final static Property ChildrenCount = new Property(2, int.class, "childrenCount", false, "CHILDREN_COUNT");
        public final static Property InfantsCount = new Property(3, int.class, "infantsCount", false, "INFANTS_COUNT");
        /**
         * The type is int because the column holds the converter's int form, not the entity's
         * class-of-service value.
         */
        public final static Property ClassOfService = new Property(4, int.class, "classOfService", false, "CLASS_OF_SERVICE");
        public final static Property FromId = new Property(5, String.class, "fromId", false, "FROM_ID");
        public final static Property ToId = new Property(6, String.class, "toId", false, "TO_ID");
        /**
         * Stored as TEXT; the entity holds a Date that forwardDateConverter turns into this string
         * and back.
         */
        public final static Property ForwardDate = new Property(7, String.class, "forwardDate", false, "FORWARD_DATE");
        public final static Property BackwardDate = new Property(8, String.class, "backwardDate", false, "BACKWARD_DATE");
        public final static Property PriceCurrency = new Property(9, String.class, "priceCurrency", false, "PRICE_CURRENCY");
        /**
         * Declared as the boxed Double, so an absent price can stay null instead of reading as
         * 0.0.
         */
        public final static Property PriceValue = new Property(10, Double.class, "priceValue", false, "PRICE_VALUE");
        public final static Property VariantsCounter = new Property(11, int.class, "variantsCounter", false, "VARIANTS_COUNTER");
    };

    /**
     * Converter instances shared by both bindValues overloads and both readEntity methods; the
     * forward and backward dates each get their own instance of the same converter type.
     */
    private final ClassOfServiceToIntConverter classOfServiceConverter = new ClassOfServiceToIntConverter();
    private final DateToDateStringConverter forwardDateConverter = new DateToDateStringConverter();
    private final DateToDateStringConverter backwardDateConverter = new DateToDateStringConverter();

    /**
     * Constructor without a session; the second constructor also ties the DAO to a DaoSession.
     */
    public FavoriteDao(DaoConfig config) {
        super(config);
    }
    
    public FavoriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "FAVORITE" (...),
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE\" (" +
                "\"FAVORITE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: favoriteKey
                "\"ADULTS_COUNT\" INTEGER NOT NULL ," + // 1: adultsCount
                "\"CHILDREN_COUNT\" INTEGER NOT NULL ," + // 2: childrenCount
                "\"INFANTS_COUNT\" INTEGER NOT NULL ," + // 3: infantsCount
                "\"CLASS_OF_SERVICE\" INTEGER NOT NULL ," + // 4: classOfService
                "\"FROM_ID\" TEXT NOT NULL ," + // 5: fromId
                "\"TO_ID\" TEXT NOT NULL ," + // 6: toId
                "\"FORWARD_DATE\" TEXT NOT NULL ," + // 7: forwardDate
                "\"BACKWARD_DATE\" TEXT," + // 8: backwardDate
                "\"PRICE_CURRENCY\" TEXT," + // 9: priceCurrency
                "\"PRICE_VALUE\" REAL," + // 10: priceValue
                "\"VARIANTS_COUNTER\" INTEGER NOT NULL );"); // 11: variantsCounter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example dropTable(db, true) runs DROP TABLE IF EXISTS "FAVORITE", which succeeds
        // even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into an insert or update statement; each bind index is the property ordinal
     * plus one, e.g. toId has ordinal 6 and is bound at 7.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Favorite entity) {
        // Clearing first matters because null values are skipped rather than bound; without it a
        // reused statement would keep the previous entity's values, while after it a skipped index
        // is sent as NULL.
        stmt.clearBindings();
 
        String favoriteKey = entity.getFavoriteKey();
        if (favoriteKey != null) {
            stmt.bindString(1, favoriteKey);
        }
        // The counts, fromId, toId and forwardDate are bound without null checks, matching their
        // NOT NULL columns, so the entity has to have the object-valued ones set.
        stmt.bindLong(2, entity.getAdultsCount());
        stmt.bindLong(3, entity.getChildrenCount());
        stmt.bindLong(4, entity.getInfantsCount());
        stmt.bindLong(5, classOfServiceConverter.convertToDatabaseValue(entity.getClassOfService()));
        stmt.bindString(6, entity.getFromId());
        stmt.bindString(7, entity.getToId());
        stmt.bindString(8, forwardDateConverter.convertToDatabaseValue(entity.getForwardDate()));
 
        Date backwardDate = entity.getBackwardDate();
        // A missing backward date leaves index 9 unbound, which after clearBindings stores NULL.
        if (backwardDate != null) {
            stmt.bindString(9, backwardDateConverter.convertToDatabaseValue(backwardDate));
        }
 
        String priceCurrency = entity.getPriceCurrency();
        if (priceCurrency != null) {
            stmt.bindString(10, priceCurrency);
        }
 
        Double priceValue = entity.getPriceValue();
        if (priceValue != null) {
            // The Double is unboxed only after the null check.
            stmt.bindDouble(11, priceValue);
        }
        stmt.bindLong(12, entity.getVariantsCounter());
    }

    /**
     * Same binding for a plain Android SQLiteStatement; this overload and the DatabaseStatement
     * one have to stay identical in column order and null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Favorite entity) {
        stmt.clearBindings();
 
        String favoriteKey = entity.getFavoriteKey();
        if (favoriteKey != null) {
            stmt.bindString(1, favoriteKey);
        }
        stmt.bindLong(2, entity.getAdultsCount());
        stmt.bindLong(3, entity.getChildrenCount());
        stmt.bindLong(4, entity.getInfantsCount());
        stmt.bindLong(5, classOfServiceConverter.convertToDatabaseValue(entity.getClassOfService()));
        stmt.bindString(6, entity.getFromId());
        stmt.bindString(7, entity.getToId());
        stmt.bindString(8, forwardDateConverter.convertToDatabaseValue(entity.getForwardDate()));
 
        Date backwardDate = entity.getBackwardDate();
        if (backwardDate != null) {
            stmt.bindString(9, backwardDateConverter.convertToDatabaseValue(backwardDate));
        }
 
        String priceCurrency = entity.getPriceCurrency();
        if (priceCurrency != null) {
            stmt.bindString(10, priceCurrency);
        }
 
        Double priceValue = entity.getPriceValue();
        if (priceValue != null) {
            stmt.bindDouble(11, priceValue);
        }
        stmt.bindLong(12, entity.getVariantsCounter());
    }

    /**
     * Reads only the primary key, which is the first column of this entity's block starting at
     * offset.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new Favorite from columns offset+0 through offset+11 via the all-fields
     * constructor, whose argument order must equal the property ordinals; isNull guards the
     * nullable columns so SQL NULL becomes Java null, while NOT NULL columns are read directly.
     */
    @Override
    public Favorite readEntity(Cursor cursor, int offset) {
        Favorite entity = new Favorite(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // favoriteKey
            cursor.getInt(offset + 1), // adultsCount
            cursor.getInt(offset + 2), // childrenCount
            cursor.getInt(offset + 3), // infantsCount
            classOfServiceConverter.convertToEntityProperty(cursor.getInt(offset + 4)), // classOfService
            cursor.getString(offset + 5), // fromId
            cursor.getString(offset + 6), // toId
            forwardDateConverter.convertToEntityProperty(cursor.getString(offset + 7)), // forwardDate
            cursor.isNull(offset + 8) ? null : backwardDateConverter.convertToEntityProperty(cursor.getString(offset + 8)), // backwardDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // priceCurrency
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // priceValue
            cursor.getInt(offset + 11) // variantsCounter
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the same column layout, setting every field, so
     * stale values are overwritten, including nullable ones that become null.
     */
    @Override
    public void readEntity(Cursor cursor, Favorite entity, int offset) {
        entity.setFavoriteKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAdultsCount(cursor.getInt(offset + 1));
        entity.setChildrenCount(cursor.getInt(offset + 2));
        entity.setInfantsCount(cursor.getInt(offset + 3));
        entity.setClassOfService(classOfServiceConverter.convertToEntityProperty(cursor.getInt(offset + 4)));
        entity.setFromId(cursor.getString(offset + 5));
        entity.setToId(cursor.getString(offset + 6));
        entity.setForwardDate(forwardDateConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setBackwardDate(cursor.isNull(offset + 8) ? null : backwardDateConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setPriceCurrency(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPriceValue(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setVariantsCounter(cursor.getInt(offset + 11));
     }
    
    /**
     * The key is the favoriteKey the app supplies, so the SQLite rowId is ignored and the entity's
     * own key is returned.
     */
    @Override
    public final String updateKeyAfterInsert(Favorite entity, long rowId) {
        return entity.getFavoriteKey();
    }
    
    /**
     * Returns null both for a null entity and for an entity whose key is unset.
     */
    @Override
    public String getKey(Favorite entity) {
        if(entity != null) {
            return entity.getFavoriteKey();
        } else {
            return null;
        }
    }

    /**
     * An entity whose favoriteKey is null counts as having no key.
     */
    @Override
    public boolean hasKey(Favorite entity) {
        return entity.getFavoriteKey() != null;
    }

    /**
     * Returning true lets greenDAO refresh an existing entity through the in-place readEntity
     * overload.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
