/*
 * Writes a Sum into a Parcel and reads it back, sharing an IdentityCollection with any enclosing
 * writer so a repeated instance is emitted once and then referred to by id. The layout is the id,
 * then a presence flag with the float amount, then the currency code string, and read must consume
 * it in that order.
 */
package com.welrato.safecharge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Sum$$Parcelable
    implements Parcelable, ParcelWrapper<Sum>
{

  private Sum sum;

  public Sum$$Parcelable(Sum sum) {
    this.sum = sum;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(sum, parcel, flags, new IdentityCollection());
  }

  public static void write(Sum sum, Parcel parcel, int flags, IdentityCollection identityMap) {
    int mappedOutputId = identityMap .getKey(sum);
    if (mappedOutputId != -1) {
      parcel .writeInt(mappedOutputId);
    } else {
      parcel .writeInt(identityMap .put(sum));
      // -1 alone marks a null amount; otherwise 1 precedes the float, e.g. 9.5 becomes 1, 9.5.
      if (sum .amount == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeFloat(sum .amount);
      }
      parcel .writeString(sum .currencyCode);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public Sum getParcel() {
    return sum;
  }

  public static final Parcelable.Creator<Sum$$Parcelable> CREATOR = new Creator<Sum$$Parcelable>() {


    @Override
    public Sum$$Parcelable createFromParcel(Parcel parcel) {
      return new Sum$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Sum$$Parcelable[] newArray(int size) {
      return new Sum$$Parcelable[size];
    }

  }
  ;

  public static Sum read(Parcel parcel, IdentityCollection identityMap) {
    Sum sum;
    int id = parcel .readInt();
    if (identityMap .containsKey(id)) {
      if (identityMap .isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((Sum) identityMap .get(id));
    } else {
      // Sum is created through its two-argument constructor only after both fields are read, so it
      // is registered under the reserved key after construction rather than before its fields.
      int realId = identityMap .reserve();
      Sum created;
      Float amount;
      String currencyCode;
      if (parcel .readInt() < 0) {
        amount = null;
      } else {
        amount = parcel .readFloat();
      }
      currencyCode = parcel .readString();
      created = new Sum(amount, currencyCode);
      identityMap .put(realId, created);
      sum = created;
      identityMap .put(id, sum);
    }
    return sum;
  }

}
