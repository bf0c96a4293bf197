/*
 * Parcels a plain Result with the same identity scheme as ProviderResult$$Parcelable, but without
 * an account. It writes an id, the wrapped value, the cache flag as 1 or 0, then the error. A
 * repeated object in one parcel is written as its id alone, and read resolves that id to the
 * instance already rebuilt.
 */
package com.welrato.safecharge.data.model.providers.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.providers.data.error.Error$$Parcelable;
import com.welrato.safecharge.utils.parcel.ParcelsWrapperConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Result$$Parcelable
    implements Parcelable, ParcelWrapper<com.welrato.safecharge.data.model.providers.data.Result>
{

  private com.welrato.safecharge.data.model.providers.data.Result result;

  public Result$$Parcelable(com.welrato.safecharge.data.model.providers.data.Result result)
  {
    this.result = result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(result, parcel, flags, new IdentityCollection());
  }

  /**
   * The order here must match read: value, flag, error. For example, mUsedCache true writes 1, and
   * read turns 1 back into true, while any other int gives false.
   */
  public static void write(com.welrato.safecharge.data.model.providers.data.Result result, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(result);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(result));
      new ParcelsWrapperConverter().toParcel(result.mResult, parcel);
      parcel.writeInt(result.mUsedCache ? 1 : 0);
      Error$$Parcelable.write(result.mError, parcel, flags, identityMap);
    }
  }

  @Override
  public com.welrato.safecharge.data.model.providers.data.Result getParcel() {
    return result;
  }

  /**
   * A fresh IdentityCollection for each unmarshal keeps ids local to one parcel.
   */
  public static final Parcelable.Creator<Result$$Parcelable> CREATOR = new Creator<Result$$Parcelable>() {
    @Override
    public Result$$Parcelable createFromParcel(Parcel parcel) {
      return new Result$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Result$$Parcelable[] newArray(int size) {
      return new Result$$Parcelable[size];
    }
  };

  /**
   * A reserved id found on read means the object refers to itself before it is finished, so this
   * throws rather than return a half-built Result. Otherwise the new instance is registered before
   * its fields are read, so nested references resolve to it.
   */
  public static com.welrato.safecharge.data.model.providers.data.Result read(Parcel parcel,  IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.welrato.safecharge.data.model.providers.data.Result) identityMap.get(identity);
    }
    int key = identityMap.reserve();
    com.welrato.safecharge.data.model.providers.data.Result result = new com.welrato.safecharge.data.model.providers.data.Result();
    identityMap.put(key, result);
    result.mResult = new ParcelsWrapperConverter().fromParcel(parcel);
    result.mUsedCache = parcel.readInt() == 1;
    result.mError = Error$$Parcelable.read(parcel, identityMap);
    identityMap.put(identity, result);
    return result;
  }
}
