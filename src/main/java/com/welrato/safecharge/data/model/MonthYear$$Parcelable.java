/*
 * Writes a MonthYear into an Android Parcel and rebuilds it. An IdentityCollection is shared with
 * any enclosing writer, so an instance reached twice is written once and is then referred to by
 * id. write emits the id, then the month through Month$$Parcelable, then the year behind a
 * presence flag. read consumes the same sequence in the same order, so the two must change
 * together.
 */
package com.welrato.safecharge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MonthYear$$Parcelable
    implements Parcelable, ParcelWrapper<MonthYear>
{

  private MonthYear monthYear;

  public MonthYear$$Parcelable(MonthYear monthYear) {
    this.monthYear = monthYear;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(monthYear, parcel, flags, new IdentityCollection());
  }

  public static void write(MonthYear monthYear, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this instance has not been written yet in this pass; otherwise only its earlier id
    // goes out, and read resolves that id from its own map.
    int mappedOutputId = identityMap .getKey(monthYear);
    if (mappedOutputId != -1) {
      parcel .writeInt(mappedOutputId);
    } else {
      parcel .writeInt(identityMap .put(monthYear));
      Month$$Parcelable.write(monthYear .month, parcel, flags, identityMap);
      // Nullable year: -1 alone stands for null, otherwise 1 is followed by the value, e.g. 2024
      // becomes 1, 2024; read checks the flag before reading a second int.
      if (monthYear .year == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(monthYear .year);
      }
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public MonthYear getParcel() {
    return monthYear;
  }

  public static final Parcelable.Creator<MonthYear$$Parcelable> CREATOR = new Creator<MonthYear$$Parcelable>() {


    @Override
    public MonthYear$$Parcelable createFromParcel(Parcel parcel) {
      return new MonthYear$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public MonthYear$$Parcelable[] newArray(int size) {
      return new MonthYear$$Parcelable[size];
    }

  }
  ;

  public static MonthYear read(Parcel parcel, IdentityCollection identityMap) {
    MonthYear monthYear;
    int id = parcel .readInt();
    if (identityMap .containsKey(id)) {
      // A reserved entry belongs to an object still being built, so reaching it again is treated
      // as an unresolvable cycle and reading stops.
      if (identityMap .isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((MonthYear) identityMap .get(id));
    } else {
      // The new instance is stored under a reserved key before its month is read, and under the
      // parcel's id once complete.
      int realId = identityMap .reserve();
      monthYear = new MonthYear();
      identityMap .put(realId, monthYear);
      monthYear .month = Month$$Parcelable.read(parcel, identityMap);
      monthYear .year = parcel .readInt()<0 ? null : parcel .readInt();
      identityMap .put(id, monthYear);
    }
    return monthYear;
  }

}
