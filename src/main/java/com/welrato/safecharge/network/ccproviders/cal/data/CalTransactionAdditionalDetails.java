/*
 * Builds the Cal-specific additional details of a transaction from the transaction and its details
 * response. The static factory reads the merchant contact fields from the response's merchant
 * details. It flags the transaction as recurring when a fixed phrase appears in the transaction
 * type description, and picks the first free-text comment that is not a payment-count note. It
 * turns a discount data field into an amount, a currency and a percentage of the bargain amount,
 * then hands everything to the base class through the private constructor.
 */
package com.welrato.safecharge.network.ccproviders.cal.data;

import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalTransDetailsResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Comment;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Data;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.DataField;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.MerchantDetails;
import com.welrato.safecharge.network.ccproviders.common.util.ParseUtil;
import com.welrato.safecharge.utils.CollectionUtils;
import com.welrato.safecharge.utils.JavaUtils;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalTransactionAdditionalDetails extends TransactionAdditionalDetails implements Serializable {
  /**
   * Matches a Hebrew phrase, a digit run, a second Hebrew phrase and another digit run, with
   * whitespace between them; comments containing this shape are skipped as payment notes.
   */
  private static final Pattern PATTERN_NOTE_PAYMENTS = Pattern.compile(
      "תשלום\\s+(\\d+)\\s+מתוך\\s+(\\d+)");
  /**
   * Compared with equals against the name of each data field in the details response to find the
   * promotion title and the discount sum.
   */
  public static final String DATAFIELD_NAME_PROMO_TITLE = "מהות הנחה";
  public static final String DATAFIELD_NAME_PROMO_SUM = "סכום הנחה";

  /* Parceler only */
  public CalTransactionAdditionalDetails() {
  }

  public static CalTransactionAdditionalDetails from(CalTransaction trans, CalTransDetailsResponse response) {
    final Data data = response.getData();
    final MerchantDetails merchantDetails = data.getMerchantDetails();
    final String merchantAddress = merchantDetails.getAddress();
    final String merchantFax = merchantDetails.getFaxNumber();
    final String merchantPhone = merchantDetails.getPhoneNumber();
    final String merchantBranch = merchantDetails.getSectorName();
    final boolean recurring = parseRecurring(trans.getTransTypeDesc());
    final String additionalNote = parseAdditionalNote(data);
    final Boolean hasCreditCardShown = response.getIsViewed();
    String promotionTitle = null;
    Sum promotionDiscountSum = null;
    // Scans every data field and ignores fields with other names; if a name appears more than
    // once, the last matching field wins.
    for (final DataField field : data.getDataFields()) {
      if (DATAFIELD_NAME_PROMO_SUM.equals(field.getName())) {
        promotionDiscountSum = ParseUtil.parseSum(field.getValue());
      } else if (DATAFIELD_NAME_PROMO_TITLE.equals(field.getName())) {
        promotionTitle = field.getValue();
      }
    }
    Float promotionPercent = null;
    String promotionCurrencyCode = null;
    Float promotionAmount = null;
    // The three promotion values stay null when no discount-sum field was found or it parsed to
    // null, while the title can still be set.
    if (promotionDiscountSum != null) {
      // The discount's share of the bargain amount, passed through JavaUtils.roundFloat with 2 as
      // its second argument and then multiplied by 100; for example, a discount of 15 on a bargain
      // amount of 60 gives 15 / 60 = 0.25, reported as 25.
      promotionPercent = JavaUtils.roundFloat(promotionDiscountSum.getAmount() / trans.getBargainAmount(), 2) * 100;
      promotionCurrencyCode = promotionDiscountSum.getCurrencyCode();
      promotionAmount = promotionDiscountSum.getAmount();
    }
    return new CalTransactionAdditionalDetails(merchantAddress, merchantPhone, merchantFax, merchantBranch, recurring,
        additionalNote, hasCreditCardShown, promotionAmount, promotionCurrencyCode, promotionPercent, promotionTitle);
  }

  /**
   * Returns the trimmed text of the first non-null comment whose text is non-empty and has no
   * payment-note match, or null when the data is null, its comment list is empty, or no comment
   * passes those checks.
   */
  private static String parseAdditionalNote(Data data) {
    String note = null;
    if (data != null && !CollectionUtils.isEmpty(data.getComments())) {
      for (final Comment comment : data.getComments()) {
        if (comment != null) {
          final String text = comment.getText();
          if (StringUtils.isNotEmpty(text)) {
            if (!isPaymentsNote(text)) {
              note = StringUtils.trim(text);
              break;
            }
          }
        }
      }
    }
    return note;
  }

  private static boolean parseRecurring(String type) {
    // Plain substring test; a null type description counts as not recurring.
    return type != null && type.contains("הוראת קבע");
  }

  /**
   * Uses find rather than matches, so the pattern may sit anywhere inside a longer comment and
   * still mark it as a payment note.
   */
  private static boolean isPaymentsNote(String text) {
    final Matcher matcher = PATTERN_NOTE_PAYMENTS.matcher(text);
    return matcher.find();
  }

  @Override
  public CCProviderEnum getProviderEnum() {
    return CCProviderEnum.CAL;
  }

  private CalTransactionAdditionalDetails(String merchantAddress, String merchantPhone, String merchantFax,
                                          String merchantBranch, boolean recurring, String additionalNote,
                                          Boolean hasCreditCardShown, Float promotionAmount,
                                          String promotionCurrencyCode, Float promotionPercent,
                                          String promotionTitle) {
    // The base constructor takes the branch near the end of its argument list and receives null in
    // two slots this provider does not fill.
    super(merchantAddress, merchantPhone, merchantFax, recurring, additionalNote, hasCreditCardShown,
        null, promotionAmount, promotionCurrencyCode, promotionPercent, promotionTitle, merchantBranch, null);
  }
}
