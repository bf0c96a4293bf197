/*
 * Writes an Owner into an Android Parcel and rebuilds it through Parceler's ParcelWrapper. The
 * identity id goes first, then, for an owner not yet written to this parcel, its six string
 * fields. read consumes them in the same order and returns one shared instance for a repeated id
 * through the IdentityCollection. Adding a field to Owner means adding it at the same position in
 * both write and read.
 */
package com.welrato.safecharge.data.model.creditcard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Owner$$Parcelable
    implements Parcelable, ParcelWrapper<Owner>
{

  private Owner owner;

  public Owner$$Parcelable(Owner owner) {
    this.owner = owner;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(owner, parcel, flags, new IdentityCollection());
  }

  public static void write(Owner owner, Parcel parcel, int flags, IdentityCollection identityMap) {
    int mappedOutputId = identityMap .getKey(owner);
    // An owner already in this parcel is written as its earlier id only, without its fields.
    if (mappedOutputId != -1) {
      parcel .writeInt(mappedOutputId);
    } else {
      parcel .writeInt(identityMap .put(owner));
      // Parcel.writeString accepts null, so an Owner with missing names or contact details still
      // round-trips, with nulls.
      parcel .writeString(owner .firstName);
      parcel .writeString(owner .lastName);
      parcel .writeString(owner .fullName);
      parcel .writeString(owner .idNumber);
      parcel .writeString(owner .email);
      parcel .writeString(owner .phoneNumber);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public Owner getParcel() {
    return owner;
  }

  /**
   * Android uses this CREATOR field to rebuild Owner$$Parcelable objects from a parcel and to
   * allocate arrays of them.
   */
  public static final Parcelable.Creator<Owner$$Parcelable> CREATOR = new Creator<Owner$$Parcelable>() {


    @Override
    public Owner$$Parcelable createFromParcel(Parcel parcel) {
      return new Owner$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Owner$$Parcelable[] newArray(int size) {
      return new Owner$$Parcelable[size];
    }

  }
  ;

  public static Owner read(Parcel parcel, IdentityCollection identityMap) {
    Owner owner;
    int id = parcel .readInt();
    if (identityMap .containsKey(id)) {
      // A reserved id that is met again means the owner refers back to itself while it is still
      // being built.
      if (identityMap .isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((Owner) identityMap .get(id));
    } else {
      // The slot is reserved before the fields are read so that the loop check can recognise the
      // half-built owner.
      int realId = identityMap .reserve();
      owner = new Owner();
      identityMap .put(realId, owner);
      // The read order mirrors the write order exactly; any mismatch would shift every later
      // string into the wrong field.
      owner .firstName = parcel .readString();
      owner .lastName = parcel .readString();
      owner .fullName = parcel .readString();
      owner .idNumber = parcel .readString();
      owner .email = parcel .readString();
      owner .phoneNumber = parcel .readString();
      identityMap .put(id, owner);
    }
    return owner;
  }

}
