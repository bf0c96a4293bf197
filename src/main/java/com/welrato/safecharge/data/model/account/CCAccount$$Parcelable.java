/*
 * Serializes a CCAccount into a Parcel and back, writing its account state, credentials, raw id,
 * provider name and settings in that order. Each nested object goes through its own $$Parcelable
 * class with the shared IdentityCollection, so a second reference to an object already written
 * becomes a plain id. read must mirror the field order exactly.
 */
package com.welrato.safecharge.data.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CCAccount$$Parcelable
    implements Parcelable, ParcelWrapper<CCAccount>
{

  private CCAccount ccAccount;

  public CCAccount$$Parcelable(CCAccount ccAccount) {
    this.ccAccount = ccAccount;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(ccAccount, parcel, flags, new IdentityCollection());
  }

  public static void write(CCAccount ccAccount, Parcel parcel, int flags, IdentityCollection identityMap) {
    int mappedOutputId = identityMap .getKey(ccAccount);
    if (mappedOutputId != -1) {
      parcel .writeInt(mappedOutputId);
    } else {
      parcel .writeInt(identityMap .put(ccAccount));
      AccountState$$Parcelable.write(ccAccount .accountState, parcel, flags, identityMap);
      Credentials$$Parcelable.write(ccAccount .credentials, parcel, flags, identityMap);
      // The raw id field is written, not getId(), so an id never computed stays null after reading
      // and is derived on first access.
      parcel .writeString(ccAccount .id);
      // The provider enum travels as its constant name, with null written as a null string.
      parcel .writeString(ccAccount .ccProvider == null ? null : ccAccount .ccProvider.name());
      AccountSettings$$Parcelable.write(ccAccount .accountSettings, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public CCAccount getParcel() {
    return ccAccount;
  }

  public static final Parcelable.Creator<CCAccount$$Parcelable> CREATOR = new Creator<CCAccount$$Parcelable>() {


    @Override
    public CCAccount$$Parcelable createFromParcel(Parcel parcel) {
      return new CCAccount$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public CCAccount$$Parcelable[] newArray(int size) {
      return new CCAccount$$Parcelable[size];
    }

  }
  ;

  public static CCAccount read(Parcel parcel, IdentityCollection identityMap) {
    CCAccount ccAccount;
    int id = parcel .readInt();
    if (identityMap .containsKey(id)) {
      if (identityMap .isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((CCAccount) identityMap .get(id));
    } else {
      // The no-arg constructor sets default state and settings objects, which the reads below then
      // replace.
      int realId = identityMap .reserve();
      ccAccount = new CCAccount();
      identityMap .put(realId, ccAccount);
      ccAccount .accountState = AccountState$$Parcelable.read(parcel, identityMap);
      ccAccount .credentials = Credentials$$Parcelable.read(parcel, identityMap);
      ccAccount .id = parcel .readString();
      String providerName = parcel .readString();
      CCProviderEnum ccProvider;
      // A null name restores a null provider; otherwise valueOf throws IllegalArgumentException if
      // no constant has that name.
      ccProvider = ((providerName == null ) ? null : CCProviderEnum.valueOf(providerName));
      ccAccount .ccProvider = ccProvider;
      ccAccount .accountSettings = AccountSettings$$Parcelable.read(parcel, identityMap);
      identityMap .put(id, ccAccount);
    }
    return ccAccount;
  }

}
