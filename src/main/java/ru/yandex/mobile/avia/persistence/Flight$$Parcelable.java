/*
 * Writes a Flight into an Android Parcel and rebuilds it, using Parceler's IdentityCollection so
 * that an object already written is sent only as its int identity and is read back as the same
 * instance. write and read have to handle the fields in exactly the same order and encoding.
 * Strings go through writeString, booleans become 1 or 0 ints, and the nullable pathMinutes
 * becomes a -1 marker or a 1 followed by the value. CREATOR builds the wrapper from a Parcel, and
 * getParcel hands out the wrapped Flight.
 */
package ru.yandex.mobile.avia.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flight$$Parcelable
    implements Parcelable, ParcelWrapper<Flight>
{

  /**
   * Wrapped instance: writeToParcel serializes it and getParcel returns it.
   */
  private Flight flight$$0;

  public Flight$$Parcelable(Flight flight$$2) {
    flight$$0 = flight$$2;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write gets a fresh IdentityCollection, so identities start over for every
    // parcel.
    write(flight$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Flight object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet seen in this write; any other value means only that
    // identity is written and all fields are skipped.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The identity from put is written before the fields so read can register the instance under
      // the same number.
      parcel.writeInt(identityMap.put(object));
      parcel.writeString(object.getVoyageKey());
      if (object.getIsDelayed()) {
        parcel.writeInt(1);
      } else {
        parcel.writeInt(0);
      }
      if (object.getIsCanceled()) {
        parcel.writeInt(1);
      } else {
        parcel.writeInt(0);
      }
      parcel.writeString(object.getArrival());
      parcel.writeString(object.getCompanyTitle());
      parcel.writeString(object.getArrivalDatetime());
      // Example: null writes just -1, while 90 writes 1 then 90, two ints that read consumes in
      // the same order.
      if (object.getPathMinutes() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(object.getPathMinutes());
      }
      parcel.writeString(object.getDepartureDatetime());
      parcel.writeString(object.getTerminal());
      parcel.writeString(object.getAirExpressStationTitle());
      parcel.writeString(object.getAirExpressDepartureTime());
      parcel.writeString(object.getCompanyIata());
      parcel.writeString(object.getCompanyPngLogo());
      parcel.writeString(object.getNumber());
      parcel.writeString(object.getAirExpressArrivalTime());
      parcel.writeString(object.getCompanyId());
      parcel.writeString(object.getCompanySvgLogo());
      if (object.getIsCheckInStarted()) {
        parcel.writeInt(1);
      } else {
        parcel.writeInt(0);
      }
      parcel.writeString(object.getSearchId());
      parcel.writeString(object.getDeparture());
      parcel.writeString(object.getGate());
      parcel.writeString(object.getAeroexpessNotification());
      parcel.writeString(object.getKey());
      if (object.getIsBackward()) {
        parcel.writeInt(1);
      } else {
        parcel.writeInt(0);
      }
    }
  }

  public int describeContents() {
    return 0;
  }

  public Flight getParcel() {
    return flight$$0;
  }

  public static final android.os.Parcelable.Creator<Flight$$Parcelable> CREATOR = new Creator<Flight$$Parcelable>() {


    public Flight$$Parcelable createFromParcel(Parcel parcel) {
      // Each createFromParcel starts its own IdentityCollection, mirroring writeToParcel.
      return new Flight$$Parcelable(read(parcel, new IdentityCollection()));
    }


    public Flight$$Parcelable[] newArray(int size) {
      return new Flight$$Parcelable[size];
    }
  };

  public static Flight read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity seen before returns the instance already built; a slot that is reserved but not
    // yet filled means the object is being rebuilt inside its own construction, so reading stops
    // with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (Flight) identityMap.get(identity);
    }

    // Reserving a slot and registering the new Flight before its fields are read lets nested reads
    // find it.
    int reserved = identityMap.reserve();
    // Relies on Flight's no-argument constructor; the fields are then filled through setters in
    // write order.
    Flight flight$$1 = new Flight();
    identityMap.put(reserved, flight$$1);
    flight$$1.setVoyageKey(parcel.readString());
    // Any int other than 1 reads as false.
    flight$$1.setIsDelayed(parcel.readInt()==1);
    flight$$1.setIsCanceled(parcel.readInt()==1);
    flight$$1.setArrival(parcel.readString());
    flight$$1.setCompanyTitle(parcel.readString());
    flight$$1.setArrivalDatetime(parcel.readString());
    // a negative marker means no value follows
    int pathMinutes$$1;
    pathMinutes$$1 = parcel.readInt();
    flight$$1.setPathMinutes((pathMinutes$$1 < 0 ? null : Integer.valueOf(parcel.readInt())));
    flight$$1.setDepartureDatetime(parcel.readString());
    flight$$1.setTerminal(parcel.readString());
    flight$$1.setAirExpressStationTitle(parcel.readString());
    flight$$1.setAirExpressDepartureTime(parcel.readString());
    flight$$1.setCompanyIata(parcel.readString());
    flight$$1.setCompanyPngLogo(parcel.readString());
    flight$$1.setNumber(parcel.readString());
    flight$$1.setAirExpressArrivalTime(parcel.readString());
    flight$$1.setCompanyId(parcel.readString());
    flight$$1.setCompanySvgLogo(parcel.readString());
    flight$$1.setIsCheckInStarted(parcel.readInt()==1);
    flight$$1.setSearchId(parcel.readString());
    flight$$1.setDeparture(parcel.readString());
    flight$$1.setGate(parcel.readString());
    flight$$1.setAeroexpessNotification(parcel.readString());
    flight$$1.setKey(parcel.readString());
    flight$$1.setIsBackward(parcel.readInt()==1);
    // Registers the finished instance under the identity read from the parcel so later references
    // to that identity resolve to it.
    identityMap.put(identity, flight$$1);
    return flight$$1;
  }

}
