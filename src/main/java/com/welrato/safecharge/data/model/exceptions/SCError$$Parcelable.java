/*
 * Wraps an SCError for Android Parcels, writing the error code as its enum name followed by the
 * provider message, and reading both back in that order. It uses the same IdentityCollection
 * scheme as TransactionAdditionalDetails$$Parcelable: an instance already written in this pass
 * goes out as its key alone and is read back as the same object.
 */
package com.welrato.safecharge.data.model.exceptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SCError$$Parcelable implements Parcelable, ParcelWrapper<SCError> {

  public static final Parcelable.Creator<SCError$$Parcelable> CREATOR = new Parcelable.Creator<SCError$$Parcelable>() {

    @Override
    public SCError$$Parcelable createFromParcel(Parcel parcel) {
      return new SCError$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SCError$$Parcelable[] newArray(int size) {
      return new SCError$$Parcelable[size];
    }
  };

  private SCError scError;

  public SCError$$Parcelable(SCError error) {
    this.scError = error;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(scError, parcel, flags, new IdentityCollection());
  }

  public static void write(SCError error, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(error);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(error));
      // Stores the enum by name, so the written value does not depend on the order of ErrorCode
      // constants; a null code is written as a null string.
      parcel.writeString(error.mErrorCode == null ? null : error.mErrorCode.name());
      parcel.writeString(error.mProviderErrorMessage);
    }
  }

  public static SCError read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {  throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (SCError) identityCollection.get(identity);
    }
    // The object is registered before its fields are read, so a reference cycle back to it shows
    // up as a reserved key.
    int reservation = identityCollection.reserve();
    SCError error = new SCError();
    identityCollection.put(reservation, error);
    String errorCodeName = parcel.readString();
    // A null name restores a null code; a name that is not an ErrorCode constant makes
    // Enum.valueOf throw IllegalArgumentException.
    error.mErrorCode = (ErrorCode) (errorCodeName == null ? null : Enum.valueOf(ErrorCode.class, errorCodeName));
    error.mProviderErrorMessage = parcel.readString();
    identityCollection.put(identity, error);
    return error;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public SCError getParcel() {
    return scError;
  }
}
