/*
 * Lets a Month travel in an Android Parcel through Parceler's ParcelWrapper. write and read form a
 * pair: write emits an identity id and, for a first occurrence, the value, and read consumes the
 * same ints in the same order to rebuild the Month. The IdentityCollection makes a Month seen
 * twice in one parcel come back as one shared instance.
 */
package com.welrato.safecharge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Month$$Parcelable
    implements Parcelable, ParcelWrapper<Month>
{

  private Month month;

  public Month$$Parcelable(Month month) {
    this.month = month;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(month, parcel, flags, new IdentityCollection());
  }

  public static void write(Month month, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this Month was not yet written into this parcel; otherwise only its earlier id is
    // written.
    int mappedOutputId = identityMap .getKey(month);
    if (mappedOutputId != -1) {
      parcel .writeInt(mappedOutputId);
    } else {
      parcel .writeInt(identityMap .put(month));
      // A null value is written as the flag -1 alone; the value 3 is written as 1 and then 3, so a
      // new Month takes the ints [id, -1] or [id, 1, 3].
      if (month .value == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(month .value);
      }
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public Month getParcel() {
    return month;
  }

  public static final Parcelable.Creator<Month$$Parcelable> CREATOR = new Creator<Month$$Parcelable>() {


    @Override
    public Month$$Parcelable createFromParcel(Parcel parcel) {
      return new Month$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Month$$Parcelable[] newArray(int size) {
      return new Month$$Parcelable[size];
    }

  }
  ;

  public static Month read(Parcel parcel, IdentityCollection identityMap) {
    Month month;
    int id = parcel .readInt();
    if (identityMap .containsKey(id)) {
      // A reserved id belongs to an instance still being built, so meeting it again means the
      // instance refers back to itself.
      if (identityMap .isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((Month) identityMap .get(id));
    } else {
      // Reserving the slot before reading the value marks the Month as under construction for the
      // loop check above.
      int realId = identityMap .reserve();
      month = new Month();
      identityMap .put(realId, month);
      // The second readInt runs only when the flag is not negative, matching the one or two ints
      // that write emitted.
      month .value = parcel .readInt()<0 ? null : parcel .readInt();
      identityMap .put(id, month);
    }
    return month;
  }

}
