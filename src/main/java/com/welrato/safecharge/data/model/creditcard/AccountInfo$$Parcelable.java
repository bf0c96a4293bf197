/*
 * Lets an AccountInfo travel in an Android Parcel. The Owner is written first through
 * Owner$$Parcelable with the same IdentityCollection, then the username, then the nullable version
 * as a presence marker followed by its value. read follows the same order and returns the earlier
 * instance when a key repeats, so shared objects stay shared. writeToParcel and
 * CREATOR.createFromParcel each start with an empty collection.
 */
package com.welrato.safecharge.data.model.creditcard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AccountInfo$$Parcelable implements Parcelable, ParcelWrapper<AccountInfo> {

  private AccountInfo accountInfo;

  public AccountInfo$$Parcelable(AccountInfo accountInfo) {
    this.accountInfo = accountInfo;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(accountInfo, parcel, flags, new IdentityCollection());
  }

  public static void write(AccountInfo accountInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(accountInfo);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(accountInfo));
      // Passing identityMap on to the Owner write means an Owner referenced more than once in the
      // same parcel is stored in full once and by key after that.
      Owner$$Parcelable.write(accountInfo.owner, parcel, flags, identityMap);
      parcel.writeString(accountInfo.username);
      // A null Integer can't be passed to writeInt, so a marker goes first. Version 17 is written
      // as 1 then 17, and null is written as -1 alone.
      if (accountInfo.version == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(accountInfo.version);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public AccountInfo getParcel() {
    return accountInfo;
  }

  public static final Parcelable.Creator<AccountInfo$$Parcelable> CREATOR = new Creator<AccountInfo$$Parcelable>() {


    @Override
    public AccountInfo$$Parcelable[] newArray(int size) {
      return new AccountInfo$$Parcelable[size];
    }

    @Override
    public AccountInfo$$Parcelable createFromParcel(Parcel parcel) {
      return new AccountInfo$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };

  public static AccountInfo read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (AccountInfo) identityMap.get(identity);
    }
    // The key is reserved before the Owner is read, so if the Owner's data points back to this
    // AccountInfo, the reserved entry raises the instance-loop exception instead of returning a
    // half-built object.
    int key = identityMap.reserve();
    // Arguments are evaluated left to right, so the Owner is read before the username, which
    // matches the write order.
    AccountInfo accountInfo = new AccountInfo(Owner$$Parcelable.read(parcel, identityMap), parcel.readString());
    identityMap.put(key, accountInfo);
    // a negative marker means the version was written as null
    accountInfo.version = ((parcel.readInt() < 0)
        ? null
        : parcel.readInt());
    // version has replaced the constructor's CURRENT_VERSION by this point, so a version written
    // as null is still null after reading.
    identityMap.put(identity, accountInfo);
    return accountInfo;
  }

}
