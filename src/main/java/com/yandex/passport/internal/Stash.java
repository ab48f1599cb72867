/*
 * Keeps string values for a set of named cells, plus a "timestamp_<cell>" entry for each cell
 * whose change time was recorded. Each change produces a new Stash instead of altering one in
 * place. withCell and withCellUpdated add or remove a cell and can stamp it, and merge reconciles
 * two stashes cell by cell using those stamps. toJson, StashFactory.fromJson and the Parcelable
 * methods move the map in and out of storage. The static passportCells and allCells sets decide
 * which keys the getters and withCell accept.
 */
package com.yandex.passport.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportStashCell;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;


public final class Stash implements Parcelable {

    public static final StashFactory factory = new StashFactory();

    @NonNull
    public final Map<String, String> storage;

    /**
     * Supplies the time that withCell writes into timestamp_ entries. It is not part of equals,
     * hashCode or the parcel, and each new Stash gets its own Clock.
     */
    @NonNull
    public final Clock timestamps;

    public Stash(@NonNull final Map<String, String> storage) {
        this.storage = storage;
        timestamps = new Clock();
    }

    /**
     * Merges two stashes cell by cell: the value with the newer timestamp wins,
     * a timestamped value wins over one without, otherwise the other stash's value is preferred.
     */
    @NonNull
    public Stash merge(@NonNull final Stash that) {
        final Map<String, String> map = new LinkedHashMap<>();
        final Set<String> thisCells = storage.keySet();
        final Set<String> thatCells = that.storage.keySet();
        // This stash's keys are added first, so the result keeps its cell order and then appends
        // cells that only the other stash has.
        final Set<String> cells
                = new LinkedHashSet<>(MapsKt.mapCapacity(thisCells.size() + thatCells.size()));
        cells.addAll(thisCells);
        cells.addAll(thatCells);

        for (final String cell: cells) {
            // Timestamp entries are handled together with their cell below. A timestamp whose cell
            // key exists in neither stash is therefore dropped from the result.
            if (cell.startsWith("timestamp_")) {
                continue;
            }

            final String timestampKey = "timestamp_" + cell;
            final String thisTimestampString = storage.get(timestampKey);
            // Long.valueOf throws NumberFormatException if a stored timestamp is not a number.
            final Long thisTimestamp = thisTimestampString != null ? Long.valueOf(thisTimestampString) : null;
            final String thatTimestampString = that.storage.get(timestampKey);
            final Long thatTimestamp = thatTimestampString != null ? Long.valueOf(thatTimestampString) : null;

            final String thisValue = storage.get(cell);
            final String thatValue = that.storage.get(cell);

            // On a tie the other stash wins, because only a strictly newer own timestamp keeps
            // this value. If this has timestamp 100 with "a" and that has 200 with "b", the result
            // holds "b" with timestamp 200; with both at 200 it is still "b".
            if (thisTimestamp != null && thatTimestamp != null) {
                if (thisTimestamp > thatTimestamp) {
                    map.put(cell, thisValue);
                    map.put(timestampKey, String.valueOf(thisTimestamp.longValue()));
                } else {
                    map.put(cell, thatValue);
                    map.put(timestampKey, String.valueOf(thatTimestamp.longValue()));
                }
            } else if (thisTimestamp != null) {
                map.put(cell, thisValue);
                map.put(timestampKey, String.valueOf(thisTimestamp.longValue()));
            } else if (thatTimestamp != null) {
                map.put(cell, thatValue);
                map.put(timestampKey, String.valueOf(thatTimestamp.longValue()));
            } else if (thatValue != null) {
                map.put(cell, thatValue);
            } else if (thisValue != null) {
                map.put(cell, thisValue);
            }
        }

        // The winning side may carry a timestamp but no value, for instance after withCell(key,
        // null, true) on a cell that the other stash still holds. Here the null is filtered out
        // while its timestamp is kept, so the newer removal beats the older value.
        Map<String, String> outMap = new LinkedHashMap<>();
        for (final Map.Entry<String, String> entry: map.entrySet()) {
            final String value = entry.getValue();
            if (value != null) {
                outMap.put(entry.getKey(), value);
            }
        }

        return new Stash(outMap);
    }

    @Nullable
    public String getValue(@NonNull final String key) {
        // Only keys from PassportStashCell.ALL_CELLS are readable here. allCells includes them, so
        // the check inside getCellValue always passes afterwards.
        if (!factory.isPassportCell(key)) {
            return null;
        }

        return getCellValue(key);
    }

    @NonNull
    public Stash withCellUpdated(@NonNull final String key, @Nullable final String value) {
        return withCell(key, value, true);
    }

    @NonNull
    public Stash withCell(@NonNull final String key, @Nullable final String value,
                          boolean updateTimestamp) {
        // Unknown keys are ignored and the same instance comes back, with no signal that the key
        // was rejected.
        if (!factory.isStashCell(key)) {
            return this;
        }

        Map<String, String> newStorage;
        // A null value deletes the cell rather than storing null. The current map is copied first,
        // so this stash stays unchanged.
        if (value == null) {
            final Map<String, String> copy = MapsKt.toMutableMap(storage);
            copy.remove(key);
            newStorage = MapsKt.optimizeReadOnlyMap(copy);
        } else {
            newStorage = MapsKt.plus(storage, new Pair<>(key, value));
        }

        // The timestamp is written even when the value was removed, and this is what lets merge
        // prefer a later deletion.
        if (updateTimestamp) {
            final String timestampKey = "timestamp_" + key;
            final String timestamp = String.valueOf(timestamps.currentTime());
            newStorage = MapsKt.plus(newStorage, new Pair<>(timestampKey, timestamp));
        }

        return new Stash(newStorage);
    }

    @Nullable
    public String getCellValue(@NonNull final String key) {
        if (!factory.isStashCell(key)) {
            return null;
        }

        return storage.get(key);
    }

    @Nullable
    public String toJson() {
        // An empty stash serializes to null instead of "{}".
        if (storage.isEmpty()) {
            return null;
        }
        return new JSONObject(storage).toString();
    }

    public static class StashFactory {

        @NonNull
        public Stash empty() {
            return new Stash(new HashMap<>());
        }

        public boolean isPassportCell(@NonNull final String cell) {
            return passportCells.contains(cell);
        }

        public boolean isStashCell(@NonNull final String cell) {
            return allCells.contains(cell);
        }

        @NonNull
        public Stash fromPinCodes(@Nullable final String diskCode, final String mailCode) {
            final Map<String, String> map = new HashMap<>();

            // An absent code leaves its cell out entirely, so with both codes null the result is
            // an empty stash.
            if (diskCode != null) {
                map.put("disk_pin_code", diskCode);
            }
            if (mailCode != null) {
                map.put("mail_pin_code", mailCode);
            }

            return new Stash(map);
        }

        @NonNull
        public Stash fromCodes(@Nullable final PinCodes codes) {
            if (codes != null) {
                return fromPinCodes(codes.diskPinCode, codes.mailPinCode);
            } else {
                return empty();
            }
        }

        @NonNull
        public Stash fromJson(@NonNull final String json) throws JSONException {
            // Every non-null JSON member is kept without checking it against allCells. JSON nulls
            // are skipped, so they never become map values.
            final Map<String, String> map = new HashMap<>();
            final JSONObject rootObject = new JSONObject(json);
            final Iterator<String> iterator = rootObject.keys();

            while (iterator.hasNext()) {
                final String key = iterator.next();
                if (!rootObject.isNull(key)) {
                    map.put(key, rootObject.getString(key));
                }
            }

            return new Stash(map);
        }

    }

    public static final Set<String> passportCells
            = new HashSet<>(Arrays.asList(PassportStashCell.ALL_CELLS));
    public static final Set<String> allCells;

    static {
        // Static initializers run in source order, so passportCells is already filled when it is
        // added here.
        allCells = new HashSet<>(Arrays.asList(StashCell.ALL_CELLS));
        allCells.addAll(passportCells);
    }

    public static final Parcelable.Creator<Stash> CREATOR = new Parcelable.Creator<Stash>() {
        public Stash createFromParcel(@NonNull final Parcel in) {
            // Reads the count that writeToParcel wrote, then that many key/value pairs. The
            // LinkedHashMap keeps the pairs in the written order.
            final int size = in.readInt();
            final Map<String, String> map = new LinkedHashMap<>(size);

            for (int idx = 0; idx != size; ++idx) {
                final String key = in.readString();
                final String value = in.readString();

                map.put(key, value);
            }

            return new Stash(map);
        }

        public Stash[] newArray(final int size) {
            return new Stash[size];
        }
    };

    @Override
    public boolean equals(final Object that) {
        if (this == that) {
            return true;
        }
        // Only the storage maps are compared, and by content, so a HashMap-backed stash and a
        // LinkedHashMap-backed stash with the same entries are equal.
        return that instanceof Stash && Intrinsics.areEqual(storage, ((Stash) that).storage);
    }

    @Override
    public int hashCode() {
        return storage != null ? storage.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Stash(storage=" + storage + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel out, int flags) {
        final Map<String, String> map = storage;
        out.writeInt(map.size());

        for (final Map.Entry<String, String> entry: map.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
    }
}
