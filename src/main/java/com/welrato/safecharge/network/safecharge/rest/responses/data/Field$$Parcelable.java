/*
 * Parcel form of Field. After the identity int, the only stored value is the type, written as the
 * enum constant's Java name, such as FULL_NAME, not its JSON name "full_name", or as a null string
 * when there is no type. Read and write must keep this single-string layout in step.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Field$$Parcelable
    implements Parcelable, ParcelWrapper<Field>
{

    public static final Parcelable.Creator<Field$$Parcelable> CREATOR = new Creator<Field$$Parcelable>() {


        public Field$$Parcelable createFromParcel(Parcel parcel) {
            return new Field$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Field$$Parcelable[] newArray(int size) {
            return new Field$$Parcelable[size] ;
        }

    }
    ;
    private Field field;

    public Field$$Parcelable(Field field) {
        this.field = field;
    }

    /**
     * Registered under its reservation before the type is read, then under its own identity; a
     * second read of the same identity returns that instance.
     */
    public static Field read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // Reserve a slot first so nested references to this instance can be resolved
            int reservation = identityMap.reserve();
            Field field = new Field();
            identityMap.put(reservation, field);
            String s = parcel.readString();
            // Enum.valueOf turns the name back into a constant and throws IllegalArgumentException
            // for a name that is not one of Field.Type's constants; a null string restores a null
            // type.
            field.type = s != null ? Enum.valueOf(Field.Type.class, s) : null;
            identityMap.put(identity, field);
            return field;
        } else {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Field)identityMap.get(identity);
        }
    }

    public static void write(Field field, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(field);
        if (identity != -1) {
            // Already written: only a back-reference is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(field));
            if (field.type == null) {
                parcel.writeString(null);
            } else {
                parcel.writeString(field.type.name());
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public Field getParcel() {
        return field;
    }

    /**
     * Starts a fresh identity map, so identities only refer within this one parcel write.
     */
    public void writeToParcel(Parcel parcel, int i) {
        write(field, parcel, i, new IdentityCollection());
    }

}
