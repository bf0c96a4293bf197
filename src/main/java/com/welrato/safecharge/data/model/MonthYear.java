/*
 * Holds a calendar month as a year plus a Month whose value is zero-based, matching
 * Calendar.MONTH. It converts to and from Calendar, Date, LocalDate, an integer key and "MM.yyyy"
 * text. Calendar-based conversions clear a default-zone Calendar, so the result is midnight on the
 * 1st of the month. Month arithmetic goes through Calendar.add, so year rollover is handled there.
 * Ordering, equality and hashing use year and month only.
 */
package com.welrato.safecharge.data.model;

import android.annotation.SuppressLint;

import com.welrato.safecharge.utils.Objects;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.threeten.bp.LocalDate;

public class MonthYear implements Comparable<MonthYear>, Serializable {

    /**
     * Shared parser guarded by the lock in fromSimpleName; SimpleDateFormat is lenient by default,
     * so "13.2023" rolls over to January 2024 rather than failing.
     */
    @SuppressLint("SimpleDateFormat")
    private static final transient SimpleDateFormat FORMATTER = new SimpleDateFormat("MM.yyyy");

    Integer year;

    Month month;

    public MonthYear() {

    }

    /**
     * Returns the start of lesser's month minus the start of greater's, in milliseconds in the
     * default time zone, so it is negative when lesser is the earlier month. clear() zeroes day
     * and time so only year and month contribute.
     */
    public static long diff(MonthYear lesser, MonthYear greater) {
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.clear();
        tempCalendar.set(Calendar.YEAR, lesser.getYear());
        tempCalendar.set(Calendar.MONTH, lesser.getMonth().getValue());
        long ts = tempCalendar.getTimeInMillis();
        tempCalendar.set(Calendar.YEAR, greater.getYear());
        tempCalendar.set(Calendar.MONTH, greater.getMonth().getValue());
        return ts - tempCalendar.getTimeInMillis();
    }

    /**
     * Parses "MM.yyyy" text; any exception, including one from null or malformed input, yields
     * null instead of propagating.
     */
    public static MonthYear fromSimpleName(String date) {
        // SimpleDateFormat is not thread-safe
        synchronized (FORMATTER) {
            try {
                return new MonthYear(FORMATTER.parse(date));
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MonthYear monthYear = (MonthYear) o;
        return Objects.equal(year, monthYear.year) &&
                Objects.equal(month, monthYear.month);
    }

    public Month getMonth() {
        return month;
    }

    public Integer getYear() {
        return year;
    }

    @Override
    public int hashCode() {
        return Objects.hash(year, month);
    }

    /**
     * Calendar.add carries into the year, so December 2023 becomes January 2024; previousMonthYear
     * does the reverse.
     */
    public MonthYear nextMonthYear() {
        Calendar cal = toCalendar();
        cal.add(Calendar.MONTH, 1);
        return new MonthYear(cal);
    }

    public MonthYear previousMonthYear() {
        Calendar cal = toCalendar();
        cal.add(Calendar.MONTH, -1);
        return new MonthYear(cal);
    }

    public Calendar toCalendar() {
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.clear();
        tempCalendar.set(Calendar.YEAR, year);
        tempCalendar.set(Calendar.MONTH, month.getValue());
        return tempCalendar;
    }

    public java.util.Date toDate() {
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.clear();
        tempCalendar.set(Calendar.YEAR, year);
        tempCalendar.set(Calendar.MONTH, month.getValue());
        return tempCalendar.getTime();
    }

    /**
     * LocalDate months are one-based, hence the +1, and the day is always the 1st.
     */
    public LocalDate toLocalDate() {
        return LocalDate.of(year, month.getValue() + 1, 1);
    }

    /**
     * Packs year*100 plus the zero-based month, e.g. March 2024 gives 202402, so numeric order
     * matches year-then-month order. Year must be set, since it is unboxed.
     */
    public Integer toNumber() {
        return year * 100 + month.getValue();
    }

    @SuppressLint("DefaultLocale")
    public String toSimpleName() {
        return toSimpleName(false, ".");
    }

    @Override
    public String toString() {
        return toSimpleName();
    }

    public MonthYear(Integer year, Month month) {
        this.year = year;
        this.month = month;
    }

    @Override
    public int compareTo(MonthYear o) {
        int result = this.getYear().compareTo(o.getYear());
        if (result != 0) {
            return result;
        } else {
            return this.getMonth().compareTo(o.getMonth());
        }
    }

    @SuppressLint("DefaultLocale")
    public String toSimpleName(boolean shortYear) {
        return toSimpleName(shortYear, ".");
    }

    @SuppressLint("DefaultLocale")
    public String toSimpleName(boolean shortYear, String separator) {
        String dateFormatString;
        if (shortYear) {
            dateFormatString = "%d" + separator + "%02d";
        } else {
            dateFormatString = "%02d" + separator + "%04d";
        }
        return String.format(dateFormatString, month.getValue() + 1, shortYear ? (year % 100) : year);
    }

    public MonthYear(LocalDate date) {
        year = date.getYear();
        month = Month.from(date.getMonthValue() - 1);
    }

    public MonthYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        year = cal.get(Calendar.YEAR);
        month = Month.from(cal.get(Calendar.MONTH));
    }

    public MonthYear(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = Month.from(calendar.get(Calendar.MONTH));
    }

}
