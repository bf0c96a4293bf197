/*
 * Moves a CalTransaction through an Android Parcel and back, using the same identity-key scheme as
 * the other parcelables: the first time an object is written, its new key precedes its fields, and
 * later references write the key alone. Inherited Transaction fields are reached through
 * Transaction$$PackageHelper and CalTransaction's own fields directly. Nested MonthYear and
 * TransactionAdditionalDetails objects are delegated to their parcelables with the shared
 * IdentityCollection. read must consume values in exactly the order write emits them; additional
 * details and version come last because read applies them with setters after the constructor runs.
 */
package com.welrato.safecharge.network.ccproviders.cal.data;

import android.os.Parcelable;

import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.MonthYear$$Parcelable;
import com.welrato.safecharge.data.model.creditcard.Transaction$$PackageHelper;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.threeten.bp.LocalDate;

/**
 * Parcelable wrapper around one CalTransaction, created either by a caller for writing or by
 * CREATOR after reading.
 */
public class CalTransaction$$Parcelable
    implements Parcelable, ParcelWrapper<com.welrato.safecharge.network.ccproviders.cal.data.CalTransaction>
{

  private com.welrato.safecharge.network.ccproviders.cal.data.CalTransaction calTransaction;

  public CalTransaction$$Parcelable(com.welrato.safecharge.network.ccproviders.cal.data.CalTransaction calTransaction$$2) {
    calTransaction = calTransaction$$2;
  }

  @Override
  public com.welrato.safecharge.network.ccproviders.cal.data.CalTransaction getParcel() {
    return calTransaction;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // A fresh identity map per top-level write keeps keys scoped to this parcel.
    write(calTransaction, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Emits the identity key, or only the existing key when the transaction was already written
   * through identityMap. Nullable Float and Integer fields get a presence marker, -1 for null or 1
   * followed by the value, so a payment number of 3 is written as 1 then 3, and null as -1 alone.
   */
  public static void write(com.welrato.safecharge.network.ccproviders.cal.data.CalTransaction calTransaction$$1, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(calTransaction$$1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(calTransaction$$1));
      parcel.writeString(Transaction$$PackageHelper.getId(calTransaction$$1));
      parcel.writeString(Transaction$$PackageHelper.getCardId(calTransaction$$1));
      parcel.writeSerializable((Transaction$$PackageHelper.getBargainLocalDate(calTransaction$$1)));
      parcel.writeSerializable((Transaction$$PackageHelper.getDebitLocalDate(calTransaction$$1)));
      parcel.writeString(Transaction$$PackageHelper.getMerchantName(calTransaction$$1));
      if (Transaction$$PackageHelper.getBargainAmount(calTransaction$$1) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeFloat((Transaction$$PackageHelper.getBargainAmount(calTransaction$$1)).floatValue());
      }
      parcel.writeString(Transaction$$PackageHelper.getBargainAmountCurrencyCode(calTransaction$$1));
      if (Transaction$$PackageHelper.getDebitAmount(calTransaction$$1) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeFloat((Transaction$$PackageHelper.getDebitAmount(calTransaction$$1)).floatValue());
      }
      parcel.writeString(Transaction$$PackageHelper.getDebitAmountCurrencyCode(calTransaction$$1));
      if (Transaction$$PackageHelper.getPaymentNumber(calTransaction$$1) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((Transaction$$PackageHelper.getPaymentNumber(calTransaction$$1)));
      }
      if (Transaction$$PackageHelper.getPaymentsTotal(calTransaction$$1) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((Transaction$$PackageHelper.getPaymentsTotal(calTransaction$$1)));
      }
      // This flag and the abroad flag below are primitive booleans, so each is written as a bare 1
      // or 0 with no presence marker.
      parcel.writeInt((Transaction$$PackageHelper.isDebitDateSameAsPayday(calTransaction$$1) ? 1 : 0));
      // MonthYear shares the identity map, so a MonthYear instance referenced by several
      // transactions in one parcel is written in full once.
      MonthYear$$Parcelable.write((Transaction$$PackageHelper.getChargeMonthYear(calTransaction$$1)), parcel, flags, identityMap);
      parcel.writeInt((Transaction$$PackageHelper.isAbroadTransaction(calTransaction$$1) ? 1 : 0));
      // numeartor is a CalTransaction field read directly, with the same -1/1 marker as the
      // inherited nullable integers.
      if (((CalTransaction) calTransaction$$1).numeartor == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((((CalTransaction) calTransaction$$1).numeartor));
      }
      // The three CalTransaction string fields are written directly in this order and become the
      // constructor's last three arguments on read.
      parcel.writeString(((CalTransaction) calTransaction$$1).calTransactionId);
      parcel.writeString(((CalTransaction) calTransaction$$1).transTypeDesc);
      parcel.writeString(((CalTransaction) calTransaction$$1).calMerchantId);
      // Written after the constructor-bound fields because read can only set the details once the
      // transaction object exists.
      TransactionAdditionalDetails$$Parcelable.write((Transaction$$PackageHelper.getTransactionAdditionalDetails(calTransaction$$1)), parcel, flags, identityMap);
      if (Transaction$$PackageHelper.getVersion(calTransaction$$1) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((Transaction$$PackageHelper.getVersion(calTransaction$$1)));
      }
    }
  }

  /**
   * Reads the identity key and returns the known instance, or throws if that key is only reserved,
   * which means the object is still being built higher up the call stack. Otherwise it reserves a
   * slot, reads the values in write order, constructs the transaction, applies the details and
   * version, and registers the result under both keys.
   */
  public static com.welrato.safecharge.network.ccproviders.cal.data.CalTransaction read(android.os.Parcel parcel, IdentityCollection identityMap$$1) {
    com.welrato.safecharge.network.ccproviders.cal.data.CalTransaction calTransaction;
    int identity = parcel.readInt();
    if (identityMap$$1.containsKey(identity)) {
      if (identityMap$$1.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.welrato.safecharge.network.ccproviders.cal.data.CalTransaction) identityMap$$1.get(identity);
    }
    // Reserving before any nested read lets a reference back to an object still under construction
    // be detected as a loop.
    int key$0 = identityMap$$1.reserve();
    String id$$1 = parcel.readString();
    String cardId$$1 = parcel.readString();
    LocalDate date$$1 = (LocalDate)parcel.readSerializable();
    LocalDate paymentDate$$1 = (LocalDate)parcel.readSerializable();
    String detail$$1 = parcel.readString();
    Float originalAmount$$1 = null;
    // Any non-negative marker counts as present; write emits -1 or 1.
    if (parcel.readInt()>=0) {
      originalAmount$$1 = (float)parcel.readFloat();
    }
    String originalCurrencyCode$$1 = parcel.readString();
    Float paymentAmount$$1 = null;
    if (parcel.readInt()>=0) {
      paymentAmount$$1 = (float)parcel.readFloat();
    }
    String paymentCurrencyCode$$1 = parcel.readString();
    Integer installmentPosition$$1 = null;
    if (parcel.readInt()>=0) {
      installmentPosition$$1 = (Integer)parcel.readInt();
    }
    Integer installmentCount$$1 = null;
    if (parcel.readInt()>=0) {
      installmentCount$$1 = (Integer)parcel.readInt();
    }
    // No marker here: any value other than 1 reads as false, matching the bare 1/0 write.
    boolean isDebitShifted$$1 = parcel.readInt()==1;
    MonthYear chargedOn$$1;
    // Read with the shared identity map, so a MonthYear key seen earlier in this parcel returns
    // the same instance.
    chargedOn$$1 = MonthYear$$Parcelable.read(parcel, identityMap$$1);
    boolean isInterCountryCharge$$1 = parcel.readInt()==1;
    Integer numeartor$$1 = null;
    if (parcel.readInt()>=0) {
      numeartor$$1 = (Integer)parcel.readInt();
    }
    String calTransactionId$$1 = parcel.readString();
    String transTypeDesc$$1 = parcel.readString();
    String calMerchantId$$1 = parcel.readString();
    // Arguments follow read order; the boolean and MonthYear positions line up with the
    // constructor's isDebitShifted and debitedOn parameters.
    calTransaction = new com.welrato.safecharge.network.ccproviders.cal.data.CalTransaction(id$$1, cardId$$1, date$$1, paymentDate$$1, detail$$1, originalAmount$$1, originalCurrencyCode$$1, paymentAmount$$1, paymentCurrencyCode$$1, installmentPosition$$1, installmentCount$$1, isDebitShifted$$1, chargedOn$$1, isInterCountryCharge$$1, numeartor$$1, calTransactionId$$1, transTypeDesc$$1, calMerchantId$$1);
    // Stores the built transaction in the slot reserved before its fields were read.
    identityMap$$1.put(key$0, calTransaction);
    TransactionAdditionalDetails details$$1;
    // Read after construction and applied through the helper setter, mirroring write's order.
    details$$1 = TransactionAdditionalDetails$$Parcelable.read(parcel, identityMap$$1);
    Transaction$$PackageHelper.setTransactionAdditionalDetails(calTransaction, details$$1);
    Integer uiCcTypeCode$$1 = null;
    if (parcel.readInt()>=0) {
      uiCcTypeCode$$1 = (Integer)parcel.readInt();
    }
    // The integer read under the marker above is passed to setVersion.
    Transaction$$PackageHelper.setVersion(calTransaction, uiCcTypeCode$$1);
    // Maps the identity key from the parcel to this transaction, so later occurrences of that key
    // in the same parcel resolve to it.
    identityMap$$1.put(identity, calTransaction);
    return calTransaction;
  }

  @Override
  public int describeContents() {
    // Reports no special contents such as file descriptors.
    return 0;
  }

  /**
   * createFromParcel starts a new identity map per parcel and wraps the rebuilt transaction.
   */
  public static final android.os.Parcelable.Creator<CalTransaction$$Parcelable> CREATOR = new Creator<CalTransaction$$Parcelable>() {


    @Override
    public CalTransaction$$Parcelable[] newArray(int size) {
      return new CalTransaction$$Parcelable[size];
    }

    @Override
    public CalTransaction$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
      return new CalTransaction$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
  };
}
