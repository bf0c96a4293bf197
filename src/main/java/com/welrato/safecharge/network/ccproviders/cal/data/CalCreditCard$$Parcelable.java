/*
 * Flattens a CalCreditCard into an Android Parcel and rebuilds it, reading and writing its fields
 * in one fixed sequence through CreditCard$$PackageHelper accessors. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and hand it to the static write or read. The nested Charge
 * and BankAccount parcelables share that collection, so an object reached twice is stored once and
 * restored as the same instance. Because read consumes values strictly in the order write produced
 * them, a field added, removed or moved in one method must change at the same position in the
 * other.
 */
package com.welrato.safecharge.network.ccproviders.cal.data;

import android.os.Parcelable;

import com.welrato.safecharge.data.model.Charge$$Parcelable;
import com.welrato.safecharge.data.model.creditcard.BankAccount;
import com.welrato.safecharge.data.model.creditcard.BankAccount$$Parcelable;
import com.welrato.safecharge.data.model.creditcard.CreditCard$$PackageHelper;
import com.welrato.safecharge.data.model.creditcard.Status;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.threeten.bp.LocalDate;

/**
 * Wraps one CalCreditCard so it can travel as a Parcelable; getParcel hands back the wrapped field
 * as stored.
 */
public class CalCreditCard$$Parcelable
    implements Parcelable, ParcelWrapper<com.welrato.safecharge.network.ccproviders.cal.data.CalCreditCard>
{

  /**
   * The card being wrapped, set only by the constructor, either by a caller before writing or by
   * CREATOR after read.
   */
  private com.welrato.safecharge.network.ccproviders.cal.data.CalCreditCard calCreditCard;

  public CalCreditCard$$Parcelable(com.welrato.safecharge.network.ccproviders.cal.data.CalCreditCard calCreditCard$$2) {
    calCreditCard = calCreditCard$$2;
  }

  @Override
  public com.welrato.safecharge.network.ccproviders.cal.data.CalCreditCard getParcel() {
    return calCreditCard;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // A new identity map per call means identity keys only link objects inside this one parcel
    // write.
    write(calCreditCard, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes an identity key first. If the card was already written through this identityMap, only
   * that existing key is emitted; otherwise the new key from put is followed by the fields.
   * Nullable numbers and Booleans use a marker int, -1 for null and 1 before the value, so a
   * credit total of 1500.0 becomes 1 then 1500.0f, and null becomes just -1.
   */
  public static void write(com.welrato.safecharge.network.ccproviders.cal.data.CalCreditCard calCreditCard$$1, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(calCreditCard$$1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(calCreditCard$$1));
      parcel.writeString(CreditCard$$PackageHelper.getAccountId(calCreditCard$$1));
      Status status;
      status = CreditCard$$PackageHelper.getStatus(calCreditCard$$1);
      // Enums travel by name; read maps the name back with Enum.valueOf, so the stored name must
      // still match a Status constant.
      parcel.writeString(status == null ? null : status.name());
      parcel.writeString(CreditCard$$PackageHelper.getCardImageUrl(calCreditCard$$1));
      parcel.writeString(CreditCard$$PackageHelper.getCardShortName(calCreditCard$$1));
      parcel.writeString(CreditCard$$PackageHelper.getLast4Dig(calCreditCard$$1));
      if (CreditCard$$PackageHelper.getCreditRemaining(calCreditCard$$1) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeFloat((CreditCard$$PackageHelper.getCreditRemaining(calCreditCard$$1)).floatValue());
      }
      if (CreditCard$$PackageHelper.getCreditUsed(calCreditCard$$1) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeFloat((CreditCard$$PackageHelper.getCreditUsed(calCreditCard$$1)).floatValue());
      }
      if (CreditCard$$PackageHelper.getCreditTotal(calCreditCard$$1) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeFloat((CreditCard$$PackageHelper.getCreditTotal(calCreditCard$$1)).floatValue());
      }
      parcel.writeString(CreditCard$$PackageHelper.getCreditCurrencyCode(calCreditCard$$1));
      // LocalDate values go through Java serialization via writeSerializable, which also carries a
      // null date.
      parcel.writeSerializable((CreditCard$$PackageHelper.getNextChargeLocalDate(calCreditCard$$1)));
      parcel.writeSerializable((CreditCard$$PackageHelper.getLastChargeLocalDate(calCreditCard$$1)));
      // The list is written as its size followed by each charge, or -1 when absent; an empty list
      // writes 0 and reads back as an empty list rather than null.
      if (CreditCard$$PackageHelper.getMonthsCharges(calCreditCard$$1) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(CreditCard$$PackageHelper.getMonthsCharges(calCreditCard$$1).size());
        for (com.welrato.safecharge.data.model.Charge elem$$0 : CreditCard$$PackageHelper.getMonthsCharges(calCreditCard$$1)) {
          // Charges share this identityMap, so a charge appearing twice is written in full once
          // and afterwards only as its key.
          Charge$$Parcelable.write(elem$$0, parcel, flags, identityMap);
        }
      }
      if (CreditCard$$PackageHelper.getPayDay(calCreditCard$$1) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((CreditCard$$PackageHelper.getPayDay(calCreditCard$$1)));
      }
      if (CreditCard$$PackageHelper.getIsDirectCard(calCreditCard$$1) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        // After the presence marker, the Boolean itself is stored as 1 for true or 0 for false.
        parcel.writeInt((CreditCard$$PackageHelper.getIsDirectCard(calCreditCard$$1) ? 1 : 0));
      }
      // The bank account is delegated with the same identityMap, so its identity key is tracked
      // together with the card's and the charges'.
      BankAccount$$Parcelable.write((CreditCard$$PackageHelper.getBankAccount(calCreditCard$$1)), parcel, flags, identityMap);
      parcel.writeString(CreditCard$$PackageHelper.getLastDigitsExtended(calCreditCard$$1));
      parcel.writeString(CreditCard$$PackageHelper.getHolderFullName(calCreditCard$$1));
      parcel.writeString(CreditCard$$PackageHelper.getHolderFirstName(calCreditCard$$1));
      parcel.writeString(CreditCard$$PackageHelper.getHolderLastName(calCreditCard$$1));
      parcel.writeString(CreditCard$$PackageHelper.getHolderId(calCreditCard$$1));
      parcel.writeString(CreditCard$$PackageHelper.getConsumerClub(calCreditCard$$1));
      parcel.writeSerializable((CreditCard$$PackageHelper.getExpirationLocalDate(calCreditCard$$1)));
      if (CreditCard$$PackageHelper.getIsIssuedByProvider(calCreditCard$$1) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((CreditCard$$PackageHelper.getIsIssuedByProvider(calCreditCard$$1) ? 1 : 0));
      }
      // cardLast8Digits is taken from the CalCreditCard field directly rather than through the
      // helper; read passes it to the constructor as its cardLast8Digits argument.
      parcel.writeString(((CalCreditCard) calCreditCard$$1).cardLast8Digits);
      // Provider, id and version come after the constructor-bound fields because read applies
      // these three through helper setters once the object exists.
      parcel.writeString(CreditCard$$PackageHelper.getCardTypeCode(calCreditCard$$1));
      CCProviderEnum ccproviderenum;
      ccproviderenum = CreditCard$$PackageHelper.getProvider(calCreditCard$$1);
      parcel.writeString(ccproviderenum == null ? null : ccproviderenum.name());
      parcel.writeString(CreditCard$$PackageHelper.getId(calCreditCard$$1));
      if (CreditCard$$PackageHelper.getVersion(calCreditCard$$1) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((CreditCard$$PackageHelper.getVersion(calCreditCard$$1)));
      }
    }
  }

  /**
   * Reads the identity key and returns the already rebuilt instance when the key is known. A key
   * that is only reserved means that object is still being built further up the call stack, so the
   * method throws instead of returning a half-built object. Otherwise it reserves a slot, reads
   * values in write order and returns the new card.
   */
  public static com.welrato.safecharge.network.ccproviders.cal.data.CalCreditCard read(android.os.Parcel parcel, IdentityCollection identityMap$$1) {
    com.welrato.safecharge.network.ccproviders.cal.data.CalCreditCard calCreditCard;
    int identity = parcel.readInt();
    if (identityMap$$1.containsKey(identity)) {
      if (identityMap$$1.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.welrato.safecharge.network.ccproviders.cal.data.CalCreditCard) identityMap$$1.get(identity);
    }
    // Reserving before nested charges and the bank account are read lets a reference back to an
    // object still under construction be detected as a loop.
    int key$0 = identityMap$$1.reserve();
    String accountId$$1 = parcel.readString();
    Status status$$1;
    String strstatus = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException when the stored name matches no Status
    // constant; a null string gives a null status.
    status$$1 = strstatus == null ? null : Enum.valueOf(com.welrato.safecharge.data.model.creditcard.Status.class, strstatus);
    String cardImageUrl$$1 = parcel.readString();
    String cardShortName$$1 = parcel.readString();
    String lastFourDigits$$1 = parcel.readString();
    Float remainingCredit$$1 = null;
    // Any non-negative marker counts as present; write emits -1 or 1 here.
    if (parcel.readInt()>=0) {
      remainingCredit$$1 = (float)parcel.readFloat();
    }
    Float usedCredit$$1 = null;
    if (parcel.readInt()>=0) {
      usedCredit$$1 = (float)parcel.readFloat();
    }
    Float totalCredit$$1 = null;
    if (parcel.readInt()>=0) {
      totalCredit$$1 = (float)parcel.readFloat();
    }
    String creditCurrencyCode$$1 = parcel.readString();
    LocalDate nextChargeDate$$1 = (LocalDate)parcel.readSerializable();
    LocalDate lastChargeDate$$1 = (LocalDate)parcel.readSerializable();
    List<com.welrato.safecharge.data.model.Charge> charges$$1 = null;
    // A count of -1 leaves the list null, while 0 gives an empty list.
    int jcharges$$1 = parcel.readInt();
    if (jcharges$$1 >= 0) {
      charges$$1 = new ArrayList<>(jcharges$$1);
      for (int i$1 = 0; i$1 < jcharges$$1; i$1++) {
        com.welrato.safecharge.data.model.Charge parcelChild$$0;
        // Each charge is read with the shared identity map, so a repeated charge key returns the
        // instance already built.
        parcelChild$$0 = Charge$$Parcelable.read(parcel, identityMap$$1);
        charges$$1.add(parcelChild$$0);
      }
    }
    Integer payDay$$1 = null;
    if (parcel.readInt()>=0) {
      payDay$$1 = (Integer)parcel.readInt();
    }
    Boolean isDirectCard$$1 = null;
    if (parcel.readInt()>=0) {
      // Only an int of exactly 1 reads as true.
      isDirectCard$$1 = parcel.readInt()==1;
    }
    BankAccount bankAccount$$1;
    bankAccount$$1 = BankAccount$$Parcelable.read(parcel, identityMap$$1);
    String cardId$$1 = parcel.readString();
    String cardFullOwnerName$$1 = parcel.readString();
    String cardOwnerFirstName$$1 = parcel.readString();
    String cardOwnerLastName$$1 = parcel.readString();
    String cardOwnerDetailNumber$$1 = parcel.readString();
    String clubCardId$$1 = parcel.readString();
    LocalDate clubCardExpiration$$1 = (LocalDate)parcel.readSerializable();
    Boolean bankIssued$$1 = null;
    if (parcel.readInt()>=0) {
      bankIssued$$1 = parcel.readInt()==1;
    }
    String cardLast8Digits$$1 = parcel.readString();
    String uiCcTypeCode$$1 = parcel.readString();
    // The constructor takes the values in exactly the order they were read; provider, id and
    // version are not among its arguments.
    calCreditCard = new com.welrato.safecharge.network.ccproviders.cal.data.CalCreditCard(accountId$$1, status$$1, cardImageUrl$$1, cardShortName$$1, lastFourDigits$$1, remainingCredit$$1, usedCredit$$1, totalCredit$$1, creditCurrencyCode$$1, nextChargeDate$$1, lastChargeDate$$1, charges$$1, payDay$$1, isDirectCard$$1, bankAccount$$1, cardId$$1, cardFullOwnerName$$1, cardOwnerFirstName$$1, cardOwnerLastName$$1, cardOwnerDetailNumber$$1, clubCardId$$1, clubCardExpiration$$1, bankIssued$$1, cardLast8Digits$$1, uiCcTypeCode$$1);
    // Stores the built card in the slot reserved before its fields were read.
    identityMap$$1.put(key$0, calCreditCard);
    CCProviderEnum ccproviderenum;
    String ccproviderenum$0 = parcel.readString();
    ccproviderenum = ccproviderenum$0 == null ? null : Enum.valueOf(com.welrato.safecharge.data.model.providers.common.CCProviderEnum.class, ccproviderenum$0);
    // Provider, id and version are applied through CreditCard$$PackageHelper after construction,
    // matching the last three values write emits.
    CreditCard$$PackageHelper.setProvider(calCreditCard, ccproviderenum);
    CreditCard$$PackageHelper.setId(calCreditCard, parcel.readString());
    Integer uiTypeCode$$1 = null;
    if (parcel.readInt()>=0) {
      uiTypeCode$$1 = (Integer)parcel.readInt();
    }
    // The integer read under the marker above is passed to setVersion.
    CreditCard$$PackageHelper.setVersion(calCreditCard, uiTypeCode$$1);
    // Also maps the identity key read from the parcel to this card, so later occurrences of that
    // key in the same parcel resolve to this instance.
    identityMap$$1.put(identity, calCreditCard);
    return calCreditCard;
  }

  @Override
  public int describeContents() {
    // Reports no special contents such as file descriptors.
    return 0;
  }

  /**
   * Each createFromParcel starts a new identity map, so keys never match objects from a different
   * parcel.
   */
  public static final android.os.Parcelable.Creator<CalCreditCard$$Parcelable> CREATOR = new Creator<CalCreditCard$$Parcelable>() {


    @Override
    public CalCreditCard$$Parcelable[] newArray(int size) {
      return new CalCreditCard$$Parcelable[size];
    }

    @Override
    public CalCreditCard$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
      return new CalCreditCard$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
  };
}
