/*
 * Writes an AccountState into a Parcel and restores it, passing its single lastError field to
 * SCError$$Parcelable with the same IdentityCollection. Sharing that collection lets an instance
 * met again within one write be emitted as just its id. On read, that id returns the object
 * already built.
 */
package com.welrato.safecharge.data.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.exceptions.SCError$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AccountState$$Parcelable
    implements Parcelable, ParcelWrapper<AccountState>
{

  private AccountState accountState;

  public AccountState$$Parcelable(AccountState accountState) {
    this.accountState = accountState;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(accountState, parcel, flags, new IdentityCollection());
  }

  public static void write(AccountState accountState, Parcel parcel, int flags, IdentityCollection identityMap) {
    int mappedOutputId = identityMap .getKey(accountState);
    if (mappedOutputId != -1) {
      parcel .writeInt(mappedOutputId);
    } else {
      parcel .writeInt(identityMap .put(accountState));
      // Reusing identityMap here means an SCError already written elsewhere in this pass is
      // emitted as a reference rather than a copy.
      SCError$$Parcelable.write(accountState .lastError, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public AccountState getParcel() {
    return accountState;
  }

  public static final Parcelable.Creator<AccountState$$Parcelable> CREATOR = new Creator<AccountState$$Parcelable>() {


    @Override
    public AccountState$$Parcelable createFromParcel(Parcel parcel) {
      return new AccountState$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public AccountState$$Parcelable[] newArray(int size) {
      return new AccountState$$Parcelable[size];
    }

  }
  ;

  public static AccountState read(Parcel parcel, IdentityCollection identityMap) {
    AccountState accountState;
    int id = parcel .readInt();
    if (identityMap .containsKey(id)) {
      // A reserved entry marks an object still under construction, so meeting it again is treated
      // as a cycle and reading stops with an exception.
      if (identityMap .isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((AccountState) identityMap .get(id));
    } else {
      // The new instance is stored under a reserved key before lastError is read, and under the
      // parcel's id afterwards, so a later reference to that id returns this object.
      int realId = identityMap .reserve();
      accountState = new AccountState();
      identityMap .put(realId, accountState);
      accountState .lastError = SCError$$Parcelable.read(parcel, identityMap);
      identityMap .put(id, accountState);
    }
    return accountState;
  }

}
