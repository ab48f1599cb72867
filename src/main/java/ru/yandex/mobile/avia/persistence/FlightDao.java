/*
 * Maps Flight objects to and from rows of the FLIGHT table through greenDAO, with the text KEY
 * column as the primary key. createTable and dropTable run the table's DDL. bindValues copies an
 * entity's fields into a prepared statement by 1-based parameter index, and the two readEntity
 * methods read them back from a cursor by 0-based column offset. The Property ordinals, the column
 * order in createTable, the bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal)
 * must all stay in step. Booleans are stored as 0/1 integers, and null strings or a null
 * pathMinutes are left unbound, so they are stored as NULL.
 */
package ru.yandex.mobile.avia.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "FLIGHT".
 */
public class FlightDao extends AbstractDao<Flight, String> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "FLIGHT";

    /**
     * Properties of entity Flight, used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity adds to its offset, and
         * bindValues binds at ordinal + 1. The fourth argument marks the primary key, and Key is
         * the only property where it is true.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property SearchId = new Property(1, String.class, "searchId", false, "SEARCH_ID");
        public final static Property AirExpressDepartureTime = new Property(2, String.class, "airExpressDepartureTime", false, "AIR_EXPRESS_DEPARTURE_TIME");
        public final static Property AirExpressArrivalTime = new Property(3, String.class, "airExpressArrivalTime", false, "AIR_EXPRESS_ARRIVAL_TIME");
        public final static Property AirExpressStationTitle = new Property(4, String.class, "airExpressStationTitle", false, "AIR_EXPRESS_STATION_TITLE");
        public final static Property CompanyPngLogo = new Property(5, String.class, "companyPngLogo", false, "COMPANY_PNG_LOGO");
        public final static Property CompanyIata = new Property(6, String.class, "companyIata", false, "COMPANY_IATA");
        public final static Property CompanySvgLogo = new Property(7, String.class, "companySvgLogo", false, "COMPANY_SVG_LOGO");
        public final static Property CompanyTitle = new Property(8, String.class, "companyTitle", false, "COMPANY_TITLE");
        /**
         * Boolean properties map to INTEGER NOT NULL columns that hold 1 or 0, because SQLite has
         * no boolean type.
         */
        public final static Property IsBackward = new Property(9, boolean.class, "isBackward", false, "IS_BACKWARD");
        public final static Property IsDelayed = new Property(10, boolean.class, "isDelayed", false, "IS_DELAYED");
        public final static Property Terminal = new Property(11, String.class, "terminal", false, "TERMINAL");
        public final static Property Gate = new Property(12, String.class, "gate", false, "GATE");
        public final static Property VoyageKey = new Property(13, String.class, "voyageKey", false, "VOYAGE_KEY");
        public final static Property IsCanceled = new Property(14, boolean.class, "isCanceled", false, "IS_CANCELED");
        public final static Property IsCheckInStarted = new Property(15, boolean.class, "isCheckInStarted", false, "IS_CHECK_IN_STARTED");
        public final static Property Arrival = new Property(16, String.class, "arrival", false, "ARRIVAL");
        public final static Property Number = new Property(17, String.class, "number", false, "NUMBER");
        /**
         * Typed Integer rather than int so that a missing duration can stay null. PATH_MINUTES is
         * the only INTEGER column without NOT NULL.
         */
        public final static Property PathMinutes = new Property(18, Integer.class, "pathMinutes", false, "PATH_MINUTES");
        public final static Property Departure = new Property(19, String.class, "departure", false, "DEPARTURE");
        public final static Property ArrivalDatetime = new Property(20, String.class, "arrivalDatetime", false, "ARRIVAL_DATETIME");
        public final static Property CompanyId = new Property(21, String.class, "companyId", false, "COMPANY_ID");
        public final static Property DepartureDatetime = new Property(22, String.class, "departureDatetime", false, "DEPARTURE_DATETIME");
        /**
         * Highest ordinal, 23, which is bound at parameter 24. A column added after it would take
         * ordinal 24 and parameter 25.
         */
        public final static Property AeroexpessNotification = new Property(23, String.class, "aeroexpessNotification", false, "AEROEXPESS_NOTIFICATION");
    }

    /**
     * Both constructors only pass their arguments to AbstractDao. The DaoConfig carries the table
     * and column metadata that greenDAO uses for this DAO.
     */
    public FlightDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public FlightDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "FLIGHT" (...), so
        // running it against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in Property ordinal order, 0 to 23. KEY is TEXT PRIMARY KEY NOT NULL,
        // so inserting a row with no key violates the constraint. The four flag columns are NOT
        // NULL, which holds because bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"FLIGHT\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"SEARCH_ID\" TEXT," + // 1: searchId
                "\"AIR_EXPRESS_DEPARTURE_TIME\" TEXT," + // 2: airExpressDepartureTime
                "\"AIR_EXPRESS_ARRIVAL_TIME\" TEXT," + // 3: airExpressArrivalTime
                "\"AIR_EXPRESS_STATION_TITLE\" TEXT," + // 4: airExpressStationTitle
                "\"COMPANY_PNG_LOGO\" TEXT," + // 5: companyPngLogo
                "\"COMPANY_IATA\" TEXT," + // 6: companyIata
                "\"COMPANY_SVG_LOGO\" TEXT," + // 7: companySvgLogo
                "\"COMPANY_TITLE\" TEXT," + // 8: companyTitle
                "\"IS_BACKWARD\" INTEGER NOT NULL ," + // 9: isBackward
                "\"IS_DELAYED\" INTEGER NOT NULL ," + // 10: isDelayed
                "\"TERMINAL\" TEXT," + // 11: terminal
                "\"GATE\" TEXT," + // 12: gate
                "\"VOYAGE_KEY\" TEXT," + // 13: voyageKey
                "\"IS_CANCELED\" INTEGER NOT NULL ," + // 14: isCanceled
                "\"IS_CHECK_IN_STARTED\" INTEGER NOT NULL ," + // 15: isCheckInStarted
                "\"ARRIVAL\" TEXT," + // 16: arrival
                "\"NUMBER\" TEXT," + // 17: number
                "\"PATH_MINUTES\" INTEGER," + // 18: pathMinutes
                "\"DEPARTURE\" TEXT," + // 19: departure
                "\"ARRIVAL_DATETIME\" TEXT," + // 20: arrivalDatetime
                "\"COMPANY_ID\" TEXT," + // 21: companyId
                "\"DEPARTURE_DATETIME\" TEXT," + // 22: departureDatetime
                "\"AEROEXPESS_NOTIFICATION\" TEXT);"); // 23: aeroexpessNotification
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true,
        // that case passes silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLIGHT\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from entity. Each field goes to its Property
     * ordinal plus one because SQL parameters are 1-based; for example companyIata, ordinal 6, is
     * bound to parameter 7.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Flight entity) {
        // The statement object is reused across entities. Without this reset, a field that is null
        // now would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        String key = entity.getKey();
        // A null key is left unbound. An insert then carries NULL into the NOT NULL primary key
        // and fails.
        if (key != null) {
            stmt.bindString(1, key);
        }

        String searchId = entity.getSearchId();
        if (searchId != null) {
            stmt.bindString(2, searchId);
        }

        String airExpressDepartureTime = entity.getAirExpressDepartureTime();
        if (airExpressDepartureTime != null) {
            stmt.bindString(3, airExpressDepartureTime);
        }

        String airExpressArrivalTime = entity.getAirExpressArrivalTime();
        if (airExpressArrivalTime != null) {
            stmt.bindString(4, airExpressArrivalTime);
        }

        String airExpressStationTitle = entity.getAirExpressStationTitle();
        if (airExpressStationTitle != null) {
            stmt.bindString(5, airExpressStationTitle);
        }

        String companyPngLogo = entity.getCompanyPngLogo();
        if (companyPngLogo != null) {
            stmt.bindString(6, companyPngLogo);
        }

        String companyIata = entity.getCompanyIata();
        if (companyIata != null) {
            stmt.bindString(7, companyIata);
        }

        String companySvgLogo = entity.getCompanySvgLogo();
        if (companySvgLogo != null) {
            stmt.bindString(8, companySvgLogo);
        }

        String companyTitle = entity.getCompanyTitle();
        if (companyTitle != null) {
            stmt.bindString(9, companyTitle);
        }
        // Flags are bound unconditionally, true as 1 and false as 0, which keeps the NOT NULL
        // columns satisfied. readEntity turns any non-zero value back into true.
        stmt.bindLong(10, entity.getIsBackward() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsDelayed() ? 1L : 0L);

        String terminal = entity.getTerminal();
        if (terminal != null) {
            stmt.bindString(12, terminal);
        }

        String gate = entity.getGate();
        if (gate != null) {
            stmt.bindString(13, gate);
        }

        String voyageKey = entity.getVoyageKey();
        if (voyageKey != null) {
            stmt.bindString(14, voyageKey);
        }
        stmt.bindLong(15, entity.getIsCanceled() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsCheckInStarted() ? 1L : 0L);

        String arrival = entity.getArrival();
        if (arrival != null) {
            stmt.bindString(17, arrival);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(18, number);
        }

        // The Integer is unboxed into bindLong only after the null check, so a missing duration
        // becomes NULL instead of throwing a NullPointerException.
        Integer pathMinutes = entity.getPathMinutes();
        if (pathMinutes != null) {
            stmt.bindLong(19, pathMinutes);
        }

        String departure = entity.getDeparture();
        if (departure != null) {
            stmt.bindString(20, departure);
        }

        String arrivalDatetime = entity.getArrivalDatetime();
        if (arrivalDatetime != null) {
            stmt.bindString(21, arrivalDatetime);
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(22, companyId);
        }

        String departureDatetime = entity.getDepartureDatetime();
        if (departureDatetime != null) {
            stmt.bindString(23, departureDatetime);
        }

        // Parameter 24 pairs with ordinal 23, the last column in createTable.
        String aeroexpessNotification = entity.getAeroexpessNotification();
        if (aeroexpessNotification != null) {
            stmt.bindString(24, aeroexpessNotification);
        }
    }

    /**
     * Performs the same binding for Android's SQLiteStatement. The two overloads must stay
     * identical, or rows written through one statement type would differ from rows written through
     * the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Flight entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String searchId = entity.getSearchId();
        if (searchId != null) {
            stmt.bindString(2, searchId);
        }

        String airExpressDepartureTime = entity.getAirExpressDepartureTime();
        if (airExpressDepartureTime != null) {
            stmt.bindString(3, airExpressDepartureTime);
        }

        String airExpressArrivalTime = entity.getAirExpressArrivalTime();
        if (airExpressArrivalTime != null) {
            stmt.bindString(4, airExpressArrivalTime);
        }

        String airExpressStationTitle = entity.getAirExpressStationTitle();
        if (airExpressStationTitle != null) {
            stmt.bindString(5, airExpressStationTitle);
        }

        String companyPngLogo = entity.getCompanyPngLogo();
        if (companyPngLogo != null) {
            stmt.bindString(6, companyPngLogo);
        }

        String companyIata = entity.getCompanyIata();
        if (companyIata != null) {
            stmt.bindString(7, companyIata);
        }

        String companySvgLogo = entity.getCompanySvgLogo();
        if (companySvgLogo != null) {
            stmt.bindString(8, companySvgLogo);
        }

        String companyTitle = entity.getCompanyTitle();
        if (companyTitle != null) {
            stmt.bindString(9, companyTitle);
        }
        // As in the other overload, each flag is always bound, as 1 or 0.
        stmt.bindLong(10, entity.getIsBackward() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsDelayed() ? 1L : 0L);

        String terminal = entity.getTerminal();
        if (terminal != null) {
            stmt.bindString(12, terminal);
        }

        String gate = entity.getGate();
        if (gate != null) {
            stmt.bindString(13, gate);
        }

        String voyageKey = entity.getVoyageKey();
        if (voyageKey != null) {
            stmt.bindString(14, voyageKey);
        }
        stmt.bindLong(15, entity.getIsCanceled() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsCheckInStarted() ? 1L : 0L);

        String arrival = entity.getArrival();
        if (arrival != null) {
            stmt.bindString(17, arrival);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(18, number);
        }

        // As above, the null check comes before unboxing, so an absent pathMinutes is stored as
        // NULL.
        Integer pathMinutes = entity.getPathMinutes();
        if (pathMinutes != null) {
            stmt.bindLong(19, pathMinutes);
        }

        String departure = entity.getDeparture();
        if (departure != null) {
            stmt.bindString(20, departure);
        }

        String arrivalDatetime = entity.getArrivalDatetime();
        if (arrivalDatetime != null) {
            stmt.bindString(21, arrivalDatetime);
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(22, companyId);
        }

        String departureDatetime = entity.getDepartureDatetime();
        if (departureDatetime != null) {
            stmt.bindString(23, departureDatetime);
        }

        String aeroexpessNotification = entity.getAeroexpessNotification();
        if (aeroexpessNotification != null) {
            stmt.bindString(24, aeroexpessNotification);
        }
    }

    /**
     * Reads only the primary-key column at offset + 0 and returns null when that column is NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new Flight from the 24 columns that start at offset. Each column is read at offset
     * plus its Property ordinal, so a non-zero offset handles a cursor where this row's columns do
     * not begin at column 0.
     */
    @Override
    public Flight readEntity(Cursor cursor, int offset) {
        // Values reach the Flight constructor by position in ordinal order. Reordering either the
        // constructor parameters or the columns would silently put strings into the wrong fields.
        // Each text column is checked with isNull first so that SQL NULL becomes Java null.
        Flight entity = new Flight(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // searchId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // airExpressDepartureTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // airExpressArrivalTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // airExpressStationTitle
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyPngLogo
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // companyIata
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // companySvgLogo
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // companyTitle
                cursor.getShort(offset + 9) != 0, // isBackward
                cursor.getShort(offset + 10) != 0, // isDelayed
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // terminal
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gate
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // voyageKey
                cursor.getShort(offset + 14) != 0, // isCanceled
                cursor.getShort(offset + 15) != 0, // isCheckInStarted
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // arrival
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // number
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // pathMinutes
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // departure
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // arrivalDatetime
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // companyId
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // departureDatetime
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // aeroexpessNotification
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing Flight from the cursor instead of allocating a new
     * object. The reads are the same as in the constructor-based readEntity, using the same
     * offset-plus-ordinal positions.
     */
    @Override
    public void readEntity(Cursor cursor, Flight entity, int offset) {
        // The key is overwritten too, so after this call the entity carries whatever key is stored
        // in the row.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSearchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAirExpressDepartureTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAirExpressArrivalTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAirExpressStationTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyPngLogo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyIata(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompanySvgLogo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any non-zero stored value counts as true; for example 1 gives true and 0 gives false.
        entity.setIsBackward(cursor.getShort(offset + 9) != 0);
        entity.setIsDelayed(cursor.getShort(offset + 10) != 0);
        entity.setTerminal(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVoyageKey(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsCanceled(cursor.getShort(offset + 14) != 0);
        entity.setIsCheckInStarted(cursor.getShort(offset + 15) != 0);
        entity.setArrival(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // isNull is checked before getInt so that a NULL duration stays null instead of becoming a
        // number.
        entity.setPathMinutes(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setDeparture(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setArrivalDatetime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCompanyId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDepartureDatetime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Last column, at offset + 23, matching parameter 24 in bindValues.
        entity.setAeroexpessNotification(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    /**
     * The key is a string carried by the entity, not the SQLite rowId. rowId is therefore ignored
     * and the entity's own key is returned unchanged.
     */
    @Override
    public final String updateKeyAfterInsert(Flight entity, long rowId) {
        return entity.getKey();
    }

    /**
     * Returns null for a null entity; otherwise returns the entity's key, which may itself be
     * null.
     */
    @Override
    public String getKey(Flight entity) {
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /**
     * entity must not be null, since getKey is called on it directly. The result is true only when
     * a key string is present.
     */
    @Override
    public boolean hasKey(Flight entity) {
        return entity.getKey() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
