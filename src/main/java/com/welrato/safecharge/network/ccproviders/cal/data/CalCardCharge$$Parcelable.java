/*
 * Serializes a CalCardCharge into an Android Parcel and back with Parceler. write emits an
 * identity handle, the card's last four digits, then the Charge through Charge$$Parcelable with
 * the same IdentityCollection. read consumes them in that order and rebuilds the object through
 * its package-private constructor. Objects repeated within one pass are written as a bare handle
 * and restored as the same instance.
 */
package com.welrato.safecharge.network.ccproviders.cal.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.CardCharge$$PackageHelper;
import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.Charge$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CalCardCharge$$Parcelable
    implements Parcelable, ParcelWrapper<com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge> {

  private com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge calCardCharge;

  public CalCardCharge$$Parcelable(com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge calCardCharge) {
    this.calCardCharge = calCardCharge;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(calCardCharge, parcel, flags, new IdentityCollection());
  }

  public static void write(com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge calCardCharge, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // -1 means the charge has not been written in this pass; otherwise only the earlier handle is
    // written.
    int handle = identityCollection.getKey(calCardCharge);
    if (handle != -1) {
      parcel.writeInt(handle);
    } else {
      // put assigns and returns the handle that read later looks up, so the handle must precede
      // the fields.
      parcel.writeInt(identityCollection.put(calCardCharge));
      parcel.writeString(CardCharge$$PackageHelper.getCardLast4Digits(calCardCharge));
      Charge$$Parcelable.write(CardCharge$$PackageHelper.getCharge(calCardCharge), parcel, flags, identityCollection);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge getParcel() {
    return calCardCharge;
  }

  public static final Parcelable.Creator<com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge$$Parcelable> CREATOR = new Parcelable.Creator<com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge$$Parcelable>() {
    @Override public com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge$$Parcelable createFromParcel(
        Parcel parcel) {
      return new com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge$$Parcelable[] newArray(int size) {
      return new com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge$$Parcelable[size];
    }
  };

  public static com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge read(Parcel parcel,
      IdentityCollection identityCollection) {
    int handle = parcel.readInt();
    // A handle already present means a repeated reference. A slot that is reserved but still empty
    // means this charge is mid-construction, which cannot be resolved, so the read is rejected.
    if (identityCollection.containsKey(handle)) {
      if (identityCollection.isReserved(handle)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge) identityCollection.get(handle);
    }
    // The slot is reserved before the nested Charge is read, so references back to this charge are
    // caught as a loop.
    int reservedHandle = identityCollection.reserve();
    String cardLast4Digits = ((String) parcel.readString());
    Charge charge = Charge$$Parcelable.read(parcel, identityCollection);
    com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge calCardCharge = new com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge(cardLast4Digits, charge);
    // The charge is stored under both the reserved slot and the handle read from the parcel, so
    // later references in this pass resolve to this instance.
    identityCollection.put(reservedHandle, calCardCharge);
    identityCollection.put(handle, calCardCharge);
    return calCardCharge;
  }

}
