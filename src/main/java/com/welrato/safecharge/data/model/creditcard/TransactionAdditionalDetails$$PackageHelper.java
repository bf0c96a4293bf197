/*
 * Static getters and setters that read and write TransactionAdditionalDetails fields directly,
 * bypassing its own accessors and constructors. They work only because those fields are
 * package-private and this class is in the same package. Every method dereferences its argument,
 * so a null target or x throws NullPointerException.
 */
package com.welrato.safecharge.data.model.creditcard;

/**
 * Holds no state of its own; each method touches exactly one field of the object passed in, so
 * callers decide which fields to fill and in what order.
 */
public class TransactionAdditionalDetails$$PackageHelper {
  public static void setPromotionTitle(TransactionAdditionalDetails target, String promotionTitle) {
    target.promotionTitle = promotionTitle;
  }

  /**
   * Stores the version as given, so unlike the full constructor it can set any number or null; a
   * null here later makes TransactionAdditionalDetails.getVersion return 0 and isLastVersion
   * return false.
   */
  public static void setVersion(TransactionAdditionalDetails target, Integer version) {
    target.version = version;
  }

  public static String getAdditionalNote(TransactionAdditionalDetails x) {
    return x.additionalNote;
  }

  public static Integer getBargainTime(TransactionAdditionalDetails x) {
    return x.bargainTime;
  }

  public static Boolean getHasCreditCardShown(TransactionAdditionalDetails x) {
    return x.hasCreditCardShown;
  }

  /**
   * Reads the primitive field, so an object that was never set reports false rather than null.
   */
  public static boolean isRecurring(TransactionAdditionalDetails x) {
    return x.isRecurring;
  }

  public static String getMerchantAddress(TransactionAdditionalDetails x) {
    return x.merchantAddress;
  }

  public static String getMerchantBranch(TransactionAdditionalDetails x) {
    return x.merchantBranch;
  }

  public static String getMerchantBranchId(TransactionAdditionalDetails x) {
    return x.merchantBranchId;
  }

  public static String getMerchantFax(TransactionAdditionalDetails x) {
    return x.merchantFax;
  }

  public static String getMerchantPhone(TransactionAdditionalDetails x) {
    return x.merchantPhone;
  }

  public static Float getPromotionAmount(TransactionAdditionalDetails x) {
    return x.promotionAmount;
  }

  public static String getPromotionCurrencyCode(TransactionAdditionalDetails x) {
    return x.promotionCurrencyCode;
  }

  public static Float getPromotionDiscountPercent(TransactionAdditionalDetails x) {
    return x.promotionDiscountPercent;
  }

  public static String getPromotionTitle(TransactionAdditionalDetails x) {
    return x.promotionTitle;
  }

  /**
   * Returns the raw field, which may be null, whereas TransactionAdditionalDetails.getVersion
   * turns null into 0.
   */
  public static Integer getVersion(TransactionAdditionalDetails x) {
    return x.version;
  }

  public static void setAdditionalNote(TransactionAdditionalDetails target, String additionalNote) {
    target.additionalNote = additionalNote;
  }

  public static void setBargainTime(TransactionAdditionalDetails target, Integer bargainTime) {
    target.bargainTime = bargainTime;
  }

  /**
   * Accepts null, leaving the card-shown flag unknown; the parcel format keeps that null distinct
   * from false.
   */
  public static void setHasCreditCardShown(TransactionAdditionalDetails target, Boolean hasCreditCardShown) {
    target.hasCreditCardShown = hasCreditCardShown;
  }

  /**
   * Takes a primitive boolean, so the recurring flag cannot be cleared to null the way the boxed
   * flags can.
   */
  public static void setRecurring(TransactionAdditionalDetails target, boolean isRecurring) {
    target.isRecurring = isRecurring;
  }

  public static void setMerchantAddress(TransactionAdditionalDetails target, String merchantAddress) {
    target.merchantAddress = merchantAddress;
  }

  public static void setMerchantBranch(TransactionAdditionalDetails target, String merchantBranch) {
    target.merchantBranch = merchantBranch;
  }

  public static void setMerchantBranchId(TransactionAdditionalDetails target, String merchantBranchId) {
    target.merchantBranchId = merchantBranchId;
  }

  public static void setMerchantFax(TransactionAdditionalDetails target, String merchantFax) {
    target.merchantFax = merchantFax;
  }

  public static void setMerchantPhone(TransactionAdditionalDetails target, String merchantPhone) {
    target.merchantPhone = merchantPhone;
  }

  public static void setPromotionAmount(TransactionAdditionalDetails target, Float promotionAmount) {
    target.promotionAmount = promotionAmount;
  }

  public static void setPromotionCurrencyCode(TransactionAdditionalDetails target, String promotionCurrencyCode) {
    target.promotionCurrencyCode = promotionCurrencyCode;
  }

  public static void setPromotionDiscountPercent(TransactionAdditionalDetails target, Float promotionDiscountPercent) {
    target.promotionDiscountPercent = promotionDiscountPercent;
  }
}
