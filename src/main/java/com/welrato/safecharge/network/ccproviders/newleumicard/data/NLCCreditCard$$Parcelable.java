/*
 * Turns an NLCCreditCard into a flat Parcel stream and rebuilds it again, through the Parceler
 * wrapper and creator contract. The static write and read methods must handle the same fields in
 * exactly the same order, because the stream holds only positional values and no field names. Both
 * methods share one IdentityCollection per top-level parcel, so an object reached twice is stored
 * once and later referenced by its integer key. Charge and BankAccount values are delegated to
 * their own generated writers and readers, which use the same collection.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.data;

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

public class NLCCreditCard$$Parcelable
    implements Parcelable, ParcelWrapper<com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard>
{

    /**
     * The wrapped card, set by the constructor or by CREATOR after reading; getParcel returns it
     * unchanged.
     */
    private com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard nLCCreditCard$$0;

    public NLCCreditCard$$Parcelable(com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard card) {
        this.nLCCreditCard$$0 = card;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per call limits identity keys to this one parcel.
        write(nLCCreditCard$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Layout per card: an identity int, then, only on first sight, every field in a fixed order.
     * Nullable boxed numbers and booleans get a marker int: -1 for null, otherwise 1 followed by
     * the value.
     */
    public static void write(com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard card, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(card);
        // The card was already written earlier in this parcel, so only its key goes out and read
        // resolves it back to the same instance.
        if (identity!= (-1)) {
            parcel .writeInt(identity);
        } else {
            // The key is registered before the fields are written, so nested objects that point
            // back at this card are written as a bare key.
            identity = identityMap .put(card);
            parcel .writeInt(identity);
            parcel .writeString(CreditCard$$PackageHelper.getAccountId(card));
            Status status = CreditCard$$PackageHelper.getStatus(card);
            String statusName;
            // Enums travel by name; null stays a null string so read can restore null.
            if (status == null) {
                statusName = null;
            } else {
                statusName = status.name();
            }
            parcel .writeString(statusName);
            parcel .writeString(CreditCard$$PackageHelper.getCardImageUrl(card));
            parcel .writeString(CreditCard$$PackageHelper.getCardShortName(card));
            parcel .writeString(CreditCard$$PackageHelper.getLast4Dig(card));
            // For example, null writes just -1, while 12.5 writes 1 and then 12.5f.
            if (CreditCard$$PackageHelper.getCreditRemaining(card) == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeFloat(CreditCard$$PackageHelper.getCreditRemaining(card));
            }
            if (CreditCard$$PackageHelper.getCreditUsed(card) == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeFloat(CreditCard$$PackageHelper.getCreditUsed(card));
            }
            if (CreditCard$$PackageHelper.getCreditTotal(card) == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeFloat(CreditCard$$PackageHelper.getCreditTotal(card));
            }
            parcel .writeString(CreditCard$$PackageHelper.getCreditCurrencyCode(card));
            parcel .writeSerializable(CreditCard$$PackageHelper.getNextChargeLocalDate(card));
            parcel .writeSerializable(CreditCard$$PackageHelper.getLastChargeLocalDate(card));
            // Writes the size, or -1 for a null list, so an empty list (0) and a null list stay
            // distinct after reading.
            if (CreditCard$$PackageHelper.getMonthsCharges(card) == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(CreditCard$$PackageHelper.getMonthsCharges(card).size());
                for (com.welrato.safecharge.data.model.Charge charge : CreditCard$$PackageHelper.getMonthsCharges(card)) {
                    // Passes the shared identityMap so a Charge that is also reachable elsewhere
                    // is written only once.
                    Charge$$Parcelable .write(charge, parcel, flags, identityMap);
                }
            }
            if (CreditCard$$PackageHelper.getPayDay(card) == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(CreditCard$$PackageHelper.getPayDay(card));
            }
            if (CreditCard$$PackageHelper.getIsDirectCard(card) == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                // Booleans are stored as 1 or 0 after the presence marker.
                parcel .writeInt((CreditCard$$PackageHelper.getIsDirectCard(card).booleanValue()? 1 : 0));
            }
            BankAccount$$Parcelable.write(CreditCard$$PackageHelper.getBankAccount(card), parcel, flags, identityMap);
            parcel .writeString(CreditCard$$PackageHelper.getLastDigitsExtended(card));
            parcel .writeString(CreditCard$$PackageHelper.getHolderFullName(card));
            parcel .writeString(CreditCard$$PackageHelper.getHolderFirstName(card));
            parcel .writeString(CreditCard$$PackageHelper.getHolderLastName(card));
            parcel .writeString(CreditCard$$PackageHelper.getHolderId(card));
            parcel .writeString(CreditCard$$PackageHelper.getConsumerClub(card));
            parcel .writeSerializable(CreditCard$$PackageHelper.getExpirationLocalDate(card));
            if (CreditCard$$PackageHelper.getIsIssuedByProvider(card) == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt((CreditCard$$PackageHelper.getIsIssuedByProvider(card).booleanValue()? 1 : 0));
            }
            parcel .writeString(CreditCard$$PackageHelper.getCardTypeCode(card));
            // The provider, id and version are written last because read applies them through
            // setters after construction.
            CCProviderEnum provider = CreditCard$$PackageHelper.getProvider(card);
            String providerName;
            if (provider == null) {
                providerName = null;
            } else {
                providerName = provider .name();
            }
            parcel .writeString(providerName);
            parcel .writeString(CreditCard$$PackageHelper.getId(card));
            if (CreditCard$$PackageHelper.getVersion(card) == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(CreditCard$$PackageHelper.getVersion(card));
            }
        }
    }

    /**
     * Consumes values in the exact order write produced them. Local names are only positional: for
     * example, the string named cardType is the one written from getId and goes to setId, and
     * accountId holds the card type code.
     */
    public static com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known key means this card was already rebuilt; return that instance instead of reading
        // fields.
        if (identityMap .containsKey(identity)) {
            // A key that is only reserved belongs to a card whose constructor has not run yet, so
            // a nested object refers back to it and cannot be resolved.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard) identityMap .get(identity));
        }
        com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard nLCCreditCard;
        // Claims the next key before nested reads so that keys assigned during reading follow the
        // same numbering the writer used.
        int reservedIdentity = identityMap .reserve();
        String alias = parcel .readString();
        Status status;
        String statusName = parcel .readString();
        if (statusName == null) {
            status = null;
        } else {
            // Enum.valueOf throws IllegalArgumentException if the stored name no longer matches a
            // Status constant.
            status = (Status) Enum .valueOf(Status.class, statusName);
        }
        String logoUrl = parcel .readString();
        String description = parcel .readString();
        String last4digits = parcel .readString();
        Float currentTotalAmount;
        // A negative marker means null and no value follows; any other marker means a float
        // follows.
        if (parcel .readInt() < 0) {
            currentTotalAmount = null;
        } else {
            currentTotalAmount = parcel .readFloat();
        }
        Float currentDebtAmount;
        if (parcel .readInt() < 0) {
            currentDebtAmount = null;
        } else {
            currentDebtAmount = parcel .readFloat();
        }
        Float mainTotalAmount;
        if (parcel .readInt() < 0) {
            mainTotalAmount = null;
        } else {
            mainTotalAmount = parcel .readFloat();
        }
        String currencyCode = parcel .readString();
        LocalDate nextChargeDate = ((LocalDate) parcel .readSerializable());
        LocalDate lastChargeDate = ((LocalDate) parcel .readSerializable());
        ArrayList<Charge> list;
        int chargesCount = parcel .readInt();
        // -1 restores null; 0 gives an empty list; for example, 2 reads two Charge entries through
        // the shared identityMap.
        if (chargesCount < 0) {
            list = null;
        } else {
            list = new ArrayList<Charge>(chargesCount);
            for (int i =  0; i < chargesCount; i++) {
                list .add(Charge$$Parcelable.read(parcel, identityMap));
            }
        }
        Integer payDay;
        if (parcel .readInt() < 0) {
            payDay = null;
        } else {
            payDay = parcel .readInt();
        }
        Boolean isDirectDebit;
        if (parcel .readInt() < 0) {
            isDirectDebit = null;
        } else {
            // Only 1 reads as true; any other stored int gives false.
            isDirectDebit = (parcel .readInt() == 1);
        }
        // Must be read at this position, between the direct-debit flag and the extended last
        // digits, to match write.
        BankAccount bankAccount = BankAccount$$Parcelable.read(parcel, identityMap);
        String lastDigits = parcel .readString();
        String holderName = parcel .readString();
        String holderFirstName = parcel .readString();
        String holderLastName = parcel .readString();
        String holderId = parcel .readString();
        String clubName = parcel .readString();
        LocalDate validTillDate = ((LocalDate) parcel .readSerializable());
        Boolean isMainCard;
        if (parcel .readInt() < 0) {
            isMainCard = null;
        } else {
            isMainCard = (parcel .readInt() == 1);
        }
        String accountId = parcel .readString();
        CCProviderEnum provider;
        String providerName = parcel .readString();
        if (providerName == null) {
            provider = null;
        } else {
            provider = (CCProviderEnum) Enum .valueOf(CCProviderEnum.class, providerName);
        }
        String cardType = parcel .readString();
        // The constructor takes the first 24 values; provider, id and version are not constructor
        // parameters and are applied afterwards.
        nLCCreditCard = new com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard(alias, status, logoUrl, description, last4digits, currentTotalAmount, currentDebtAmount, mainTotalAmount, currencyCode, nextChargeDate, lastChargeDate, list, payDay, isDirectDebit, bankAccount, lastDigits, holderName, holderFirstName, holderLastName, holderId, clubName, validTillDate, isMainCard, accountId);
        // Replaces the reservation with the built card so later references to that key resolve to
        // it.
        identityMap .put(reservedIdentity, nLCCreditCard);
        // These setters run after construction, and the version marker and value are read only now
        // because they are last in the stream.
        CreditCard$$PackageHelper.setProvider(nLCCreditCard, provider);
        CreditCard$$PackageHelper.setId(nLCCreditCard, cardType);
        Integer position;
        if (parcel .readInt() < 0) {
            position = null;
        } else {
            position = parcel .readInt();
        }
        CreditCard$$PackageHelper.setVersion(nLCCreditCard, position);
        // Also registers the card under the key read from the stream, so repeated references
        // elsewhere in the parcel return this instance.
        identityMap .put(identity, nLCCreditCard);
        return nLCCreditCard;
    }

    @Override
    public com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard getParcel() {
        return nLCCreditCard$$0;
    }

    public final static Parcelable.Creator<com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard$$Parcelable > CREATOR = (new Parcelable.Creator<com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard$$Parcelable>() {
        @Override
        public com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparceling starts with an empty IdentityCollection, matching
            // writeToParcel.
            return new com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            return new com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard$$Parcelable[size];
        }
    }
    );

}
