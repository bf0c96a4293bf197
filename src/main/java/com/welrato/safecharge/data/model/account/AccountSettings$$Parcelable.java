/*
 * Converts AccountSettings to and from a Parcel, writing the disabled card id set as a count
 * followed by each string, with -1 standing for a null set. An IdentityCollection shared with
 * enclosing writers lets a repeated instance be written once and later referenced by its id. read
 * must follow the exact order write uses.
 */
package com.welrato.safecharge.data.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AccountSettings$$Parcelable
    implements Parcelable, ParcelWrapper<AccountSettings>
{

  private AccountSettings accountSettings;

  public AccountSettings$$Parcelable(AccountSettings accountSettings) {
    this.accountSettings = accountSettings;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(accountSettings, parcel, flags, new IdentityCollection());
  }

  public static void write(AccountSettings accountSettings, Parcel parcel, int flags, IdentityCollection identityMap) {
    int mappedOutputId = identityMap .getKey(accountSettings);
    if (mappedOutputId != -1) {
      parcel .writeInt(mappedOutputId);
    } else {
      parcel .writeInt(identityMap .put(accountSettings));
      // A null set and an empty set stay distinct: null writes -1, while empty writes 0 and no
      // strings.
      if (accountSettings .disabledCardsIds == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(accountSettings .disabledCardsIds.size());
        // Strings go out in the set's iteration order, which does not matter because read collects
        // them back into a HashSet.
        for (String cardId : accountSettings .disabledCardsIds) {
          parcel .writeString(cardId);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public AccountSettings getParcel() {
    return accountSettings;
  }

  public static final Parcelable.Creator<AccountSettings$$Parcelable> CREATOR = new Creator<AccountSettings$$Parcelable>() {


    @Override
    public AccountSettings$$Parcelable createFromParcel(Parcel parcel) {
      return new AccountSettings$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public AccountSettings$$Parcelable[] newArray(int size) {
      return new AccountSettings$$Parcelable[size];
    }

  }
  ;

  public static AccountSettings read(Parcel parcel, IdentityCollection identityMap) {
    AccountSettings accountSettings;
    int id = parcel .readInt();
    if (identityMap .containsKey(id)) {
      if (identityMap .isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((AccountSettings) identityMap .get(id));
    } else {
      // Stored under a reserved key before the set is read, then under the parcel's id once
      // complete.
      int realId = identityMap .reserve();
      accountSettings = new AccountSettings();
      identityMap .put(realId, accountSettings);
      HashSet<String> hashSet;
      int size = parcel .readInt();
      if (size < 0) {
        hashSet = null;
      } else {
        // Always a HashSet, whatever Set implementation was written, pre-sized to the written
        // count.
        hashSet = new HashSet<String>(size);
        for (int i = 0; i < size; i++) {
          hashSet .add(parcel .readString());
        }
      }
      accountSettings .disabledCardsIds = hashSet;
      identityMap .put(id, accountSettings);
    }
    return accountSettings;
  }

}
