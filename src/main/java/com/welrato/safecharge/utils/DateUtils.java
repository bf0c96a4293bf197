/*
 * Converts between threetenbp LocalDate and java.util.Date or epoch milliseconds in the device's
 * default time zone. It also formats and parses dates with the fixed day-month-year patterns that
 * DTFormatter holds.
 */
package com.welrato.safecharge.utils;

import java.security.InvalidParameterException;
import java.text.ParseException;
import java.util.Date;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class DateUtils {

    /**
     * Each constant builds its formatter once from its pattern. When parsing, single-letter d or M
     * accept one or two digits, and yy resolves into 2000–2099, so "5/3/21" with D_S_M_S_YY is 5
     * March 2021.
     */
    public enum  DTFormatter  {
        DD_S_MM_S_YY("dd/MM/yy"),
        D_S_M_S_YY("d/M/yy"),
        D_S_M_S_YYYY("d/M/yyyy"),
        DD_S_MM_S_YYYY("dd/MM/yyyy"),
        D_D_M_D_YY("d.M.yy"),
        DD_D_MM_D_YY("dd.MM.yy"),
        D_D_M_D_YYYY("d.M.yyyy"),
        D_H_M_H_YYYY("d-M-yyyy");

        DateTimeFormatter formatter;

        DTFormatter(String format) {
            this.formatter = DateTimeFormatter.ofPattern(format);
        }

        public DateTimeFormatter getFormatter() {
            return formatter;
        }
    }

    // Start of the given day in the default time zone
    public static Date toDate(LocalDate localDate) {
        ZonedDateTime zonedDateTime = localDate.atStartOfDay().atZone(ZoneId.systemDefault());
        Instant instant = zonedDateTime.toInstant();
        return new Date(instant.toEpochMilli());
    }

    public static long toEpochMillis(LocalDate localDate) {
        // Gives the same instant as toDate, as milliseconds since the epoch.
        return localDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }


    // A shortcut to toLocalDate's 2-parameter form, using Default Timezone
    public static LocalDate toLocalDate(Date date) {
        return toLocalDate(date, ZoneId.systemDefault());
    }

    public static LocalDate toLocalDate(Date date, ZoneId zone) {
        // The day depends on the zone: epoch millisecond 0 is 1 January 1970 in UTC but 31
        // December 1969 five hours west of it.
        return Instant.ofEpochMilli(date.getTime()).atZone(zone).toLocalDate();
    }

    public static String format(LocalDate date, DTFormatter df) {
        if (date == null)
            return "";
        else if (df == null)
            throw new InvalidParameterException("formatter cannot be null");
        else {
            synchronized (df) {
                return df.getFormatter().format(date);
            }
        }
    }

    public static LocalDate parse(String basicIsoDate, DTFormatter df) throws ParseException {
        if (basicIsoDate == null) {
            return null;
        } else if (df == null) {
            throw new InvalidParameterException("formatter cannot be null");
        } else {
            // Text that does not match the pattern fails here with threetenbp's
            // DateTimeParseException.
            return LocalDate.parse(basicIsoDate, df.getFormatter());
        }
    }

}
