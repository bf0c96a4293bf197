/*
 * Writes a CardChargesData to a Parcel and rebuilds it through Parceler's IdentityCollection, so a
 * record seen twice is stored once and afterwards only as its integer key. write emits the
 * identity, then the card customization, then the provider result, then the month list as a count
 * plus records, passing the same collection to each nested write. read consumes these in that same
 * order and assigns the package-private fields directly.
 */
package com.welrato.safecharge.view.adapters.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.MonthChargeData;
import com.welrato.safecharge.data.model.MonthChargeData$$Parcelable;
import com.welrato.safecharge.data.model.providers.data.ProviderResult$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardChargesData$$Parcelable
    implements Parcelable, ParcelWrapper<com.welrato.safecharge.view.adapters.data.CardChargesData>
{

    private com.welrato.safecharge.view.adapters.data.CardChargesData cardChargesData;
    /**
     * Each createFromParcel call starts an empty identity collection, so keys are scoped to one
     * parcel.
     */
    public static final Creator<CardChargesData$$Parcelable> CREATOR = new Creator<CardChargesData$$Parcelable>() {


        public CardChargesData$$Parcelable createFromParcel(Parcel parcel) {
            return new CardChargesData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public CardChargesData$$Parcelable[] newArray(int size) {
            return new CardChargesData$$Parcelable[size] ;
        }

    } ;

    public CardChargesData$$Parcelable(CardChargesData cardChargesData) {
        this.cardChargesData = cardChargesData;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(cardChargesData, parcel, flags, new IdentityCollection());
    }

    public static void write(CardChargesData cardChargesData, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key of -1 means the card has not been written yet in this parcel. Otherwise only its
        // key is emitted, and read returns the instance it already built.
        int identity = identityMap .getKey(cardChargesData);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(cardChargesData));
            CardCustomization$$Parcelable.write(cardChargesData .mCardCustomization, parcel, flags, identityMap);
            ProviderResult$$Parcelable.write(cardChargesData .mProviderResult, parcel, flags, identityMap);
            // A null month list is written as -1 so it can be told apart from an empty list, which
            // writes 0 and no records. Three months write 3 followed by three records.
            if (cardChargesData .mMonthChargeDatas == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(cardChargesData .mMonthChargeDatas.size());
                for (MonthChargeData monthChargeData : cardChargesData .mMonthChargeDatas) {
                    MonthChargeData$$Parcelable.write(monthChargeData, parcel, flags, identityMap);
                }
            }
        }
    }

    public CardChargesData getParcel() {
        return cardChargesData;
    }

    public static CardChargesData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // An identity that is still reserved belongs to a card whose fields are still being
            // read. Returning it would hand out a half-built object, so the read stops with an
            // exception instead.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CardChargesData) identityMap .get(identity);
        }
        int reservedKey = identityMap .reserve();
        CardChargesData cardChargesData = new CardChargesData();
        // The empty card is registered before nested records are read, so a nested back-reference
        // to this card resolves to it.
        identityMap .put(reservedKey, cardChargesData);
        cardChargesData .mCardCustomization = CardCustomization$$Parcelable.read(parcel, identityMap);
        cardChargesData .mProviderResult = ProviderResult$$Parcelable.read(parcel, identityMap);
        int monthCount = parcel .readInt();
        ArrayList<MonthChargeData> monthChargeDatas;
        if (monthCount < 0) {
            monthChargeDatas = null;
        } else {
            monthChargeDatas = new ArrayList<>(monthCount);
            for (int i = 0; i < monthCount; i++) {
                monthChargeDatas .add(MonthChargeData$$Parcelable.read(parcel, identityMap));
            }
        }
        cardChargesData .mMonthChargeDatas = monthChargeDatas;
        // The finished card is also stored under the identity number taken from the parcel.
        identityMap .put(identity, cardChargesData);
        return cardChargesData;
    }

}
