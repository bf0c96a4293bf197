package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.ChooseClubsActivity;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.fragments.BenefitsListFragment;
import com.welrato.safecharge.network.safecharge.rest.responses.data.BenefitCategory;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;
import stubs.servers.SafeChargeServer;
import stubs.servers.StubServers;

/** From the main screen's benefits switch, the user chooses clubs and sees the benefits near a place. */
@RunWith(RobolectricTestRunner.class)
public class BenefitsTest {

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
    private View benefits;

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private Intent started(Class<?> activity) {
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(activity.getName())) return intent;
        }
        throw new AssertionError(activity.getSimpleName() + " is not started");
    }

    /** From the app's start, the benefits switch; with no club chosen the "choose clubs" view opens the clubs screen. */
    private ChooseClubsActivity openClubs() throws Exception {
        main = (MainActivity) AppStart.launch().get();
        main.findViewById(R.id.deals_cards_switch).performClick();
        ShadowLooper.idleMainLooper();
        benefits = main.getSupportFragmentManager().findFragmentByTag(BenefitsListFragment.getClassName()).getView();
        assertEquals(View.VISIBLE, benefits.findViewById(R.id.no_clubs_selected_view).getVisibility());
        benefits.findViewById(R.id.choose_clubs_btn).performClick();
        return Robolectric.buildActivity(ChooseClubsActivity.class, started(ChooseClubsActivity.class)).setup().get();
    }

    /** Chooses the clubs named, saves after the disclaimer and returns to the benefits. */
    private void chooseClubs(String... names) throws Exception {
        ChooseClubsActivity clubs = openClubs();
        RecyclerView list = clubs.findViewById(R.id.clubs_list);
        await("the clubs are listed", () -> list.getAdapter().getItemCount() > 0);
        for (String name : names) {
            View row = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppStart.texts(list.getChildAt(i)).contains(name)) row = list.getChildAt(i);
            }
            assertNotNull(name + " is listed", row);
            row.performClick();
        }
        clubs.findViewById(R.id.save_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the clubs are saved", clubs::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(clubs).getResultCode());
        shadowOf(main).receiveResult(clubs.getIntent(), Activity.RESULT_OK, null);
    }

    /** The merchants listed once the list has settled. */
    private void listed(String what, List<String> expected) throws InterruptedException {
        RecyclerView list = benefits.findViewById(R.id.benefits_list);
        List<String> names = new ArrayList<>();
        await(what, () -> {
            names.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.business_name);
                if (name != null) names.add(name.getText().toString());
            }
            return benefits.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE && names.equals(expected);
        });
    }

    /** The app may use the location, and the device is there (Dexter keeps a request it never saw answered). */
    private static void allowLocationAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        ReactiveLocationProvider.setLocation(location);
    }

    @Test
    public void choosesTwoClubsAndSavesThemOnTheServer() throws Exception {
        allowLocationAt(32.0775, 34.7745);
        chooseClubs("חבר", "פועלים וונדר");
        java.lang.reflect.Field apiService = MainActivity.class.getDeclaredField("apiService");
        apiService.setAccessible(true);
        SafeChargeServer.User user = servers.safeCharge.user(((SCApiService) apiService.get(main)).getUser().getUserId());
        assertEquals(List.of(1, 4), user.consumerClubs());
        assertEquals(View.VISIBLE, benefits.findViewById(R.id.benefits_view).getVisibility());
        // the benefits load from the server and the category icons through Fresco; let them land in this test
        RecyclerView list = benefits.findViewById(R.id.benefits_list);
        await("the benefits are listed", () -> list.getChildCount() > 0);
    }

    /** stubs/data/safecharge.json: within 5 km of Dizengoff, with a discount of club 1 or 4, nearest first. */
    @Test
    public void listsTheBenefitsNearTheLocationFilteredByCategoryAndQuery() throws Exception {
        allowLocationAt(32.0775, 34.7745);
        chooseClubs("חבר", "פועלים וונדר");
        listed("the benefits near Dizengoff", List.of("קסטרו דיזנגוף סנטר", "ארומה אספרסו בר אבן גבירול"));

        Spinner categories = benefits.findViewById(R.id.category_select_spinner);
        assertEquals("מסעדות ובתי קפה", ((BenefitCategory) categories.getItemAtPosition(1)).getLocalizedName());
        categories.setSelection(1);
        listed("the restaurants", List.of("ארומה אספרסו בר אבן גבירול"));

        categories.setSelection(0);
        TextView query = benefits.findViewById(R.id.query_text);
        query.setText("קסטרו");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        listed("the benefits named קסטרו", List.of("קסטרו דיזנגוף סנטר"));

        // the map marks it; a chosen benefit shows over the map, and "navigate" opens its place
        BenefitsListFragment fragment = (BenefitsListFragment) main.getSupportFragmentManager()
                .findFragmentByTag(BenefitsListFragment.getClassName());
        TextView map = (TextView) fragment.getChildFragmentManager().findFragmentById(R.id.map).getView();
        await("its marker", () -> map.getText().toString().split("\n").length == 1 && map.getText().length() > 0);
        ((RecyclerView) benefits.findViewById(R.id.benefits_list)).getChildAt(0).performClick();
        await("the benefit's bar", () -> benefits.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);
        benefits.findViewById(R.id.navigate_to_merchant).performClick();
        Intent navigate = shadowOf(main).getNextStartedActivity();
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("geo:32.07"));
    }

    /** stubs/data/cal.json: avimizr's FLY CARD of Bank Hapoalim makes clubs 3 and 4 suggested, listed first. */
    @Test
    public void theClubsSuggestedForTheCardsComeFirst() throws Exception {
        SettingsTest.mainWithCalAccount("avimizr", "Avi13579", "2207");
        RecyclerView list = openClubs().findViewById(R.id.clubs_list);
        await("the clubs are listed", () -> list.getChildCount() > 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.addAll(AppStart.texts(list.getChildAt(i)));
        assertEquals(List.of("FLY CARD", "פועלים וונדר", "חבר"), names.subList(0, 3));
    }

    @Test
    public void withoutLocationPermissionShowsTheCodesMessage() throws Exception {
        chooseClubs("חבר");
        DexterActivity request = Robolectric.buildActivity(DexterActivity.class, started(DexterActivity.class)).setup().get();
        request.onRequestPermissionsResult(shadowOf(request).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();

        assertEquals(main.getString(R.string.no_location_permission_error),
                ((TextView) benefits.findViewById(R.id.error_text)).getText().toString());
        assertEquals(main.getString(R.string.allow_location),
                ((TextView) benefits.findViewById(R.id.error_action_text)).getText().toString());
    }
}
