package com.welrato.safecharge.network.ccproviders.isracard.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.MonthYear$$Parcelable;
import com.welrato.safecharge.data.model.creditcard.Transaction$$PackageHelper;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.threeten.bp.LocalDate;

// Generated code for Parcelable support - DO NOT EDIT.
public class ICTransaction$$Parcelable
        implements
        Parcelable, ParcelWrapper<ICTransaction> {

    private ICTransaction transaction;

    public ICTransaction$$Parcelable(ICTransaction parcel) {
        this.transaction = parcel;
    }

    @Override public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(transaction, parcel, flags, new IdentityCollection());
    }

    public static void write(ICTransaction transaction, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(transaction);
        if (identity != -1) {
                parcel.writeInt(identity);
            } else {
                parcel.writeInt(identityMap.put(transaction));
                parcel.writeString(Transaction$$PackageHelper.getId(transaction));
                parcel.writeString(Transaction$$PackageHelper.getCardId(transaction));
                parcel.writeSerializable(Transaction$$PackageHelper.getBargainLocalDate(transaction));
                parcel.writeSerializable(Transaction$$PackageHelper.getDebitLocalDate(transaction));
                parcel.writeString(Transaction$$PackageHelper.getMerchantName(transaction));
                parcel.writeString(transaction.icMerchantId);
                if (Transaction$$PackageHelper.getBargainAmount(transaction) == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeFloat(Transaction$$PackageHelper.getBargainAmount(transaction));
                    }
                parcel.writeString(Transaction$$PackageHelper.getBargainAmountCurrencyCode(transaction));
                if (Transaction$$PackageHelper.getDebitAmount(transaction) == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeFloat(Transaction$$PackageHelper.getDebitAmount(transaction));
                    }
                parcel.writeString(Transaction$$PackageHelper.getDebitAmountCurrencyCode(transaction));
                if (Transaction$$PackageHelper.getPaymentNumber(transaction) == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeInt(Transaction$$PackageHelper.getPaymentNumber(transaction));
                    }
                if (Transaction$$PackageHelper.getPaymentsTotal(transaction) == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeInt(Transaction$$PackageHelper.getPaymentsTotal(transaction));
                    }
                    parcel.writeInt(Transaction$$PackageHelper.isDebitDateSameAsPayday(transaction) ? 1 : 0);
                MonthYear$$Parcelable.write(Transaction$$PackageHelper.getChargeMonthYear(transaction), parcel, flags, identityMap);
                    parcel.writeInt(Transaction$$PackageHelper.isAbroadTransaction(transaction) ? 1 : 0);
                parcel.writeString(transaction.shovarRatz);
                parcel.writeString(transaction.dealsInbound);
                if (transaction.isHoraatKeva == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeInt(transaction.isHoraatKeva ? 1 : 0);
                    }
                parcel.writeString(transaction.moreInfo);
                TransactionAdditionalDetails$$Parcelable.write(Transaction$$PackageHelper.getTransactionAdditionalDetails(transaction), parcel, flags, identityMap);
                if (Transaction$$PackageHelper.getVersion(transaction) == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeInt(Transaction$$PackageHelper.getVersion(transaction));
                    }
            }
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public ICTransaction getParcel() {
        return transaction;
    }

    public static final Parcelable.Creator<ICTransaction$$Parcelable> CREATOR = new Creator<ICTransaction$$Parcelable>() {
            @Override public ICTransaction$$Parcelable createFromParcel(android.os.Parcel parcel) {
                return new ICTransaction$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override public ICTransaction$$Parcelable[] newArray(int size) {
                return new ICTransaction$$Parcelable[size];
            }
        };

    public static ICTransaction read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                }
                return (ICTransaction) identityMap.get(identity);
            }
        int key = identityMap.reserve();
        String id = parcel.readString();
        String cardId = parcel.readString();
        LocalDate bargainDate = (LocalDate)parcel.readSerializable();
        LocalDate debitDate = (LocalDate)parcel.readSerializable();
        String merchantName = parcel.readString();
        String merchantProviderId = parcel.readString();
        Float bargainAmount;
        if (parcel.readInt() < 0) {
            bargainAmount = (Float) null;
        } else {
            bargainAmount = parcel.readFloat();
        }
        String bargainCurrency = parcel.readString();
        Float debitAmount;
        if (parcel.readInt() < 0) {
            debitAmount = (Float) null;
        } else {
            debitAmount = parcel.readFloat();
        }
        String debitCurrency = parcel.readString();
        Integer chargeAmount;
        if (parcel.readInt() < 0) {
            chargeAmount = (Integer) null;
        } else {
            chargeAmount = parcel.readInt();
        }
        Integer totalChargeAmount;
        if (parcel.readInt() < 0) {
            totalChargeAmount = (Integer) null;
        } else {
            totalChargeAmount = parcel.readInt();
        }
        boolean debitDateSameAsPayday = (parcel.readInt() == 1);
        MonthYear chargeMonthYear;
        chargeMonthYear = MonthYear$$Parcelable.read(parcel, identityMap);
        boolean isForeignTransaction = (parcel.readInt() == 1);
        String shovarRatz = parcel.readString();
        String dealsInbound = parcel.readString();
        Boolean isHoraatKeva;
        if (parcel.readInt() < 0) {
            isHoraatKeva = null;
        } else {
            isHoraatKeva = (parcel.readInt() == 1);
        }

        ICTransaction transaction = new ICTransaction(id, cardId, bargainDate, debitDate, merchantName, merchantProviderId, bargainAmount, bargainCurrency, debitAmount, debitCurrency, chargeAmount, totalChargeAmount, debitDateSameAsPayday, chargeMonthYear, isForeignTransaction, shovarRatz, dealsInbound, isHoraatKeva);
        identityMap.put(key, transaction);
        transaction.moreInfo = parcel.readString();
        Transaction$$PackageHelper.setTransactionAdditionalDetails(transaction, TransactionAdditionalDetails$$Parcelable.read(parcel, identityMap));
        Transaction$$PackageHelper.setVersion(transaction
                        , parcel.readInt() < 0
                                ? null : parcel.readInt());
        identityMap.put(identity, transaction);
        return transaction;
    }
}
