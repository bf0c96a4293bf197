/*
 * Lets a BankAccount travel in an Android Parcel. It writes bank name, bank id, branch id and
 * account number in that order and rebuilds the object with the four-argument constructor. The
 * static write and read methods share a Parceler IdentityCollection, so an instance already seen
 * in the same pass is stored as its integer key only. writeToParcel and CREATOR.createFromParcel
 * each start with an empty collection.
 */
package com.welrato.safecharge.data.model.creditcard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BankAccount$$Parcelable implements Parcelable, ParcelWrapper<BankAccount> {

  private BankAccount bankAccount;

  public BankAccount$$Parcelable(BankAccount bankAccount) {
    this.bankAccount = bankAccount;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(bankAccount, parcel, flags, new IdentityCollection());
  }

  public static void write(BankAccount bankAccount, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(bankAccount);
    // A repeated instance writes only its key, and read turns that key back into the object it
    // built earlier.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(bankAccount));
      parcel.writeString(bankAccount.bankName);
      parcel.writeString(bankAccount.bankId);
      parcel.writeString(bankAccount.branchId);
      parcel.writeString(bankAccount.accountNumber);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public BankAccount getParcel() {
    return bankAccount;
  }

  public static final Parcelable.Creator<BankAccount$$Parcelable> CREATOR = new Creator<BankAccount$$Parcelable>() {


    @Override
    public BankAccount$$Parcelable[] newArray(int size) {
      return new BankAccount$$Parcelable[size];
    }

    @Override
    public BankAccount$$Parcelable createFromParcel(Parcel parcel) {
      return new BankAccount$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };

  public static BankAccount read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BankAccount) identityMap.get(identity);
    }
    // The key is reserved before the constructor runs, so any nested read that points back to this
    // object while it is being built finds a reserved entry and throws.
    int key = identityMap.reserve();
    // Java evaluates arguments left to right, so the reads fill bankName, bankId, branchId and
    // accountNumber, which matches the write order.
    BankAccount bankAccount = new BankAccount(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    identityMap.put(key, bankAccount);
    identityMap.put(identity, bankAccount);
    return bankAccount;
  }

}
