/*
 * Wraps a TransactionAdditionalDetails so Android can pass it through a Parcel, writing its
 * fourteen fields in one fixed order and reading them back in that same order. write and read
 * share an IdentityCollection, so an instance met twice in one pass is written once and afterwards
 * referenced by its key. Any change to the field order or to the null markers must be made
 * identically in write and read, or every later value is read from the wrong position.
 */
package com.welrato.safecharge.data.model.creditcard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransactionAdditionalDetails$$Parcelable implements Parcelable, ParcelWrapper<TransactionAdditionalDetails> {

  /**
   * Android looks up this public static field by name to rebuild the wrapper; each
   * createFromParcel starts a fresh IdentityCollection, so keys are only matched within one
   * parcel.
   */
  public static final Parcelable.Creator<TransactionAdditionalDetails$$Parcelable> CREATOR = new Parcelable.Creator<TransactionAdditionalDetails$$Parcelable>() {

    @Override
    public TransactionAdditionalDetails$$Parcelable createFromParcel(Parcel parcel) {
      return new TransactionAdditionalDetails$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TransactionAdditionalDetails$$Parcelable[] newArray(int size) {
      return new TransactionAdditionalDetails$$Parcelable[size];
    }
  };

  private TransactionAdditionalDetails transactionAdditionalDetails;

  public TransactionAdditionalDetails$$Parcelable(TransactionAdditionalDetails details) {
    this.transactionAdditionalDetails = details;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(transactionAdditionalDetails, parcel, flags, new IdentityCollection());
  }

  public static void write(TransactionAdditionalDetails details, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey returns -1 when this instance has not yet been written in this pass; any other value
    // means only its key goes out, and read resolves that key to the earlier object.
    int identity = identityCollection.getKey(details);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(details));
      parcel.writeString(details.promotionTitle);
      // Each boxed number or flag gets a marker int first, -1 for null and 1 for present, and the
      // value follows only when present; for example a percent of 12.5 becomes 1 then 12.5, while
      // null becomes just -1.
      if (details.promotionDiscountPercent == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeFloat(details.promotionDiscountPercent);
      }
      if (details.hasCreditCardShown == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(details.hasCreditCardShown ? 1 : 0);
      }
      // Primitive, so it is written as a single 1 or 0 with no presence marker.
      parcel.writeInt(details.isRecurring ? 1 : 0);
      parcel.writeString(details.merchantFax);
      if (details.version == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(details.version);
      }
      if (details.bargainTime == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(details.bargainTime);
      }
      parcel.writeString(details.merchantPhone);
      parcel.writeString(details.merchantBranch);
      parcel.writeString(details.merchantBranchId);
      parcel.writeString(details.additionalNote);
      parcel.writeString(details.merchantAddress);
      if (details.promotionAmount == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeFloat(details.promotionAmount);
      }
      parcel.writeString(details.promotionCurrencyCode);
    }
  }

  public static TransactionAdditionalDetails read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    // A key already in the collection names either a finished object, which is returned as the
    // same instance, or one still being built, which signals a reference cycle and aborts with
    // ParcelerRuntimeException.
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {  throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (TransactionAdditionalDetails) identityCollection.get(identity);
    }
    // The new object is registered under a reservation before its fields are read, then stored
    // under the key from the parcel once complete.
    int reservation = identityCollection.reserve();
    TransactionAdditionalDetails details = new TransactionAdditionalDetails();
    identityCollection.put(reservation, details);
    details.promotionTitle = parcel.readString();
    // A negative marker means null and no float follows; otherwise exactly one float is consumed,
    // matching the 1-then-value pair that write produced.
    details.promotionDiscountPercent = parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat());
    // Consumes the marker and, only when it is present, a second int that is turned back into true
    // for 1 and false otherwise.
    details.hasCreditCardShown = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
    details.isRecurring = parcel.readInt() == 1;
    details.merchantFax = parcel.readString();
    details.version = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
    details.bargainTime = parcel.readInt() < 0 ? null : parcel.readInt();
    details.merchantPhone = parcel.readString();
    details.merchantBranch = parcel.readString();
    details.merchantBranchId = parcel.readString();
    details.additionalNote = parcel.readString();
    details.merchantAddress = parcel.readString();
    details.promotionAmount = parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat());
    details.promotionCurrencyCode = parcel.readString();
    identityCollection.put(identity, details);
    return details;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public TransactionAdditionalDetails getParcel() {
    return transactionAdditionalDetails;
  }
}
