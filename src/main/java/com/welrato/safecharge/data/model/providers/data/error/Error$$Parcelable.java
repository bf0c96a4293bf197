/*
 * Parcels an Error as an identity id, its message and its code, with the code stored by enum name.
 * The Throwable is not written, so an Error read back has none until Error.getThrowable rebuilds
 * it from the code and message. Repeated Error objects within one parcel share a single id.
 */
package com.welrato.safecharge.data.model.providers.data.error;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Error$$Parcelable
    implements Parcelable, ParcelWrapper<com.welrato.safecharge.data.model.providers.data.error.Error>
{

  private com.welrato.safecharge.data.model.providers.data.error.Error error;

  public Error$$Parcelable(com.welrato.safecharge.data.model.providers.data.error.Error error)
  {
    this.error = error;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(error, parcel, flags, new IdentityCollection());
  }

  public static void write(com.welrato.safecharge.data.model.providers.data.error.Error error, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(error);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(error));
      parcel.writeString(error.mMessage);
      // A null code is written as a null string. Because the name is stored rather than the value,
      // reordering constants keeps parcels readable, but renaming one does not.
      parcel.writeString(error.mErrorCode == null ? null : error.mErrorCode.name());
    }
  }

  @Override
  public com.welrato.safecharge.data.model.providers.data.error.Error getParcel() {
    return error;
  }

  public static final Parcelable.Creator<Error$$Parcelable> CREATOR = new Creator<Error$$Parcelable>() {
    @Override
    public Error$$Parcelable createFromParcel(Parcel parcel) {
      return new Error$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Error$$Parcelable[] newArray(int size) {
      return new Error$$Parcelable[size];
    }
  };

  public static com.welrato.safecharge.data.model.providers.data.error.Error read(Parcel parcel,  IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An id already present returns the earlier Error. An id that is still reserved throws as an
    // instance loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.welrato.safecharge.data.model.providers.data.error.Error) identityMap.get(identity);
    }
    int key = identityMap.reserve();
    com.welrato.safecharge.data.model.providers.data.error.Error error = new com.welrato.safecharge.data.model.providers.data.error.Error();
    identityMap.put(key, error);
    error.mMessage = parcel.readString();
    String errorCodeName = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException if the name no longer matches a constant, for
    // example after a rename. A null string restores a null code.
    error.mErrorCode = errorCodeName == null ? null : Enum.valueOf(ErrorCode.class, errorCodeName);
    identityMap.put(identity, error);
    return error;
  }
}
