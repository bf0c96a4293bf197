package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.ExportActivity;
import com.welrato.safecharge.activities.ExportPreviewActivity;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.activities.NewAccountActivity;
import com.welrato.safecharge.data.billing.IAPSubscription;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.export.Column;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.start.AppStart;
import com.welrato.safecharge.view.widget.ExportChart;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import jxl.Sheet;
import jxl.Workbook;
import stubs.servers.StubServers;

/** From the app's start, the user exports two months of a Cal account's transactions to an Excel file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExportTest {

    private static StubServers servers;

    @BeforeClass
    public static void startServers() {
        servers = StubServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void dropPurchase() {
        BillingProcessor.setTestPurchase(IAPSubscription.GOLD.getProductId(), null, false);
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Adds the Cal account, starts the app and opens the export screen from the main menu. */
    private static ExportActivity openExport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent loginIntent = Henson.with(app).gotoNewAccountActivity().provider(CCProviderEnum.CAL).build();
        NewAccountActivity login = Robolectric.buildActivity(NewAccountActivity.class, loginIntent).setup().get();
        ((TextView) login.findViewById(R.id.user_input)).setText("danalevi");
        ((TextView) login.findViewById(R.id.password_input)).setText("Dana2468");
        login.findViewById(R.id.add_account_btn).performClick();
        Field field = NewAccountActivity.class.getDeclaredField("ccManager");
        field.setAccessible(true);
        CCManager ccManager = (CCManager) field.get(login);
        await("the Cal account is added", () -> ccManager.getAccounts().size() == 1);

        Activity main = AppStart.launch().get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_export));
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !ExportActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("the menu opens the export screen", next);
        ExportActivity export = Robolectric.buildActivity(ExportActivity.class, next).setup().get();
        await("the months are shown", () -> export.findViewById(R.id.continue_btn).isEnabled());
        return export;
    }

    private static void tap(ExportChart chart, float x) {
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, chart.getHeight() / 2f, 0));
    }

    @Test
    public void exportsTheSelectedMonthsToAWorkbook() throws Exception {
        // export is for subscribers: the test buys Gold in the store stand-in
        BillingProcessor.setTestPurchase(IAPSubscription.GOLD.getProductId(), new Date(), true);
        ExportActivity export = openExport();

        // with no month selected the export goes no further
        export.findViewById(R.id.continue_btn).performClick();
        assertEquals(export.getString(R.string.export_error_none_selected), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(export).getNextStartedActivity());
        ShadowLooper.idleMainLooper();

        // tap the bars from the right end of the chart until the latest two months are selected
        ExportChart chart = export.findViewById(R.id.export_chart);
        for (float x = chart.getWidth() - 1; chart.getSelection().size() < 2; x -= 10) {
            int before = chart.getSelection().size();
            tap(chart, x);
            if (chart.getSelection().size() < before) tap(chart, x);
        }
        List<YearMonth> months = new ArrayList<>();
        for (int n : chart.getSelection()) months.add(YearMonth.of(n / 100, n % 100 + 1));
        export.findViewById(R.id.continue_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent previewIntent = shadowOf(export).getNextStartedActivity();
        assertEquals(ExportPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        ExportPreviewActivity preview = Robolectric.buildActivity(ExportPreviewActivity.class, previewIntent).setup().get();
        await("the transactions are gathered", () -> preview.findViewById(R.id.export_btn).isEnabled());
        preview.findViewById(R.id.export_btn).performClick();
        Intent[] chooser = new Intent[1];
        await("the file is shared", () -> chooser[0] != null || (chooser[0] = shadowOf(preview).getNextStartedActivity()) != null);
        Uri uri = chooser[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);

        // the workbook's rows are the data file's charges of the two months: card, merchant, charge
        Sheet sheet = Workbook.getWorkbook(preview.getContentResolver().openInputStream(uri)).getSheet(0);
        assertEquals(Column.BUSINESS_NAME.getLocalizedName(), sheet.getCell(Column.BUSINESS_NAME.getPosition(), 0).getContents());
        List<String> rows = new ArrayList<>();
        for (int r = 1; r < sheet.getRows(); r++) {
            rows.add(sheet.getCell(Column.CREDIT_CARD.getPosition(), r).getContents() + " "
                    + sheet.getCell(Column.BUSINESS_NAME.getPosition(), r).getContents() + " " + String.format("%.2f",
                    ((jxl.NumberCell) sheet.getCell(Column.DEBIT_SUM.getPosition(), r)).getValue()));
        }
        Collections.sort(rows);
        assertEquals(charges(months), rows);
    }

    /** The charges of the data file's Cal user danalevi in the months: each payment falls on the card's pay day after it. */
    private static List<String> charges(List<YearMonth> months) throws Exception {
        String json = Files.readString(Path.of("stubs/data/cal.json")).replaceAll("(?m)^//.*$", "");
        JsonObject user = new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
        LocalDate today = LocalDate.now();
        List<String> charges = new ArrayList<>();
        for (JsonElement bank : user.getAsJsonArray("bankAccounts")) {
            for (JsonElement c : bank.getAsJsonObject().getAsJsonArray("cards")) {
                JsonObject card = c.getAsJsonObject();
                for (JsonElement t : card.getAsJsonArray("transactions")) {
                    JsonObject tx = t.getAsJsonObject();
                    LocalDate month = today.withDayOfMonth(1).plusMonths(tx.get("month").getAsInt());
                    LocalDate date = month.withDayOfMonth(Math.min(tx.get("day").getAsInt(), month.lengthOfMonth()));
                    if (date.isAfter(today)) date = today;
                    YearMonth first = YearMonth.from(date.getDayOfMonth() <= card.get("payDay").getAsInt() ? date : date.plusMonths(1));
                    int n = tx.has("payments") ? tx.get("payments").getAsInt() : 1;
                    double ils = (tx.has("ils") ? tx.get("ils") : tx.get("amount")).getAsDouble();
                    double each = Math.round(ils / n * 100) / 100.0;
                    for (int k = 1; k <= n; k++) {
                        if (months.contains(first.plusMonths(k - 1))) {
                            charges.add(card.get("last4").getAsString() + " " + tx.get("merchant").getAsString() + " "
                                    + String.format("%.2f", k < n ? each : ils - each * (n - 1)));
                        }
                    }
                }
            }
        }
        Collections.sort(charges);
        return charges;
    }
}
