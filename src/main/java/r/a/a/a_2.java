package r.a.a;

import android.os.Parcel;

/**
 * Creates values of type {@code T} from a {@link Parcel} and writes them back into one.
 */
public interface a_2<T> {
    T create(Parcel in);

    /**
     * Fields must be written in the same order that create reads them back.
     */
    void write(T object, Parcel out, int flags);
}
