/*
 * Flattens an AllCardsChargesData into an Android Parcel and rebuilds it. It uses Parceler's
 * IdentityCollection so that an object reached twice is written once and is referenced later by
 * its integer key. writeToParcel and CREATOR each start a fresh collection and then hand off to
 * the static write and read methods, which also serve as entry points when this object is nested
 * in another record. Each list is written as a count followed by its elements: each card goes to
 * CardChargesData$$Parcelable and each monthly total goes to MonthChargeDataExtended$$Parcelable,
 * both with the same collection. read must consume fields in exactly the order that write emits
 * them.
 */
package com.welrato.safecharge.view.adapters.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.MonthChargeDataExtended;
import com.welrato.safecharge.data.model.MonthChargeDataExtended$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AllCardsChargesData$$Parcelable
    implements Parcelable, ParcelWrapper<com.welrato.safecharge.view.adapters.data.AllCardsChargesData>
{

    private com.welrato.safecharge.view.adapters.data.AllCardsChargesData allCardsChargesData;
    /**
     * Android uses this to rebuild the wrapper. Each createFromParcel call makes its own identity
     * collection, so keys from one parcel are never seen while reading another.
     */
    public static final Creator<AllCardsChargesData$$Parcelable> CREATOR = new Creator<AllCardsChargesData$$Parcelable>() {


        public AllCardsChargesData$$Parcelable createFromParcel(Parcel parcel) {
            return new AllCardsChargesData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public AllCardsChargesData$$Parcelable[] newArray(int size) {
            return new AllCardsChargesData$$Parcelable[size] ;
        }

    } ;

    public AllCardsChargesData$$Parcelable(AllCardsChargesData allCardsChargesData) {
        this.allCardsChargesData = allCardsChargesData;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(allCardsChargesData, parcel, flags, new IdentityCollection());
    }

    public static void write(AllCardsChargesData allCardsChargesData, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written in this parcel. Otherwise only its key is
        // written, so a shared card or month record appears in full just once.
        int identity = identityMap .getKey(allCardsChargesData);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(allCardsChargesData));
            // A null list is written as -1, which keeps it distinct from an empty list that writes
            // 0. For example, two cards write 2 followed by two card records.
            if (allCardsChargesData .mCardChargesDatas == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(allCardsChargesData .mCardChargesDatas.size());
                for (CardChargesData cardChargesData : allCardsChargesData .mCardChargesDatas) {
                    CardChargesData$$Parcelable.write(cardChargesData, parcel, flags, identityMap);
                }
            }
            if (allCardsChargesData .mTotalCharges == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(allCardsChargesData .mTotalCharges.size());
                for (MonthChargeDataExtended monthChargeDataExtended : allCardsChargesData .mTotalCharges) {
                    MonthChargeDataExtended$$Parcelable.write(monthChargeDataExtended, parcel, flags, identityMap);
                }
            }
        }
    }

    public AllCardsChargesData getParcel() {
        return allCardsChargesData;
    }

    public static AllCardsChargesData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A key already in the collection is a back-reference to an object read earlier in this
        // parcel. If that key is still only reserved, the object is still being built and the
        // reference cannot be resolved.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AllCardsChargesData) identityMap .get(identity);
        }
        // The empty instance is registered before its lists are read, so nested records that point
        // back to it resolve to this same object.
        int reservedKey = identityMap .reserve();
        AllCardsChargesData allCardsChargesData = new AllCardsChargesData();
        identityMap .put(reservedKey, allCardsChargesData);
        int cardCount = parcel .readInt();
        ArrayList<CardChargesData> cardChargesDatas;
        // Any negative count, such as the -1 written for a null list, restores null rather than an
        // empty list.
        if (cardCount < 0) {
            cardChargesDatas = null;
        } else {
            cardChargesDatas = new ArrayList<>(cardCount);
            for (int i = 0; i < cardCount; i++) {
                cardChargesDatas .add(CardChargesData$$Parcelable.read(parcel, identityMap));
            }
        }
        allCardsChargesData .mCardChargesDatas = cardChargesDatas;
        int totalCount = parcel .readInt();
        ArrayList<MonthChargeDataExtended> totalCharges;
        if (totalCount < 0) {
            totalCharges = null;
        } else {
            totalCharges = new ArrayList<>(totalCount);
            for (int i = 0; i < totalCount; i++) {
                totalCharges .add(MonthChargeDataExtended$$Parcelable.read(parcel, identityMap));
            }
        }
        allCardsChargesData .mTotalCharges = totalCharges;
        // The finished object is also stored under the identity read from the parcel, so later
        // back-references carrying that number find it.
        identityMap .put(identity, allCardsChargesData);
        return allCardsChargesData;
    }

}
