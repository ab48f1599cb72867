/*
 * Converts a Favorite to and from an Android Parcel for Parceler, and write and read must handle
 * the fields in exactly the same order. Each object is prefixed with an identity number kept in an
 * IdentityCollection, so an object already written is sent as a back-reference instead of a second
 * copy. CREATOR rebuilds the wrapper from a parcel with a fresh collection, and writeToParcel
 * starts a fresh one too.
 */
package ru.yandex.mobile.avia.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import ru.yandex.mobile.avia.kotlin.models.ClassOfService;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Favorite$$Parcelable implements Parcelable, ParcelWrapper<Favorite>
{
    public static final Creator<Favorite$$Parcelable> CREATOR;
    private Favorite favorite;

    static {
        CREATOR = new Creator<Favorite$$Parcelable>() {
            public Favorite$$Parcelable createFromParcel(final Parcel parcel) {
                return new Favorite$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public Favorite$$Parcelable[] newArray(final int n) {
                return new Favorite$$Parcelable[n];
            }
        };
    }

    public Favorite$$Parcelable(final Favorite favorite) {
        this.favorite = favorite;
    }

    /**
     * Reads the identity first. A known identity returns the cached object, and a known identity
     * that is still only reserved means the object refers back to itself while it is being built.
     */
    public static Favorite read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Favorite)identityMap.get(identity);
        }
        // The new object is reserved and stored before its fields are read, so nested references
        // to it can resolve. The final put then files it under the identity read from the parcel.
        final int reservedIdentity = identityMap.reserve();
        final Favorite favorite = new Favorite();
        identityMap.put(reservedIdentity, favorite);
        favorite.setForwardDate((Date)parcel.readSerializable());
        favorite.setToId(parcel.readString());
        final String string = parcel.readString();
        ClassOfService classOfService;
        // A null name stands for a null class. Otherwise valueOf maps the written enum name back,
        // and it throws if ClassOfService has no constant with that name.
        if (string == null) {
            classOfService = null;
        }
        else {
            classOfService = Enum.valueOf(ClassOfService.class, string);
        }
        favorite.setClassOfService(classOfService);
        favorite.setPriceCurrency(parcel.readString());
        favorite.setAdultsCount(parcel.readInt());
        favorite.setFavoriteKey(parcel.readString());
        Double value;
        // A negative marker, such as the -1 that write uses for a null price, means no double
        // follows. The marker 1 is followed by the value.
        if (parcel.readInt() < 0) {
            value = null;
        }
        else {
            value = parcel.readDouble();
        }
        favorite.setPriceValue(value);
        favorite.setInfantsCount(parcel.readInt());
        favorite.setBackwardDate((Date)parcel.readSerializable());
        favorite.setFromId(parcel.readString());
        favorite.setVariantsCounter(parcel.readInt());
        favorite.setChildrenCount(parcel.readInt());
        identityMap.put(identity, favorite);
        return favorite;
    }

    /**
     * getKey returns -1 for an object not yet seen. In that case put assigns an index that is
     * written ahead of the fields; otherwise only the known index is written.
     */
    public static void write(final Favorite favorite, final Parcel parcel, final int n, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(favorite);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            int index = identityMap.put(favorite);
            parcel.writeInt(index);
            // The field order here must match read exactly: forward date, to id, class name,
            // currency, adults, key, price, infants, backward date, from id, variants, then
            // children.
            parcel.writeSerializable(favorite.getForwardDate());
            parcel.writeString(favorite.getToId());
            final ClassOfService classOfService = favorite.getClassOfService();
            String name;
            if (classOfService == null) {
                name = null;
            }
            else {
                name = classOfService.name();
            }
            parcel.writeString(name);
            parcel.writeString(favorite.getPriceCurrency());
            parcel.writeInt(favorite.getAdultsCount());
            parcel.writeString(favorite.getFavoriteKey());
            // The boxed price is written as a presence marker and then the value, since
            // writeDouble cannot carry null.
            if (favorite.getPriceValue() == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeDouble(favorite.getPriceValue());
            }
            parcel.writeInt(favorite.getInfantsCount());
            parcel.writeSerializable(favorite.getBackwardDate());
            parcel.writeString(favorite.getFromId());
            parcel.writeInt(favorite.getVariantsCounter());
            parcel.writeInt(favorite.getChildrenCount());
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public Favorite getParcel() {
        return this.favorite;
    }

    public void writeToParcel(final Parcel parcel, final int n) {
        // Each top-level write starts a new identity map, so back-references work only within this
        // one favorite.
        write(this.favorite, parcel, n, new IdentityCollection());
    }
}
