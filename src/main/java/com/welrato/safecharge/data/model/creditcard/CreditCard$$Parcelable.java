/*
 * Writes a CreditCard into an Android Parcel and rebuilds it field by field, in one fixed order
 * that read and write must keep in step. An IdentityCollection, shared with the nested Charge and
 * BankAccount readers and writers, gives each object an integer key, so an object met twice is
 * written once and afterwards referenced by key alone. Nullable boxed values travel as an int
 * flag, -1 for null and 1 otherwise, followed by the value when present. The rebuilt card goes
 * through the CreditCard constructor, and the stored id and version are then put back over the
 * ones the constructor sets.
 */
package com.welrato.safecharge.data.model.creditcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.Charge$$Parcelable;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.threeten.bp.LocalDate;

public class CreditCard$$Parcelable implements Parcelable, ParcelWrapper<com.welrato.safecharge.data.model.creditcard.CreditCard> {

    /**
     * The card wrapped for writing, or the card just read when built by CREATOR; getParcel returns
     * it.
     */
    private com.welrato.safecharge.data.model.creditcard.CreditCard creditCard;

    public CreditCard$$Parcelable(com.welrato.safecharge.data.model.creditcard.CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public static final Parcelable.Creator<CreditCard$$Parcelable> CREATOR = new Creator<CreditCard$$Parcelable>() {
        @Override
        public CreditCard$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for each top-level parcel, so keys from one parcel never
            // resolve objects from another.
            return new CreditCard$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CreditCard$$Parcelable[] newArray(int size) {
            return new CreditCard$$Parcelable[size];
        }
    };

    public static com.welrato.safecharge.data.model.creditcard.CreditCard read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is the key that write assigned; a key already in the map means the card
        // was written in full earlier and only this key follows.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key has no object yet, so meeting it means the card is referenced from
            // inside its own fields while it is still being read.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.welrato.safecharge.data.model.creditcard.CreditCard) identityMap.get(identity);
        }
        // Holds a slot in the identity map until the card exists; the nested Charge and
        // BankAccount reads below use the same map.
        int reservedId = identityMap.reserve();
        String providerName = parcel.readString();
        // Enums travel by name; Enum.valueOf throws IllegalArgumentException if the name matches
        // no constant.
        CCProviderEnum provider = providerName == null ? null : Enum.valueOf(CCProviderEnum.class, providerName);
        String accountId = parcel.readString();
        String statusName = parcel.readString();
        Status status = statusName == null ? null : Enum.valueOf(Status.class, statusName);
        String cardImageUrl = parcel.readString();
        String cardShortName = parcel.readString();
        String last4Dig = parcel.readString();
        // Flag, then value: a written -1 gives null and no float is read, while a written 1
        // followed by 12.5f reads back as 12.5.
        Float creditRemaining = parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat());
        Float creditUsed = parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat());
        Float creditTotal = parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat());
        String creditCurrencyCode = parcel.readString();
        // LocalDate values use Java serialization, so this cast must match what write stored in
        // the same slot.
        LocalDate nextChargeLocalDate = (LocalDate) parcel.readSerializable();
        LocalDate lastChargeLocalDate = (LocalDate) parcel.readSerializable();
        int chargeCount = parcel.readInt();
        ArrayList<Charge> monthsCharges;
        // A count of -1 marks a null list; a count of 0 gives an empty list.
        if (chargeCount < 0) {
            monthsCharges = null;
        } else {
            monthsCharges = new ArrayList<>(chargeCount);
            for (int index = 0; index < chargeCount; index++) {
                // Each charge is read with the shared identity map, so a charge that was written
                // only as a key resolves to the instance already built.
                monthsCharges.add(Charge$$Parcelable.read(parcel, identityMap));
            }
        }
        Integer payDay = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        // Boolean as a presence flag, then 1 for true and any other int for false.
        Boolean isDirectCard = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        BankAccount bankAccount = BankAccount$$Parcelable.read(parcel, identityMap);
        String lastDigitsExtended = parcel.readString();
        String holderFullName = parcel.readString();
        String holderFirstName = parcel.readString();
        String holderLastName = parcel.readString();
        String holderId = parcel.readString();
        String consumerClub = parcel.readString();
        LocalDate expirationLocalDate = (LocalDate) parcel.readSerializable();
        Boolean isIssuedByProvider = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        String cardTypeCode = parcel.readString();
        // The constructor runs processMonthCharges on the list read above and sets its own id and
        // version, which the two reads below then overwrite.
        CreditCard creditCard = new CreditCard(provider, accountId, status, cardImageUrl, cardShortName, last4Dig,
                creditRemaining, creditUsed, creditTotal, creditCurrencyCode, nextChargeLocalDate, lastChargeLocalDate,
                monthsCharges, payDay, isDirectCard, bankAccount, lastDigitsExtended, holderFullName, holderFirstName,
                holderLastName, holderId, consumerClub, expirationLocalDate, isIssuedByProvider, cardTypeCode);
        // Replaces the reservation with the finished card before the trailing fields are read.
        identityMap.put(reservedId, creditCard);
        // The id and version were written last, so they are read last and override what the
        // constructor derived, keeping an id that was set separately.
        creditCard.id = parcel.readString();
        creditCard.version = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        identityMap.put(identity, creditCard);
        return creditCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map for each top-level write, matching the one CREATOR uses on read.
        write(creditCard, parcel, flags, new IdentityCollection());
    }

    public static void write(com.welrato.safecharge.data.model.creditcard.CreditCard creditCard, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means this card has not yet been written into this parcel.
        int identity = identityMap.getKey(creditCard);
        if (identity != -1) {
            // Only the key is written; read returns the instance it already built for that key.
            parcel.writeInt(identity);
        }
        else {
            // put records the card and returns its new key, which starts the full record.
            parcel.writeInt(identityMap.put(creditCard));
            parcel.writeString(creditCard.provider == null ? null : creditCard.provider.name());
            parcel.writeString(creditCard.accountId);
            parcel.writeString(creditCard.status == null ? null : creditCard.status.name());
            parcel.writeString(creditCard.cardImageUrl);
            parcel.writeString(creditCard.cardShortName);
            parcel.writeString(creditCard.last4Dig);
            if (creditCard.creditRemaining == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeFloat(creditCard.creditRemaining);
            }
            if (creditCard.creditUsed == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeFloat(creditCard.creditUsed);
            }
            if (creditCard.creditTotal == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeFloat(creditCard.creditTotal);
            }
            parcel.writeString(creditCard.creditCurrencyCode);
            parcel.writeSerializable(creditCard.nextChargeLocalDate);
            parcel.writeSerializable(creditCard.lastChargeLocalDate);
            List<Charge> monthsCharges = creditCard.monthsCharges;
            if (monthsCharges == null) {
                parcel.writeInt(-1);
            }
            else {
                // The size comes before the elements so that read can size its list; each charge
                // goes through the same identity map.
                parcel.writeInt(monthsCharges.size());
                for (Charge charge : creditCard.monthsCharges) {
                    Charge$$Parcelable.write(charge, parcel, flags, identityMap);
                }
            }
            if (creditCard.payDay == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(creditCard.payDay);
            }
            if (creditCard.isDirectCard == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(creditCard.isDirectCard ? 1 : 0);
            }
            BankAccount$$Parcelable.write(creditCard.bankAccount, parcel, flags, identityMap);
            parcel.writeString(creditCard.lastDigitsExtended);
            parcel.writeString(creditCard.holderFullName);
            parcel.writeString(creditCard.holderFirstName);
            parcel.writeString(creditCard.holderLastName);
            parcel.writeString(creditCard.holderId);
            parcel.writeString(creditCard.consumerClub);
            parcel.writeSerializable(creditCard.expirationLocalDate);
            if (creditCard.isIssuedByProvider == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(creditCard.isIssuedByProvider ? 1 : 0);
            }
            parcel.writeString(creditCard.cardTypeCode);
            // Written after every constructor argument, to match the order read uses to restore
            // them after construction.
            parcel.writeString(creditCard.id);
            if (creditCard.version == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(creditCard.version);
            }
        }
    }

    @Override
    public com.welrato.safecharge.data.model.creditcard.CreditCard getParcel() {
        return creditCard;
    }
}
