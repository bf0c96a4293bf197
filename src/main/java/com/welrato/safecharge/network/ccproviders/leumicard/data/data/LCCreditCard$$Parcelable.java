/*
 * Converts an LCCreditCard to and from an Android Parcel as a flat sequence of fields. An
 * IdentityCollection ensures an instance met twice in one parcel is written once and then
 * referenced by its id. The static write emits the fields and read consumes them in exactly the
 * same order. That order is the only schema, so any added, removed or moved field must change in
 * both methods together. Nested Charge and BankAccount objects use their own wrappers with the
 * same collection, and CreditCard$$PackageHelper gives access to the card's fields.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.data.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.Charge$$Parcelable;
import com.welrato.safecharge.data.model.creditcard.BankAccount;
import com.welrato.safecharge.data.model.creditcard.BankAccount$$Parcelable;
import com.welrato.safecharge.data.model.creditcard.CreditCard$$PackageHelper;
import com.welrato.safecharge.data.model.creditcard.Status;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.threeten.bp.LocalDate;

public class LCCreditCard$$Parcelable implements Parcelable, ParcelWrapper<LCCreditCard> {

    /**
     * Android rebuilds the wrapper through this; each parcel starts a fresh IdentityCollection, so
     * ids only resolve within that one parcel.
     */
    public static final Parcelable.Creator<LCCreditCard$$Parcelable> CREATOR = new Parcelable.Creator<LCCreditCard$$Parcelable>() {
        @Override
        public LCCreditCard$$Parcelable createFromParcel(Parcel parcel) {
            return new LCCreditCard$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public LCCreditCard$$Parcelable[] newArray(int size) {
            return new LCCreditCard$$Parcelable[size];
        }
    };
    private LCCreditCard creditCard;

    public LCCreditCard$$Parcelable(LCCreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public static LCCreditCard read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        // A known id returns the instance already built. A known id that is still reserved means a
        // nested object pointed back at a card that is not yet constructed, which cannot be
        // resolved.
        if (identitycollection.containsKey(identity)) {
            if (identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (LCCreditCard) identitycollection.get(identity);
        } else {
            // The slot is reserved before the nested Charge and BankAccount records are read, so
            // such a back-reference is caught above.
            int reservation = identitycollection.reserve();
            String providerPersonalId = parcel.readString();
            String statusName = parcel.readString();
            // Enums travel by constant name; a name that is not in Status makes Enum.valueOf throw
            // IllegalArgumentException.
            Status status = statusName == null ? null : Enum.valueOf(Status.class, statusName);
            String cardImageUrl = parcel.readString();
            String cardShortName = parcel.readString();
            String cardLast4Digits = parcel.readString();
            // Each nullable number is a marker int, followed by the value only when the marker is
            // not negative. Write emits -1 for null, or 1 and then the value, so a null
            // creditRemaining takes one int and no float is read.
            Float creditRemaining = parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat());
            Float creditUsed = parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat());
            Float creditTotal = parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat());
            String creditCurrencyCode = parcel.readString();
            LocalDate nextChargeDate = (LocalDate) parcel.readSerializable();
            LocalDate lastChargeDate = (LocalDate) parcel.readSerializable();
            // The list is encoded as its size followed by that many Charge records, with -1 for a
            // null list; a size of 0 yields an empty list, not null.
            int size = parcel.readInt();
            ArrayList<Charge> nextCharges;
            if (size < 0) {
                nextCharges = null;
            } else {
                nextCharges = new ArrayList<Charge>(
                        size);
                for (int index = 0; index < size; index++) {
                    nextCharges.add(Charge$$Parcelable.read(parcel, identitycollection));
                }

            }
            Integer payDay = parcel.readInt() >= 0 ? parcel.readInt() : null;
            // Booleans use the same marker, then 1 for true and 0 for false.
            Boolean isDirectCard = parcel.readInt() >= 0 ? parcel.readInt() == 1 : null;
            BankAccount bankAccount = BankAccount$$Parcelable.read(parcel, identitycollection);
            String providerPersonalCardId = parcel.readString();
            String holderFullName = parcel.readString();
            String holderFirstName = parcel.readString();
            String holderLastName = parcel.readString();
            String holderId = parcel.readString();
            String membershipClub = parcel.readString();
            LocalDate cardExpirationDate = (LocalDate) parcel.readSerializable();
            Boolean cardIssuedByProvider = parcel.readInt() >= 0 ? parcel.readInt() == 1 : null;
            Integer deListItemId = parcel.readInt() >= 0 ? parcel.readInt() : null;
            String cardType = parcel.readString();
            // Constructor arguments follow the read order, which matches write: for example, the
            // first string comes from getAccountId, the list from getMonthsCharges and the last
            // string from getCardTypeCode.
            LCCreditCard card = new LCCreditCard(providerPersonalId, status, cardImageUrl, cardShortName, cardLast4Digits, creditRemaining, creditUsed, creditTotal, creditCurrencyCode, nextChargeDate, lastChargeDate, nextCharges, payDay, isDirectCard, bankAccount, providerPersonalCardId, holderFullName, holderFirstName, holderLastName, holderId, membershipClub, cardExpirationDate, cardIssuedByProvider, deListItemId, cardType);
            // The finished card replaces the reservation before the remaining fields are read.
            // Provider, id and version are not constructor arguments, so they are set through the
            // helper afterwards.
            identitycollection.put(reservation, card);
            String providerName = parcel.readString();
            com.welrato.safecharge.data.model.creditcard.CreditCard$$PackageHelper.setProvider(card, providerName == null ? null : Enum.valueOf(CCProviderEnum.class, providerName));
            com.welrato.safecharge.data.model.creditcard.CreditCard$$PackageHelper.setId(card, parcel.readString());
            com.welrato.safecharge.data.model.creditcard.CreditCard$$PackageHelper.setVersion(card, parcel.readInt() >= 0 ? parcel.readInt() : null);
            // Registering the card under the parcel's identity lets later references to the same
            // id return this instance.
            identitycollection.put(identity, card);
            return card;
        }
    }

    public static void write(LCCreditCard card, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // -1 marks an instance not yet written in this parcel; otherwise only its id is emitted,
        // and read hands back the earlier object.
        int identity = identitycollection.getKey(card);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new id, which is written first so that read can register the object
            // under it.
            parcel.writeInt(identitycollection.put(card));
            parcel.writeString(CreditCard$$PackageHelper.getAccountId(card));
            parcel.writeString(CreditCard$$PackageHelper.getStatus(card) == null ? null : CreditCard$$PackageHelper.getStatus(card).name());
            parcel.writeString(CreditCard$$PackageHelper.getCardImageUrl(card));
            parcel.writeString(CreditCard$$PackageHelper.getCardShortName(card));
            parcel.writeString(CreditCard$$PackageHelper.getLast4Dig(card));
            if (CreditCard$$PackageHelper.getCreditRemaining(card) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(CreditCard$$PackageHelper.getCreditRemaining(card));
            }
            if (CreditCard$$PackageHelper.getCreditUsed(card) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(CreditCard$$PackageHelper.getCreditUsed(card));
            }
            if (CreditCard$$PackageHelper.getCreditTotal(card) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(CreditCard$$PackageHelper.getCreditTotal(card));
            }
            parcel.writeString(CreditCard$$PackageHelper.getCreditCurrencyCode(card));
            parcel.writeSerializable(CreditCard$$PackageHelper.getNextChargeLocalDate(card));
            parcel.writeSerializable(CreditCard$$PackageHelper.getLastChargeLocalDate(card));
            // A list of three charges is written as 3 followed by three Charge records; each
            // record may itself be only an id if that Charge was already written.
            if (CreditCard$$PackageHelper.getMonthsCharges(card) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(CreditCard$$PackageHelper.getMonthsCharges(card).size());
                for (Charge charge : CreditCard$$PackageHelper.getMonthsCharges(card)) {
                    Charge$$Parcelable.write(charge, parcel, flags, identitycollection);
                }
            }
            if (CreditCard$$PackageHelper.getPayDay(card) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(CreditCard$$PackageHelper.getPayDay(card).intValue());
            }
            if (CreditCard$$PackageHelper.getIsDirectCard(card) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(CreditCard$$PackageHelper.getIsDirectCard(card).booleanValue() ? 1 : 0);
            }
            // BankAccount goes through its own wrapper with the same collection, between the
            // boolean and the string block, exactly where read expects it.
            BankAccount$$Parcelable.write(CreditCard$$PackageHelper.getBankAccount(card), parcel, flags, identitycollection);
            parcel.writeString(CreditCard$$PackageHelper.getLastDigitsExtended(card));
            parcel.writeString(CreditCard$$PackageHelper.getHolderFullName(card));
            parcel.writeString(CreditCard$$PackageHelper.getHolderFirstName(card));
            parcel.writeString(CreditCard$$PackageHelper.getHolderLastName(card));
            parcel.writeString(CreditCard$$PackageHelper.getHolderId(card));
            parcel.writeString(CreditCard$$PackageHelper.getConsumerClub(card));
            parcel.writeSerializable(CreditCard$$PackageHelper.getExpirationLocalDate(card));
            if (CreditCard$$PackageHelper.getIsIssuedByProvider(card) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(CreditCard$$PackageHelper.getIsIssuedByProvider(card).booleanValue() ? 1 : 0);
            }
            // deListItemId is read straight from the field rather than through the helper; its
            // slot sits just before the card type string, matching read.
            if (card.deListItemId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(card.deListItemId.intValue());
            }
            parcel.writeString(CreditCard$$PackageHelper.getCardTypeCode(card));
            // Provider, id and version come last because read sets them only after the card is
            // constructed.
            parcel.writeString(CreditCard$$PackageHelper.getProvider(card) != null ? CreditCard$$PackageHelper.getProvider(card).name() : null);
            parcel.writeString(CreditCard$$PackageHelper.getId(card));
            if (CreditCard$$PackageHelper.getVersion(card) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(CreditCard$$PackageHelper.getVersion(card).intValue());
            }
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(creditCard, parcel, flags, new IdentityCollection());
    }

    @Override
    public LCCreditCard getParcel() {
        return creditCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
