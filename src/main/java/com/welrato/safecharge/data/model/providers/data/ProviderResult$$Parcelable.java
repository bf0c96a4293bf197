/*
 * Writes a ProviderResult into an Android Parcel and rebuilds it, using Parceler's identity
 * scheme. An object met twice in one parcel is written once and later referenced by its integer
 * id. Fields go out and come back in one fixed order: account, wrapped result, cache flag as an
 * int, then error. The static write and read pass one IdentityCollection through the whole object
 * graph.
 */
package com.welrato.safecharge.data.model.providers.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.account.CCAccount$$Parcelable;
import com.welrato.safecharge.data.model.providers.data.error.Error$$Parcelable;
import com.welrato.safecharge.utils.parcel.ParcelsWrapperConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProviderResult$$Parcelable
    implements Parcelable, ParcelWrapper<com.welrato.safecharge.data.model.providers.data.ProviderResult>
{

  private com.welrato.safecharge.data.model.providers.data.ProviderResult providerResult;

  public ProviderResult$$Parcelable(com.welrato.safecharge.data.model.providers.data.ProviderResult providerResult)
  {
    this.providerResult = providerResult;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(providerResult, parcel, flags, new IdentityCollection());
  }

  /**
   * A known instance writes only its id. Otherwise put assigns a new id, which is written first
   * and followed by the fields. Any change to this order needs the same change in read, or every
   * later field is misread.
   */
  public static void write(com.welrato.safecharge.data.model.providers.data.ProviderResult providerResult, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(providerResult);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(providerResult));
      CCAccount$$Parcelable.write(providerResult.mAccount, parcel, flags, identityMap);
      new ParcelsWrapperConverter().toParcel(providerResult.mResult, parcel);
      parcel.writeInt(providerResult.mUsedCache ? 1 : 0);
      Error$$Parcelable.write(providerResult.mError, parcel, flags, identityMap);
    }
  }

  @Override
  public com.welrato.safecharge.data.model.providers.data.ProviderResult getParcel() {
    return providerResult;
  }

  /**
   * Android uses this field to unmarshal the wrapper. Each call starts a fresh IdentityCollection,
   * so ids only refer to objects within one parcel.
   */
  public static final Parcelable.Creator<ProviderResult$$Parcelable> CREATOR = new Creator<ProviderResult$$Parcelable>() {
    @Override
    public ProviderResult$$Parcelable createFromParcel(Parcel parcel) {
      return new ProviderResult$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ProviderResult$$Parcelable[] newArray(int size) {
      return new ProviderResult$$Parcelable[size];
    }
  };

  /**
   * Reads the id first. A known id returns the instance already built, but a reserved id means
   * that object is still being built, so it is rejected as a loop. A new instance is stored under
   * a reserved key before its fields are read, so nested references to it resolve. It is then
   * stored under the id that was read. The cache flag is true only when the int is exactly 1.
   */
  public static com.welrato.safecharge.data.model.providers.data.ProviderResult read(Parcel parcel,  IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.welrato.safecharge.data.model.providers.data.ProviderResult) identityMap.get(identity);
    }
    int key = identityMap.reserve();
    com.welrato.safecharge.data.model.providers.data.ProviderResult providerResult = new com.welrato.safecharge.data.model.providers.data.ProviderResult();
    identityMap.put(key, providerResult);
    providerResult.mAccount = CCAccount$$Parcelable.read(parcel, identityMap);
    providerResult.mResult = new ParcelsWrapperConverter().fromParcel(parcel);
    providerResult.mUsedCache = parcel.readInt() == 1;
    providerResult.mError = Error$$Parcelable.read(parcel, identityMap);
    identityMap.put(identity, providerResult);
    return providerResult;
  }
}
