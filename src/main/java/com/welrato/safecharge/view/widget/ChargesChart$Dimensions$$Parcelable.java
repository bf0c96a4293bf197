/*
 * Writes ChargesChart.Dimensions to an Android Parcel and rebuilds it from one, acting as a
 * Parceler wrapper. Each instance is written as an identity key, followed by its five int sizes
 * only the first time it is seen. An IdentityCollection maps keys to instances, so repeated
 * references read back as the same object. read must consume the ints in exactly the order write
 * emits them.
 */
package com.welrato.safecharge.view.widget;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChargesChart$Dimensions$$Parcelable implements Parcelable, ParcelWrapper<ChargesChart.Dimensions> {

  private ChargesChart.Dimensions wrappedDimensions;

  public ChargesChart$Dimensions$$Parcelable(ChargesChart.Dimensions dimensions) {
    wrappedDimensions = dimensions;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(wrappedDimensions, parcel, flags, new IdentityCollection());
  }

  /**
   * Key -1 means the instance has not been seen yet. In that case a new key is stored and written,
   * then chargeTextHeight, barHeight, parentHeight, collapsedParentHeight and paddingTop. Any
   * later reference to the same instance writes just the key.
   */
  public static void write(ChargesChart.Dimensions dimensions, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(dimensions);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(dimensions));
      parcel.writeInt(dimensions.chargeTextHeight);
      parcel.writeInt(dimensions.barHeight);
      parcel.writeInt(dimensions.parentHeight);
      parcel.writeInt(dimensions.collapsedParentHeight);
      parcel.writeInt(dimensions.paddingTop);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ChargesChart.Dimensions getParcel() {
    return wrappedDimensions;
  }

  public static final Parcelable.Creator<ChargesChart$Dimensions$$Parcelable> CREATOR = new Parcelable.Creator<ChargesChart$Dimensions$$Parcelable>() {
    @Override
    public ChargesChart$Dimensions$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new ChargesChart$Dimensions$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ChargesChart$Dimensions$$Parcelable[] newArray(int size) {
      return new ChargesChart$Dimensions$$Parcelable[size];
    }
  };

  /**
   * A key that is already present returns the stored instance. If that key's slot is only
   * reserved, the object is still being built, so the read stops with ParcelerRuntimeException.
   * Otherwise a slot is reserved and filled before the fields are read, and the finished object is
   * also stored under the key taken from the parcel.
   */
  public static ChargesChart.Dimensions read(android.os.Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ChargesChart.Dimensions) identityCollection.get(identity);
    }
    int reservation = identityCollection.reserve();
    ChargesChart.Dimensions dimensions = new ChargesChart.Dimensions();
    identityCollection.put(reservation, dimensions);
    dimensions.chargeTextHeight = parcel.readInt();
    dimensions.barHeight = parcel.readInt();
    dimensions.parentHeight = parcel.readInt();
    dimensions.collapsedParentHeight = parcel.readInt();
    dimensions.paddingTop = parcel.readInt();
    identityCollection.put(identity, dimensions);
    return dimensions;
  }
}
