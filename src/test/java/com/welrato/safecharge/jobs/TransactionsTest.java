package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.activities.NewAccountActivity;
import com.welrato.safecharge.activities.TransactionDetailsActivity;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.creditcard.ApprovalState;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.start.AppStart;
import com.welrato.safecharge.view.adapters.TransactionItem;
import com.welrato.safecharge.view.adapters.TransactionsFastAdapter;
import com.welrato.safecharge.view.adapters.data.Filter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubs.servers.StubServers;

/** A Cal card's transactions of a month: listed, sorted, filtered, categorised, approved, in detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TransactionsTest {

    private static StubServers servers;

    @BeforeClass
    public static void startServers() {
        servers = StubServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    private MainActivity main;

    /**
     * Runs the main looper and sleeps 50 ms, up to 400 times (about 20 s), until the condition
     * holds. If it still fails after that, the test fails with the given message.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Depth-first search in child order that returns the first view which is itself VISIBLE and
     * passes the test, or null if none does.
     */
    private static View find(View view, Predicate<View> test) {
        if (view.getVisibility() == View.VISIBLE && test.test(view)) return view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** The page of the card pager showing the card's last four digits. */
    private View card(String last4) {
        // Climbs from the text to its card_root_container ancestor. The result is null if the
        // digits are not shown or no such ancestor exists.
        View v = withText(main.findViewById(R.id.cards_container), last4);
        while (v != null && v.getId() != R.id.card_root_container) v = (View) v.getParent();
        return v;
    }

    /** From the app's start with a Cal account added: the main screen, then a tap on the selected card 5612. */
    private void openCardList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent loginIntent = Henson.with(app).gotoNewAccountActivity().provider(CCProviderEnum.CAL).build();
        Activity login = Robolectric.buildActivity(NewAccountActivity.class, loginIntent).setup().get();
        ((TextView) login.findViewById(R.id.user_input)).setText("danalevi");
        ((TextView) login.findViewById(R.id.password_input)).setText("Dana2468");
        login.findViewById(R.id.add_account_btn).performClick();
        // The activity's ccManager is read reflectively. The account counts as added once exactly
        // one account is listed.
        Field ccManager = NewAccountActivity.class.getDeclaredField("ccManager");
        ccManager.setAccessible(true);
        await("the account is added", () -> {
            try {
                return ((CCManager) ccManager.get(login)).getAccounts().size() == 1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // Started from the manifest's launcher, as the app would start.
        main = (MainActivity) AppStart.launch().get();
        await("card 5612", () -> card("5612") != null);
        card("5612").performClick(); // selects it
        // The first tap only selects the card; reopenList then closes and opens the list as
        // needed.
        ShadowLooper.idleMainLooper();
        reopenList();
    }

    /** A tap on the selected card closes the list; another opens it again. */
    private void reopenList() throws Exception {
        // If the list is already open, this tap closes it, so the next tap opens it again.
        if (main.findViewById(R.id.transactions_list) != null) card("5612").performClick();
        card("5612").performClick();
        // Rows can be present before their categories and additional details, so the wait covers
        // all three.
        await("the list with its details and categories", () -> adapter() != null && !adapter().getAllItems().isEmpty()
                && adapter().getAllItems().stream().allMatch(i -> i.getCategory() != null
                && i.getTransaction().getTransactionAdditionalDetails() != null));
    }

    private TransactionsFastAdapter adapter() {
        RecyclerView list = main.findViewById(R.id.transactions_list);
        return list == null ? null : (TransactionsFastAdapter) list.getAdapter();
    }

    /**
     * Returns null when no item has this merchant.
     */
    private TransactionItem item(String merchant) {
        return adapter().getItems().stream().filter(i -> i.getTransaction().getMerchantName().equals(merchant)).findFirst().orElse(null);
    }

    private List<String> shown() {
        // Pending main-thread work runs first, so a sort or filter just chosen is applied.
        ShadowLooper.idleMainLooper();
        return adapter().getItems().stream().map(i -> i.getTransaction().getMerchantName()).collect(Collectors.toList());
    }

    /**
     * Returns the view holder of the first row with this merchant, scrolled into view, or null if
     * no row has it.
     */
    private RecyclerView.ViewHolder row(String merchant) {
        RecyclerView list = main.findViewById(R.id.transactions_list);
        List<TransactionItem> items = adapter().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTransaction().getMerchantName().equals(merchant)) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the rows are laid out
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    private <T extends DialogFragment> T dialog() {
        ShadowLooper.idleMainLooper();
        @SuppressWarnings("unchecked")
        T dialog = (T) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("a dialog is shown", dialog);
        return dialog;
    }

    /** Chooses the item of the dialog's list that shows the given text. */
    private void choose(int listId, String text) {
        ListView list = dialog().getDialog().findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh item view is built only to read its text. Each item is taken to be a
            // TextView.
            View item = list.getAdapter().getView(i, null, list);
            if (((TextView) item).getText().toString().equals(text)) {
                list.performItemClick(item, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** "merchant amount" of each payment of card 5612 of stubs/data/cal.json charged this month (pay day 10). */
    private static List<String> chargedThisMonth() throws Exception {
        // Whole lines starting with // are dropped before parsing.
        String json = Files.readString(Path.of("stubs/data/cal.json")).replaceAll("(?m)^//.*$", "");
        JsonObject card = new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("bankAccounts").get(0).getAsJsonObject().getAsJsonArray("cards").get(0).getAsJsonObject();
        LocalDate today = LocalDate.now();
        List<String> charged = new ArrayList<>();
        for (JsonElement t : card.getAsJsonArray("transactions")) {
            JsonObject tx = t.getAsJsonObject();
            // "month" is an offset from the current month, for example -1 for last month.
            LocalDate month = today.withDayOfMonth(1).plusMonths(tx.get("month").getAsInt());
            // The day is clamped to the month's length; day 31 in a 30-day month becomes the 30th.
            LocalDate date = month.withDayOfMonth(Math.min(tx.get("day").getAsInt(), month.lengthOfMonth()));
            // A date that falls in the future is treated as today.
            if (date.isAfter(today)) date = today;
            // Purchases up to the 10th are first charged in their own month, later ones in the
            // next. For example, the 12th of March is first charged in April.
            YearMonth first = YearMonth.from(date.getDayOfMonth() <= 10 ? date : date.plusMonths(1));
            int n = tx.has("payments") ? tx.get("payments").getAsInt() : 1;
            // "ils", when present, is used instead of "amount".
            double ils = (tx.has("ils") ? tx.get("ils") : tx.get("amount")).getAsDouble();
            // Each payment is rounded to two decimals and the last one takes the remainder. For
            // example, 100 in 3 payments gives 33.33, 33.33 and 33.34.
            double each = Math.round(ils / n * 100) / 100.0;
            for (int k = 1; k <= n; k++) {
                // The k-th payment falls k-1 months after the first charge; only the payment
                // falling in the current month is listed.
                if (first.plusMonths(k - 1).equals(YearMonth.now())) {
                    charged.add(String.format(Locale.US, "%s %.2f", tx.get("merchant").getAsString(), k < n ? each : ils - each * (n - 1)));
                }
            }
        }
        // Sorted, because the listed side is sorted before the two are compared.
        Collections.sort(charged);
        return charged;
    }

    @Test
    public void listsSortsAndFiltersTheCardsMonth() throws Exception {
        openCardList();
        // Formatted exactly as in chargedThisMonth, with Locale.US, so the float debit amounts
        // print the same as the computed doubles.
        List<String> listed = adapter().getItems().stream().map(i -> String.format(Locale.US, "%s %.2f",
                i.getTransaction().getMerchantName(), i.getTransaction().getDebitAmount())).sorted().collect(Collectors.toList());
        assertEquals(chargedThisMonth(), listed);

        main.findViewById(R.id.filter_sort_btn).performClick();
        choose(R.id.sort_by_list, main.getString(R.string.sort_order_charge_amount));
        // Sorting by charge amount must leave the debits in non-increasing order.
        List<Float> sums = adapter().getItems().stream().map(i -> i.getTransaction().getDebitAmount()).collect(Collectors.toList());
        List<Float> descending = new ArrayList<>(sums);
        descending.sort(Collections.reverseOrder());
        assertEquals(descending, sums);
        List<String> byCharge = shown();

        main.findViewById(R.id.filter_sort_btn).performClick();
        choose(R.id.filter_by_list, main.getString(Filter.ABROAD.getLocalizedName()));
        // In the Cal data, AMAZON.COM is the only abroad transaction of this month.
        assertEquals(List.of("AMAZON.COM"), shown());

        // the sort order is kept for the next list; the filter is not
        reopenList();
        assertEquals(byCharge, shown());
    }

    @Test
    public void aCategoryAndAnApprovalSurviveReopeningTheList() throws Exception {
        openCardList();
        TextView unknownBadge = card("5612").findViewById(R.id.first_badge);
        // The card's first badge holds the number of transactions still UNKNOWN.
        int unknowns = Integer.parseInt(unknownBadge.getText().toString());

        row("קפה גרג").itemView.findViewById(R.id.right_side_container).performClick();
        RecyclerView grid = dialog().getDialog().findViewById(R.id.categories_grid);
        View fashion = withText(grid, "אופנה");
        while (fashion.getParent() != grid) fashion = (View) fashion.getParent();
        fashion.performClick();
        assertEquals("fashion", item("קפה גרג").getCategory().getName());

        row("רב-קו און ליין").itemView.findViewById(R.id.approval_state_button_container).performClick();
        // Approving one transaction must lower the badge by exactly one.
        await("the card's badge counts one unknown less", () -> unknownBadge.getText().toString().equals(String.valueOf(unknowns - 1)));

        reopenList();
        assertEquals("fashion", item("קפה גרג").getCategory().getName());
        assertEquals(ApprovalState.APPROVED, item("רב-קו און ליין").getUserData().getApprovalState());
        // A row that was not touched stays UNKNOWN, so only the tapped row changed.
        assertEquals(ApprovalState.UNKNOWN, item("סינמה סיטי גלילות").getUserData().getApprovalState());
    }

    /** A tap on the row opens the transaction's details. */
    private Activity details(String merchant) {
        row(merchant).itemView.performClick();
        // Robolectric only records the started activity, so the test builds it from the recorded
        // intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TransactionDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TransactionDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailsShowTheGeocodedPlaceOrWhyNot() throws Exception {
        openCardList();
        Activity details = details("קפה גרג");
        View root = details.getWindow().getDecorView();
        // the map shows the place of stubs/data/places.json for the address the provider gives
        await("the place on the map", () -> withText(root, "קפה גרג (32.0779, 34.7899)") != null);
        assertNotNull(withText(root, "ויצמן 2, תל אביב"));
        assertEquals(View.GONE, details.findViewById(R.id.map_progress_bar_container).getVisibility());

        // A foreign address finds no place; the error text replaces the loader text and the
        // progress container stays visible.
        Activity abroad = details("AMAZON.COM");
        TextView loader = abroad.findViewById(R.id.map_loader_text);
        String notFound = abroad.getString(R.string.error_address_cannot_be_found);
        await("the address is not found", () -> loader.getText().toString().equals(notFound));
        assertEquals(View.VISIBLE, abroad.findViewById(R.id.map_progress_bar_container).getVisibility());
    }

    @Test
    public void aTransactionFromANotificationOpensItsCardMonthAndList() throws Exception {
        openCardList();
        Transaction shownNow = adapter().getItems().get(0).getTransaction();
        Field field = MainActivity.class.getDeclaredField("ccManager");
        field.setAccessible(true);
        // Set by the subscriber and read by await's polling.
        AtomicReference<List<? extends Transaction>> lastMonth = new AtomicReference<>();
        ((CCManager) field.get(main)).getCardTransactions(shownNow.getCardId(), shownNow.getChargeMonthYear().previousMonthYear())
                .subscribe(result -> lastMonth.set(result.getResult()));
        await("last month's transactions", () -> lastMonth.get() != null);
        Transaction transaction = lastMonth.get().get(0);

        // Opens a transaction of the previous month, which the new main screen must show.
        Intent intent = Henson.with(main).gotoTransactionActivity().openSpecificTransaction(transaction).build();
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        await("the list of its month", () -> adapter() != null && !adapter().getAllItems().isEmpty());
        // Compared sorted, because the row order follows the saved sort order.
        assertEquals(lastMonth.get().stream().map(Transaction::getMerchantName).sorted().collect(Collectors.toList()),
                shown().stream().sorted().collect(Collectors.toList()));
        assertTrue(card("5612").isShown());
    }
}
