/*
 * Lets a Credentials object travel in an Android Parcel. It writes the four strings in a fixed
 * order and rebuilds the object with its four-argument constructor. The static write and read
 * methods share a Parceler IdentityCollection, so an instance already seen in the same pass is
 * stored as its integer key only. writeToParcel and CREATOR.createFromParcel each start with an
 * empty collection, and read must take values in exactly the order write produced them.
 */
package com.welrato.safecharge.data.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Credentials$$Parcelable implements Parcelable, ParcelWrapper<Credentials> {

  private Credentials credentials;

  public Credentials$$Parcelable(Credentials credentials) {
    this.credentials = credentials;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(credentials, parcel, flags, new IdentityCollection());
  }

  public static void write(Credentials credentials, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(credentials);
    // A repeated instance writes only its key, and read turns that key back into the object it
    // built earlier.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(credentials));
      parcel.writeString(credentials.username);
      parcel.writeString(credentials.password);
      parcel.writeString(credentials.id);
      parcel.writeString(credentials.ccLast6Digits);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Credentials getParcel() {
    return credentials;
  }

  public static final Parcelable.Creator<Credentials$$Parcelable> CREATOR = new Creator<Credentials$$Parcelable>() {


    @Override
    public Credentials$$Parcelable[] newArray(int size) {
      return new Credentials$$Parcelable[size];
    }

    @Override
    public Credentials$$Parcelable createFromParcel(Parcel parcel) {
      return new Credentials$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };

  public static Credentials read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Credentials) identityMap.get(identity);
    }
    // The key is reserved before the constructor runs, so any nested read that points back to this
    // object while it is being built finds a reserved entry and throws.
    int key = identityMap.reserve();
    // Java evaluates arguments left to right, so the four readString calls fill username,
    // password, id and ccLast6Digits, which matches the write order.
    Credentials credentials = new Credentials(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    identityMap.put(key, credentials);
    identityMap.put(identity, credentials);
    return credentials;
  }

}
