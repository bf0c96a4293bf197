package com.welrato.safecharge.view.adapters.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardCustomization$$Parcelable
    implements Parcelable, ParcelWrapper<CardCustomization>
{

  private CardCustomization cardCustomization;

  public CardCustomization$$Parcelable(CardCustomization cardCustomization) {
    this.cardCustomization = cardCustomization;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(cardCustomization, parcel, flags, new IdentityCollection());
  }

  public static void write(CardCustomization cardCustomization, Parcel parcel, int flags, IdentityCollection identityMap) {
    int mappedOutputId = identityMap .getKey(cardCustomization);
    if (mappedOutputId != -1) {
      parcel .writeInt(mappedOutputId);
    } else {
      parcel .writeInt(identityMap .put(cardCustomization));
      parcel .writeString(cardCustomization .fullName);
      parcel .writeString(cardCustomization .shortName);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public CardCustomization getParcel() {
    return cardCustomization;
  }

  public static final Parcelable.Creator<CardCustomization$$Parcelable> CREATOR = new Creator<CardCustomization$$Parcelable>() {


    @Override
    public CardCustomization$$Parcelable createFromParcel(Parcel parcel) {
      return new CardCustomization$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public CardCustomization$$Parcelable[] newArray(int size) {
      return new CardCustomization$$Parcelable[size];
    }

  }
  ;

  public static CardCustomization read(Parcel parcel, IdentityCollection identityMap) {
    CardCustomization cardCustomization;
    int id = parcel .readInt();
    if (identityMap .containsKey(id)) {
      if (identityMap .isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((CardCustomization) identityMap .get(id));
    } else {
      int realId = identityMap .reserve();
      cardCustomization = new CardCustomization();
      identityMap .put(realId, cardCustomization);
      cardCustomization .fullName = parcel .readString();
      cardCustomization .shortName = parcel .readString();
      identityMap .put(id, cardCustomization);
    }
    return cardCustomization;
  }

}
