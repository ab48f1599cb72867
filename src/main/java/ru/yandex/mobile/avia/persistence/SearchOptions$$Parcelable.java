/*
 * Moves a SearchOptions between Android components through a Parcel, using the Parceler runtime's
 * identity scheme. The wrapper holds one instance. writeToParcel hands it to write, and CREATOR
 * rebuilds it through read; each starts a fresh IdentityCollection. write puts an identity number
 * first and then the fields in a fixed order. read must consume them in exactly that order, so a
 * change to one list has to be mirrored in the other.
 */
package ru.yandex.mobile.avia.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import ru.yandex.mobile.avia.kotlin.models.ClassOfService;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchOptions$$Parcelable
  implements Parcelable, ParcelWrapper<SearchOptions> {
    /**
     * The wrapped instance; getParcel returns it and writeToParcel serializes it.
     */
    private SearchOptions searchOptions$$0;

    public static final Parcelable.Creator<SearchOptions$$Parcelable> CREATOR = new Creator<SearchOptions$$Parcelable>() {
        @Override public SearchOptions$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per call keeps identity numbers local to this one parcel.
            return new SearchOptions$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public SearchOptions$$Parcelable[] newArray(int size) {
            return new SearchOptions$$Parcelable[size];
        }
    };

    public SearchOptions$$Parcelable(SearchOptions searchOptions$$1) {
        searchOptions$$0 = searchOptions$$1;
    }

    /**
     * If the identity number repeats within the same parcel, returns the instance already built
     * for it. Otherwise reserves a slot, builds and fills a new object, then files it under the
     * identity read from the parcel.
     */
    public static SearchOptions read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved but unfinished slot means the identity refers back to an object still
            // being built, which read cannot resolve.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SearchOptions) identityMap.get(identity);
        }
        int reserve = identityMap.reserve();

        SearchOptions searchOptions_$$0 = new SearchOptions();
        identityMap.put(reserve, searchOptions_$$0);
        searchOptions_$$0.setForwardDate((Date) parcel.readSerializable());
        searchOptions_$$0.setToId(parcel.readString());
        java.lang.String string = parcel.readString();
        // The enum travels as its name. A null string gives null, and a name with no matching
        // constant makes Enum.valueOf throw IllegalArgumentException.
        searchOptions_$$0.setClassOfService(string == null ? (ClassOfService)null : Enum.valueOf(ClassOfService.class, string));
        searchOptions_$$0.setAdultsCount(parcel.readInt());
        searchOptions_$$0.setToName(parcel.readString());
        searchOptions_$$0.setFromName(parcel.readString());
        searchOptions_$$0.setInfantsCount(parcel.readInt());
        searchOptions_$$0.setId(parcel.readString());
        searchOptions_$$0.setBackwardDate((Date) parcel.readSerializable());
        searchOptions_$$0.setFromId(parcel.readString());
        searchOptions_$$0.setChildrenCount(parcel.readInt());
        // Files the finished object under the parcel's identity, so later occurrences of that
        // number return this same instance.
        identityMap.put(identity, searchOptions_$$0);
        return searchOptions_$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(searchOptions$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(SearchOptions searchOptions$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written to this collection. A repeat writes only
        // its number, which read maps back to the first copy.
        int identity = identityMap.getKey(searchOptions$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            int index = identityMap.put(searchOptions$$1);
            parcel.writeInt(index);
            // Field order here is the parcel layout: forwardDate, toId, classOfService,
            // adultsCount, toName, fromName, infantsCount, id, backwardDate, fromId,
            // childrenCount. Dates go through writeSerializable, which accepts null.
            parcel.writeSerializable(searchOptions$$1.getForwardDate());
            parcel.writeString(searchOptions$$1.getToId());
            ClassOfService classOfService = searchOptions$$1.getClassOfService();
            parcel.writeString(classOfService == null ? (java.lang.String)null : classOfService.name());
            parcel.writeInt(searchOptions$$1.getAdultsCount());
            parcel.writeString(searchOptions$$1.getToName());
            parcel.writeString(searchOptions$$1.getFromName());
            parcel.writeInt(searchOptions$$1.getInfantsCount());
            parcel.writeString(searchOptions$$1.getId());
            parcel.writeSerializable(searchOptions$$1.getBackwardDate());
            parcel.writeString(searchOptions$$1.getFromId());
            parcel.writeInt(searchOptions$$1.getChildrenCount());
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public SearchOptions getParcel() {
        return searchOptions$$0;
    }
}
