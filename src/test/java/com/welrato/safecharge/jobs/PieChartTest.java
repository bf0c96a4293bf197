package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.categories.CategoryAndCharge;
import com.welrato.safecharge.start.AppStart;
import com.welrato.safecharge.view.adapters.CategoriesFastAdapter;
import com.welrato.safecharge.view.adapters.CategoryItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Map;
import java.util.TreeMap;

import stubs.servers.StubServers;

/** From the all-cards page, the transactions and their categories chart: each category's total of the month. */
@RunWith(RobolectricTestRunner.class)
public class PieChartTest {

    private static StubServers servers;

    @BeforeClass
    public static void startServers() {
        servers = StubServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /**
     * Depth-first search for the first view with this id whose texts include the given text.
     * Returns null if none matches, so a caller that clicks the result would then throw.
     */
    private static View withText(View view, int id, String text) {
        if (view.getId() == id && AppStart.texts(view).contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theCategoryTotalsOfTheMonthAreTheSumsOfItsTransactions() throws Exception {
        Activity main = SettingsTest.mainWithCalAccount();
        withText(main.getWindow().getDecorView(), R.id.card_root_container, "סך כל החיובים").performClick();
        // The chart button exists only once the transactions page has loaded, so it is looked up
        // again after the wait.
        AddCalAccountTest.await("the transactions", () -> main.findViewById(R.id.categories_chart_btn) != null);
        main.findViewById(R.id.categories_chart_btn).performClick();

        Map<String, Double> shown = new TreeMap<>();
        AddCalAccountTest.await("the categories", () -> {
            RecyclerView list = main.findViewById(R.id.categories_list);
            // Returning false while the list is missing or empty makes the wait poll again. The
            // map is filled only on the pass that returns true.
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return false;
            for (CategoryItem item : ((CategoriesFastAdapter) list.getAdapter()).getAdapterItems()) {
                CategoryAndCharge charge = item.getCategoryAndCharge();
                // Rounded to cents so both sides compare as equal doubles, e.g. 123.456 becomes
                // 123.46. Two items with the same localized name keep only the last one.
                shown.put(charge.getCategory().getLocalizedName(), Math.round(charge.getTotal().getAmount() * 100) / 100.0);
            }
            return true;
        });
        assertEquals(expectedThisMonth("danalevi"), shown);
    }

    /** This month's charges of a user's cards in stubs/data/cal.json by category (stubs/data/safecharge.json's aliases). */
    private static Map<String, Double> expectedThisMonth(String username) throws Exception {
        Map<String, String> categoryOfSector = new TreeMap<>();
        // When a sector alias appears under more than one category, putIfAbsent keeps the first.
        for (JsonElement c : json("safecharge.json").getAsJsonArray("categories")) {
            for (JsonElement alias : c.getAsJsonObject().getAsJsonArray("sector_aliases")) {
                categoryOfSector.putIfAbsent(alias.getAsString(), c.getAsJsonObject().get("localized_name").getAsString());
            }
        }
        LocalDate today = LocalDate.now();
        Map<String, Double> sums = new TreeMap<>();
        for (JsonElement user : json("cal.json").getAsJsonArray("users")) {
            if (!user.getAsJsonObject().get("username").getAsString().equals(username)) continue;
            for (JsonElement bank : user.getAsJsonObject().getAsJsonArray("bankAccounts")) {
                for (JsonElement c : bank.getAsJsonObject().getAsJsonArray("cards")) {
                    int payDay = c.getAsJsonObject().get("payDay").getAsInt();
                    for (JsonElement t : c.getAsJsonObject().getAsJsonArray("transactions")) {
                        JsonObject tx = t.getAsJsonObject();
                        // "month" is an offset from this month: 0 is the first of this month, -1
                        // the first of last month.
                        LocalDate month = today.withDayOfMonth(1).plusMonths(tx.get("month").getAsInt());
                        // Clamped to the month's length, e.g. day 31 in a 30-day month becomes the
                        // 30th.
                        LocalDate date = month.withDayOfMonth(Math.min(tx.get("day").getAsInt(), month.lengthOfMonth()));
                        if (date.isAfter(today)) date = today;
                        // A charge on or before payDay is billed in its own month, a later one in
                        // the next. With payDay 10, the 15th of March is billed in April.
                        YearMonth first = YearMonth.from(date.getDayOfMonth() <= payDay ? date : date.plusMonths(1));
                        int n = tx.has("payments") ? tx.get("payments").getAsInt() : 1;
                        double ils = (tx.has("ils") ? tx.get("ils") : tx.get("amount")).getAsDouble();
                        // Each payment is rounded to cents and the last takes the remainder. 100
                        // in 3 payments gives 33.33, 33.33 and 33.34.
                        double each = Math.round(ils / n * 100) / 100.0;
                        for (int k = 1; k <= n; k++) {
                            // Only the payment billed in this calendar month counts.
                            if (first.plusMonths(k - 1).equals(YearMonth.from(today))) {
                                // A sector with no alias maps to null, and merging a null key into
                                // this TreeMap throws.
                                sums.merge(categoryOfSector.get(tx.get("sector").getAsString()),
                                        k < n ? each : ils - each * (n - 1), Double::sum);
                            }
                        }
                    }
                }
            }
        }
        // Sums of rounded doubles can drift, e.g. 0.1 + 0.2, so they are rounded to cents again.
        sums.replaceAll((category, sum) -> Math.round(sum * 100) / 100.0);
        return sums;
    }

    private static JsonObject json(String file) throws Exception {
        // Whole lines starting with // are removed before parsing. A comment after content on the
        // same line is kept. The path is relative to the working directory.
        String text = Files.readString(Path.of("stubs/data", file)).replaceAll("(?m)^//.*$", "");
        return new JsonParser().parse(text).getAsJsonObject();
    }
}
