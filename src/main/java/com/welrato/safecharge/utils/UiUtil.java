/*
 * Static helpers that turn dates and amounts into display strings, and text into styled Spannables
 * for TextViews. Amounts go through formatAmount, which picks a DecimalFormat by DisplayOptions
 * and builds the text with formatChargeWith. It then shrinks parts of the text with
 * RelativeSizeSpan. A null amount or any formatting exception comes back as the plain string "?",
 * and the date helpers also return "?" for a null date. The formatters are shared static instances
 * used by every call.
 */
package com.welrato.safecharge.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.Month;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.utils.data.DisplayOptions;

import java.text.DecimalFormat;
import java.util.Locale;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.WeekFields;

import timber.log.Timber;

@SuppressWarnings("CheckResult")
public final class UiUtil {

    /**
     * Grouped, with exactly two decimals, e.g. 1234.5f → 1,234.50; the separators follow the
     * default locale's symbols.
     */
    private static final DecimalFormat amountFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Same grouping with no fraction digits, e.g. 1234.6f → 1,235.
     */
    private static final DecimalFormat wholeFormat = new DecimalFormat("###,###,##0");

    /**
     * Two-digit day and month, e.g. 5 March → 05.03.
     */
    private static final DateTimeFormatter dayMonthFormat = DateTimeFormatter.ofPattern("dd.MM", Locale.getDefault());
    private static final DateTimeFormatter monthAndDayFormat = DateTimeFormatter.ofPattern("dd MMM", Locales.HEBREW);
    private static final DateTimeFormatter monthNameFormat = DateTimeFormatter.ofPattern("MMMM", Locales.HEBREW);
    private static final DateTimeFormatter dayMonthNameFormat = DateTimeFormatter.ofPattern("d לMMMM", Locales.HEBREW);

    public static String formatDayMonth(LocalDate date) {
        if (date == null) {
            return "?";
        }
        return dayMonthFormat.format(date);
    }

    /**
     * Takes a zero-based month, so 0 gives the first month's full name. The year and day are fixed
     * because only the month is printed. A month outside 0..11 makes LocalDate.of throw.
     */
    public static String monthName(int month) {
        LocalDate currentDate = LocalDate.of(0, month + 1, 1);
        return monthNameFormat.format(currentDate);
    }

    public static String formatFullDate(Context context, LocalDate date) {
        if (date == null) {
            return "?";
        }

        String month;
        String day;

        // Dates in the current year show the weekday plus the day and month; dates in other years
        // show the day and month plus the year. Both pairs fill the same two-argument string
        // resource.
        int currentYear = LocalDate.now().getYear();
        int dateYear = date.getYear();

        if (currentYear == dateYear) {
            // SUNDAY_START numbers the days from 1 (Sunday) to 7 (Saturday), and dayOfWeekName
            // uses that number directly as the array index.
            day = dayOfWeekName(context, date.get(WeekFields.SUNDAY_START.dayOfWeek()));
            month = dayMonthNameFormat.format(date);
        } else {
            day = dayMonthNameFormat.format(date);
            month = String.valueOf(dateYear);
        }

        return context.getString(R.string.date_month_and_day_full, day, month);
    }

    public static Spannable formatMonthAndDay(Context context, Month month, Integer day) {
        // Without a context the string resource can't be read, so an empty Spannable is returned.
        if (context == null) {
            return new SpannableString("");
        }

        if (day ==  null) {
            return new SpannableString(month.getName());
        }
        String dayMonthString = context.getString(R.string.date_month_and_day_short, day, month.getName());

        Spannable dayMonthSpannable = new SpannableStringBuilder(dayMonthString);
        // Shrinks the first day-digits-plus-one characters to 90%, e.g. day 15 → characters 0 to
        // 2. This relies on the resource putting the day at the start.
        dayMonthSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, String.valueOf(day).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return dayMonthSpannable;
    }

    public static Spannable formatSum(Context context, Sum sum, DisplayOptions displayOptions, boolean isLeadingCurrencyText) {
        return formatAmount(context, sum.getAmount(), sum.getCurrencyCode(), displayOptions, isLeadingCurrencyText);
    }

    public static Spannable formatAmount(Context context, Float amount, String currencyCode, DisplayOptions displayOptions, boolean isLeadingCurrencyText) {
        String formattedAmountText;
        Spannable spannable;
        DecimalFormat format;

        // SHOW_SMALL and any other unlisted option fall to the default branch and keep two
        // decimals; only HIDE drops the fraction.
        switch (displayOptions) {
            case SHOW_NORMAL:
                format = amountFormat;
                break;
            case HIDE:
                format = wholeFormat;
                break;
            default:
                format = amountFormat;
                break;
        }

        formattedAmountText = formatChargeWith(context, amount, currencyCode, format);

        // The "?" fallback is returned before any span is set, so the fixed span ranges below
        // never apply to a one-character string.
        if (formattedAmountText.equals("?")) {
            return new SpannableString("?");
        }

        int amountSymbolLength = formattedAmountText.length();

        // Shrinks the last three characters to 40%. When the text ends in the number, e.g.
        // 1,234.50, those are the separator and the two cent digits.
        if (displayOptions == DisplayOptions.SHOW_SMALL) {
            Spannable spannableCent = new SpannableStringBuilder(formattedAmountText);
            spannableCent.setSpan(new RelativeSizeSpan(0.4f), amountSymbolLength - 3, amountSymbolLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable = spannableCent;
        } else {
            spannable = new SpannableString(formattedAmountText);
        }

        // Shrinks the first two characters to 70%, which covers the currency text when the format
        // places it first.
        if (isLeadingCurrencyText) {
            spannable.setSpan(new RelativeSizeSpan(0.7f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return spannable;
    }

    public static String formatCharge(Context context, Float amount, String currencyCode) {
        return formatChargeWith(context, amount, currencyCode, amountFormat);
    }

    /**
     * Fills R.string.charge_format with the currency symbol and the formatted amount. Any
     * exception, e.g. from the currency lookup, is logged and the result stays "?".
     */
    public static String formatChargeWith(Context context, Float amount, String currencyCode, DecimalFormat format) {
        String result = "?";

        if (amount == null) {
            return result;
        }

        try {
            result = context.getString(R.string.charge_format,
                    CurrencyUtils.symbolFromCode(currencyCode), format.format(amount));

        } catch (Exception e) {
            Timber.e(e, "Error!");
        }
        return result;
    }

    private static String dayOfWeekName(Context context, int dayOfWeek) {
        return context.getResources().getStringArray(R.array.days_of_week)[dayOfWeek];
    }

    public static void setClickableText(TextView textView, String text, ClickableSpan clickableSpan) {
        setClickableSpanStyled(textView, text, null, false, clickableSpan);
    }

    /**
     * Rebuilds the view's current text as a plain string, so any earlier spans are dropped, then
     * styles the first occurrence of text. The text must appear there: otherwise indexOf returns
     * -1, giving a negative span start that setSpan rejects.
     */
    public static void setClickableSpanStyled(TextView textView, String text, Integer color, boolean isBold, ClickableSpan clickableSpan) {
        final String s = textView.getText().toString();
        final int start = s.indexOf(text);
        final int end = start + text.length();

        SpannableString clickableSpanLink = new SpannableString(s);
        clickableSpanLink.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (color != null) {
            clickableSpanLink.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (isBold) {
            clickableSpanLink.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(clickableSpanLink);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static Spannable withImageSpan(Context context, String text, @DrawableRes int drawableRes, int imagePlacementIndex) {
        Spannable spannable = new SpannableString(text);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // ImageSpan draws the drawable within its bounds, which are empty by default, so they are
        // set to its intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image replaces the single character at imagePlacementIndex, which must lie within
        // text.
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), imagePlacementIndex, imagePlacementIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }
}
