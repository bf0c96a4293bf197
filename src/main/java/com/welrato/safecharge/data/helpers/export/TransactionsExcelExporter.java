/*
 * Builds a single-sheet Excel workbook from transactions, with one column per selected Column in
 * position order. export() drives the steps: initFormats prepares the shared cell formats,
 * including one currency format per code seen in the data, and writeHeaders fills row 0.
 * writeTransactions then fills one row per transaction starting at row 1, and autoSizeColumns
 * marks the used columns before the workbook is written and closed. The format fields are set only
 * by initFormats, so the write helpers depend on it having run first.
 */
package com.welrato.safecharge.data.helpers.export;

import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.TransactionExtended;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;
import com.welrato.safecharge.data.model.export.Column;
import com.welrato.safecharge.data.user.data.TransactionUserData;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;
import com.welrato.safecharge.utils.CurrencyUtils;
import com.welrato.safecharge.utils.DateUtils;
import com.welrato.safecharge.utils.JavaUtils;
import com.welrato.safecharge.utils.Locales;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.CellView;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.UnderlineStyle;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.threeten.bp.LocalDate;

public class TransactionsExcelExporter {
    private final List<TransactionExtended> transactions;
    private final List<Column> columns;
    private File outputFile;
    private WritableCellFormat dateFormat;
    private WritableCellFormat monthYearFormat;
    private WritableCellFormat textFormat;
    private WritableCellFormat underlinedFormat;
    /**
     * Keyed by currency code; filled by initFormats and read by writeAmountCell, which falls back
     * to a plain float format for codes missing here.
     */
    private final Map<String, WritableCellFormat> currencyFormats = new HashMap<>();

    public TransactionsExcelExporter(File outputFile, List<Column> columns, List<TransactionExtended> transactions) {
        this.outputFile = outputFile;
        // Copies the caller's list before sorting, so header and data cells share one column order
        // and the caller's list keeps its own order.
        this.columns = new ArrayList<>(columns);
        // Sorts ascending by position: positions 3, 1, 2 become columns A, B, C holding positions
        // 1, 2, 3. Equal positions keep their input order because Collections.sort is stable.
        Collections.sort(this.columns, (lhs, rhs) -> Integer.compare(lhs.getPosition(), rhs.getPosition()));
        this.transactions = transactions;
    }

    private void writeDateCell(WritableSheet sheet, int column, int row, LocalDate date) throws WriteException {
        // Passes DateTime.GMT, so jxl writes the Date's instant without adding the local zone
        // offset; the cell is a real date shown as dd/MM/yyyy.
        sheet.addCell(new DateTime(column, row, DateUtils.toDate(date), dateFormat, DateTime.GMT));
    }

    private void writeLabelCell(WritableSheet sheet, int column, int row, String label) throws WriteException {
        // Used only for header cells, which get the bold underlined format.
        sheet.addCell(new Label(column, row, label, underlinedFormat));
    }

    /**
     * Works the same as writeDateCell but displays MM/yyyy; the cell still holds a full date, so
     * Excel can sort and filter it as one.
     */
    private void writeMonthYearCell(WritableSheet sheet, int column, int row, LocalDate monthYear) throws WriteException {
        sheet.addCell(new DateTime(column, row, DateUtils.toDate(monthYear), monthYearFormat, DateTime.GMT));
    }

    /**
     * Picks the format built in initFormats for this currency code; a code with no entry gets a
     * plain FLOAT format with no symbol. The amount goes through roundFloat with 2 places before
     * it becomes a numeric cell.
     */
    private void writeAmountCell(WritableSheet sheet, int column, int row, Float amount, String currencyCode) throws WriteException {
        WritableCellFormat format = currencyFormats.get(currencyCode);
        if (format == null) {
            format = new WritableCellFormat(NumberFormats.FLOAT);
        }
        sheet.addCell(new jxl.write.Number(column, row, JavaUtils.roundFloat(amount, 2), format));
    }

    /**
     * Plain Arial 10 text stored as a string cell, so numbers written through here, such as
     * payment counts, are not numeric in Excel.
     */
    private void writeTextCell(WritableSheet sheet, int column, int row, String text) throws WriteException {
        sheet.addCell(new Label(column, row, text, textFormat));
    }

    private void writeTransactions(WritableSheet sheet) throws WriteException {
        // Row 0 holds the headers, so data starts at row 1, with exactly one row per transaction.
        int row = 1;
        for (TransactionExtended transactionData: transactions) {
            Transaction transaction = transactionData.getTransaction();
            TransactionAdditionalDetails additionalDetails = transaction.getTransactionAdditionalDetails();
            TransactionUserData userData = transactionData.getTransactionUserData();
            Category category = transactionData.getCategory();
            // The column index advances once per Column in every case, keeping data aligned with
            // writeHeaders, which walks the same sorted list.
            int column = 0;
            for (Column columnType : columns) {
                String val = "כן";
                switch (columnType) {
                    case CREDIT_CARD:
                        writeTextCell(sheet, column, row, CreditCard.last4DigitsFromId(transaction.getCardId()));
                        break;
                    case CHARGE_MONTH_YEAR:
                        // The charge month is converted to a LocalDate so it can be written as a
                        // real date shown as MM/yyyy.
                        writeMonthYearCell(sheet, column, row, transaction.getChargeMonthYear().toLocalDate());
                        break;
                    case BARGAIN_DATE:
                        writeDateCell(sheet, column, row, transaction.getBargainDate());
                        break;
                    case BUSINESS_NAME:
                        writeTextCell(sheet, column, row, transaction.getMerchantName());
                        break;
                    case BARGAIN_SUM:
                        writeAmountCell(sheet, column, row, transaction.getBargainAmount(), transaction.getBargainAmountCurrencyCode());
                        break;
                    case DEBIT_DATE:
                        writeDateCell(sheet, column, row, transaction.getDebitDate());
                        break;
                    case DEBIT_SUM:
                        writeAmountCell(sheet, column, row, transaction.getDebitAmount(), transaction.getDebitAmountCurrencyCode());
                        break;
                    case USER_NOTE:
                        // User data is optional; a transaction without it gets an empty note cell.
                        writeTextCell(sheet, column, row, userData != null ? userData.getNote() : "");
                        break;
                    case CATEGORY:
                        writeTextCell(sheet, column, row, category.getLocalizedName());
                        break;
                    case PAYMENT_NUM:
                        // Payment number and total are written as text cells through
                        // String.valueOf, not as numbers.
                        writeTextCell(sheet, column, row, String.valueOf(transaction.getPaymentNumber()));
                        break;
                    case TOTAL_PAYMENTS:
                        writeTextCell(sheet, column, row, String.valueOf(transaction.getPaymentsTotal()));
                        break;
                    case RECURRING_PAYMENT:
                        // Only an explicit TRUE gives the Hebrew yes label; false, or a null
                        // Boolean, gives no.
                        val = Boolean.TRUE.equals(additionalDetails.isRecurring()) ? "כן" : "לא";
                        writeTextCell(sheet, column, row, val);
                        break;
                    case CARD_SHOWN:
                        // Three outcomes: an empty cell when the flag is null, otherwise yes or
                        // no. Unlike RECURRING_PAYMENT, null is not treated as no here.
                        val = "";
						if (additionalDetails.getHasCreditCardShown() != null) {
                            val = "כן";
                            if (!additionalDetails.getHasCreditCardShown()) {
                                val = "לא";
                            }
                        }
                        writeTextCell(sheet, column, row, val);
                        break;
                    case ABROAD_CHARGE:
                        val = transaction.isAbroadTransaction() ? "כן" : "לא";
                        writeTextCell(sheet, column, row, val);
                        break;
                    case BUSINESS_ADDRESS:
                        writeTextCell(sheet, column, row, additionalDetails.getMerchantAddress());
                        break;
                    case BUSINESS_PHONE:
                        writeTextCell(sheet, column, row, additionalDetails.getMerchantPhone());
                        break;
                    case BUSINESS_FAX:
                        writeTextCell(sheet, column, row, additionalDetails.getMerchantFax());
                        break;
                    case ADDITIONAL_NOTE:
                        writeTextCell(sheet, column, row, additionalDetails.getAdditionalNote());
                        break;
                    // Any Column value not handled above still gets an empty cell, so later
                    // columns stay in place.
                    default:
                        writeTextCell(sheet, column, row, "");
                        break;
                }
                column++;
            }
            row++;
        }
    }

    private void writeHeaders(WritableSheet sheet) throws WriteException {
        // Header i uses the localized name of the i-th sorted Column, in row 0.
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            writeLabelCell(sheet, i, 0, column.getLocalizedName());
        }
    }

    private void addCurrencyFormat(WritableFont font, String code) {
        // The pattern puts the currency symbol before a grouped two-decimal number: with symbol $,
        // 1234.5 shows as "$ 1,234.50" and 0.5 as "$ .50", since the integer part uses only #.
        // COMPLEX_FORMAT has jxl pass this custom pattern to Excel as written.
        NumberFormat numberFormat = new NumberFormat(CurrencyUtils.symbolFromCode(code) + " #,###.00", NumberFormat.COMPLEX_FORMAT);
        WritableCellFormat format = new WritableCellFormat(font, numberFormat);
        currencyFormats.put(code, format);
    }

    private void initFormats() throws WriteException {
        // One font object is shared by the text, date, month-year and currency formats.
        WritableFont font = new WritableFont(WritableFont.ARIAL, 10);
        textFormat = new WritableCellFormat(font);
        // One number format per distinct currency code used by the transactions
        Stream.of(transactions)
                .flatMap(it -> Stream.of(Arrays.asList(it.getTransaction().getBargainAmountCurrencyCode(), it.getTransaction().getDebitAmountCurrencyCode())))
                .distinct()
                .forEach(it -> addCurrencyFormat(font, it));
        // Dates are stored as Excel date values; these patterns only control how they are
        // displayed.
        dateFormat = new WritableCellFormat(font, new DateFormat("dd/MM/yyyy"));
        monthYearFormat = new WritableCellFormat(font, new DateFormat("MM/yyyy"));
        // Headers use a separate Arial 10 font that is bold, not italic and single-underlined.
        WritableFont underlined = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD, false,
                UnderlineStyle.SINGLE);
        underlinedFormat = new WritableCellFormat(underlined);
    }

    private void autoSizeColumns(WritableSheet sheet) {
        // sheet.getColumns() counts columns that hold cells, so after writing it equals the number
        // of selected columns; with autosize set, jxl fits each width to its content when the
        // workbook is written.
        for (int i = 0; i < sheet.getColumns(); i++) {
            CellView cellView = sheet.getColumnView(i);
            cellView.setAutosize(true);
            // The modified view must be stored back with setColumnView for the autosize flag to
            // take effect.
            sheet.setColumnView(i, cellView);
        }
    }

    public void export() throws IOException, WriteException {
        WorkbookSettings workbookSettings = new WorkbookSettings();
        // The workbook locale is Hebrew, matching the Hebrew yes and no labels written into cells.
        workbookSettings.setLocale(Locales.HEBREW);
        WritableWorkbook workbook = Workbook.createWorkbook(outputFile, workbookSettings);
        // The sheet is created at index 0 and fetched back by that index for writing.
        workbook.createSheet("Transactions", 0);
        WritableSheet sheet = workbook.getSheet(0);
        // Must run before any cell is written, since every write helper reads the formats it sets.
        initFormats();
        writeHeaders(sheet);
        writeTransactions(sheet);
        autoSizeColumns(sheet);
        // Nothing reaches outputFile until write(); close() must follow to finish the file and
        // release it.
        workbook.write();
        workbook.close();
    }
}
