/*
 * Converts an ICCreditCard to and from an Android Parcel so it can travel as a Parcelable, using
 * the Parceler library's ParcelWrapper. write records each card in an IdentityCollection under an
 * integer id. A card already seen in the same parcel is written as that id alone. The charge list
 * and the bank account go through their own write and read methods with the same identity map, so
 * an object shared across the graph is written once. read must consume values in exactly the order
 * write produced them, and it reserves a slot before building the card so that a reference loop is
 * caught.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.data;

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

/**
 * Wraps one card so Android can parcel it and callers can take it back out through getParcel.
 */
public class ICCreditCard$$Parcelable implements Parcelable, ParcelWrapper<ICCreditCard> {
    private ICCreditCard iCCreditCard;

    public ICCreditCard$$Parcelable(ICCreditCard card) {
        iCCreditCard = card;
    }

    /**
     * Android calls this to rebuild the wrapper, and each parcel gets its own identity map, so ids
     * only mean something inside one parcel.
     */
    public static final Parcelable.Creator<ICCreditCard$$Parcelable> CREATOR = new Creator<ICCreditCard$$Parcelable>() {
        public ICCreditCard$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new ICCreditCard$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ICCreditCard$$Parcelable[] newArray(int size) {
            return new ICCreditCard$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Starts a fresh identity map for each top-level write, which matches the fresh map used
        // in createFromParcel.
        write(iCCreditCard, parcel, flags, new IdentityCollection());
    }

    public static void write(ICCreditCard iCCreditCard, android.os.Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not seen yet. A known instance is written as its id
        // alone, so a card that appears twice in one graph costs one int the second time.
        int nextId = identityMap.getKey(iCCreditCard);
        if (nextId != -1) {
            parcel.writeInt(nextId);
        } else {
            // The new id goes first, and read checks it against its map to decide whether field
            // data follows.
            parcel.writeInt(identityMap.put(iCCreditCard));
            CCProviderEnum provider = CreditCard$$PackageHelper.getProvider(iCCreditCard);
            // Enums are stored by name, and null is stored as a null string; read uses
            // Enum.valueOf, so a name that no longer exists makes reading throw.
            parcel.writeString(provider == null ? null : provider.name());
            parcel.writeString(CreditCard$$PackageHelper.getAccountId(iCCreditCard));
            Status status = CreditCard$$PackageHelper.getStatus(iCCreditCard);
            parcel.writeString(status == null ? null : status.name());
            parcel.writeString(CreditCard$$PackageHelper.getCardImageUrl(iCCreditCard));
            parcel.writeString(CreditCard$$PackageHelper.getCardShortName(iCCreditCard));
            parcel.writeString(CreditCard$$PackageHelper.getLast4Dig(iCCreditCard));
            // Each nullable number is written as a -1 marker alone, or as 1 followed by the value;
            // for example, a creditRemaining of 12.5 writes 1 and then 12.5, and null writes only
            // -1.
            if (CreditCard$$PackageHelper.getCreditRemaining(iCCreditCard) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(CreditCard$$PackageHelper.getCreditRemaining(iCCreditCard));
            }
            if (CreditCard$$PackageHelper.getCreditUsed(iCCreditCard) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(CreditCard$$PackageHelper.getCreditUsed(iCCreditCard));
            }
            if (CreditCard$$PackageHelper.getCreditTotal(iCCreditCard) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(CreditCard$$PackageHelper.getCreditTotal(iCCreditCard));
            }
            parcel.writeString(CreditCard$$PackageHelper.getCreditCurrencyCode(iCCreditCard));
            // Dates are written as Serializable objects, and null is accepted here.
            parcel.writeSerializable(CreditCard$$PackageHelper.getNextChargeLocalDate(iCCreditCard));
            parcel.writeSerializable(CreditCard$$PackageHelper.getLastChargeLocalDate(iCCreditCard));
            // A null list writes -1 and an empty list writes 0, so read can tell the two apart.
            if (CreditCard$$PackageHelper.getMonthsCharges(iCCreditCard) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(CreditCard$$PackageHelper.getMonthsCharges(iCCreditCard).size());
                for (Charge charge : CreditCard$$PackageHelper.getMonthsCharges(iCCreditCard)) {
                    // Passing the same identityMap means a charge already written elsewhere in
                    // this parcel becomes just its id.
                    Charge$$Parcelable.write(charge, parcel, parcelableFlags, identityMap);
                }
            }
            if (CreditCard$$PackageHelper.getPayDay(iCCreditCard) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(CreditCard$$PackageHelper.getPayDay(iCCreditCard));
            }
            if (CreditCard$$PackageHelper.getIsDirectCard(iCCreditCard) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // After the presence marker the Boolean is stored as 1 for true and 0 for false.
                parcel.writeInt(CreditCard$$PackageHelper.getIsDirectCard(iCCreditCard) ? 1 : 0);
            }
            // The bank account is written inline by its own writer, which handles null and repeats
            // with the shared map.
            BankAccount$$Parcelable.write(CreditCard$$PackageHelper.getBankAccount(iCCreditCard), parcel, parcelableFlags, identityMap);
            parcel.writeString(CreditCard$$PackageHelper.getLastDigitsExtended(iCCreditCard));
            parcel.writeString(CreditCard$$PackageHelper.getHolderFullName(iCCreditCard));
            parcel.writeString(CreditCard$$PackageHelper.getHolderFirstName(iCCreditCard));
            parcel.writeString(CreditCard$$PackageHelper.getHolderLastName(iCCreditCard));
            parcel.writeString(CreditCard$$PackageHelper.getHolderId(iCCreditCard));
            parcel.writeString(CreditCard$$PackageHelper.getConsumerClub(iCCreditCard));
            parcel.writeSerializable(CreditCard$$PackageHelper.getExpirationLocalDate(iCCreditCard));
            if (CreditCard$$PackageHelper.getIsIssuedByProvider(iCCreditCard) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(CreditCard$$PackageHelper.getIsIssuedByProvider(iCCreditCard) ? 1 : 0);
            }
            // cardIndex is read from the card's field directly, not through the package helper.
            if (iCCreditCard.cardIndex == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(iCCreditCard.cardIndex);
            }
            // Any field added or moved here needs the same change at the same position in read.
            parcel.writeString(CreditCard$$PackageHelper.getCardTypeCode(iCCreditCard));
            parcel.writeString(CreditCard$$PackageHelper.getId(iCCreditCard));
            if (CreditCard$$PackageHelper.getVersion(iCCreditCard) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(CreditCard$$PackageHelper.getVersion(iCCreditCard));
            }
        }
    }

    public static ICCreditCard read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known id is either a finished card, which is returned, or a reserved slot whose card
        // is still being built, which means the graph loops back to it.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ICCreditCard) identityMap.get(identity));
        }
        // The slot is reserved before nested charges and the bank account are read, so a nested
        // reference back to this card hits the reserved check.
        int reservation = identityMap.reserve();
        ICCreditCard iCCreditCard;
        String providerName = parcel.readString();
        // A null name gives a null enum; any other name must match a constant exactly.
        CCProviderEnum provider = providerName == null ? null : (CCProviderEnum) Enum.valueOf(CCProviderEnum.class, providerName);
        String accountId = parcel.readString();
        String statusName = parcel.readString();
        Status status = statusName == null ? null : (Status) Enum.valueOf(Status.class, statusName);
        String cardImageUrl = parcel.readString();
        String cardShortName = parcel.readString();
        String last4Dig = parcel.readString();
        Float creditRemaining = null;
        if (parcel.readInt() >= 0) {
            float floatValue = parcel.readFloat();
            creditRemaining = floatValue;
        }
        Float creditUsed = null;
        if (parcel.readInt() >= 0) {
            float floatValue = parcel.readFloat();
            creditUsed = floatValue;
        }
        Float creditTotal = null;
        if (parcel.readInt() >= 0) {
            float floatValue = parcel.readFloat();
            creditTotal = floatValue;
        }
        String creditCurrencyCode = parcel.readString();
        LocalDate nextChargeLocalDate = (LocalDate) parcel.readSerializable();
        LocalDate lastChargeLocalDate = (LocalDate) parcel.readSerializable();
        ArrayList<Charge> monthsCharges = null;
        // With a size of -1 the list stays null, and with 0 it becomes an empty list.
        int chargesSize = parcel.readInt();
        if (chargesSize >= 0) {
            monthsCharges = new ArrayList<Charge>(chargesSize);
            for (int i = 0; i < chargesSize; i++) {
                Charge charge;
                charge = Charge$$Parcelable.read(parcel, identityMap);
                monthsCharges.add(charge);
            }
        }
        Integer payDay = null;
        if (parcel.readInt() >= 0) {
            int payDayValue = parcel.readInt();
            payDay = payDayValue;
        }
        Boolean isDirectCard = null;
        if (parcel.readInt() >= 0) {
            // Any stored value other than 1 reads as false.
            boolean directCardValue = parcel.readInt() == 1;
            isDirectCard = directCardValue;
        }
        BankAccount bankAccount = BankAccount$$Parcelable.read(parcel, identityMap);
        String lastDigitsExtended = parcel.readString();
        String holderFullName = parcel.readString();
        String holderFirstName = parcel.readString();
        String holderLastName = parcel.readString();
        String holderId = parcel.readString();
        String consumerClub = parcel.readString();
        LocalDate expirationLocalDate = (LocalDate) parcel.readSerializable();
        Boolean isIssuedByProvider = null;
        if (parcel.readInt() >= 0) {
            boolean issuedByProviderValue = parcel.readInt() == 1;
            isIssuedByProvider = issuedByProviderValue;
        }
        Integer cardIndex = null;
        // The -1 marker means the value was null, so no int follows it.
        if (parcel.readInt() >= 0) {
            int cardIndexValue = parcel.readInt();
            cardIndex = cardIndexValue;
        }

        String cardTypeCode = parcel.readString();
        String id = parcel.readString();
        Integer version = null;
        if (parcel.readInt() >= 0) {
            int versionValue = parcel.readInt();
            version = versionValue;
        }
        // The constructor takes every field except id and version, and those two are set through
        // the package helper after the card exists.
        iCCreditCard = new ICCreditCard(provider, accountId, status, cardImageUrl, cardShortName, last4Dig, creditRemaining, creditUsed, creditTotal, creditCurrencyCode, nextChargeLocalDate, lastChargeLocalDate, monthsCharges, payDay, isDirectCard, bankAccount, lastDigitsExtended, holderFullName, holderFirstName, holderLastName, holderId, consumerClub, expirationLocalDate, isIssuedByProvider, cardIndex, cardTypeCode);
        // Filling the reserved slot ends the under-construction state for this card.
        identityMap.put(reservation, iCCreditCard);
        CreditCard$$PackageHelper.setId(iCCreditCard, id);
        CreditCard$$PackageHelper.setVersion(iCCreditCard, version);
        // The card is also stored under the id read from the parcel, so later references to that
        // id return this same instance.
        identityMap.put(identity, iCCreditCard);
        return iCCreditCard;
    }

    @Override
    public ICCreditCard getParcel() {
        // Returns the card as it was wrapped or rebuilt, with no copy made here.
        return iCCreditCard;
    }
}
