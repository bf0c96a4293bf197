/*
 * Shows benefits from the user's selected clubs as a paged list and as map markers, with a search
 * box and a category spinner as filters. Data moves in this order: club selection triggers the
 * location permission check, then a location settings check, then location updates and the
 * category load, then the spinner setup, then page fetches that fill the adapter and redraw the
 * markers. The map is reached only through a cached observable that emits once the map has loaded.
 * Latest location, cached marker icons and the adapter's last item are shared state that later
 * fetches read.
 */
package com.welrato.safecharge.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.benefits.BenefitsManager;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.fragments.base.BaseFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.misc.Triplet;
import com.welrato.safecharge.network.safecharge.rest.requests.data.UserLocation;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Benefit;
import com.welrato.safecharge.network.safecharge.rest.responses.data.BenefitCategory;
import com.welrato.safecharge.network.safecharge.rest.responses.data.ConsumerClub;
import com.welrato.safecharge.utils.CollectionUtils;
import com.welrato.safecharge.utils.DeviceUtils;
import com.welrato.safecharge.utils.FrescoUtils;
import com.welrato.safecharge.utils.IntentUtils;
import com.welrato.safecharge.utils.NetworkUtils;
import com.welrato.safecharge.utils.StringUtils;
import com.welrato.safecharge.utils.rx.RxUtils;
import com.welrato.safecharge.view.adapters.BenefitItem;
import com.welrato.safecharge.view.adapters.BenefitsAdapter;
import com.welrato.safecharge.view.adapters.CategorySelectSpinnerAdapter;
import com.welrato.safecharge.view.custom.ClearableEditText;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.FooterAdapter;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

import icepick.State;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

@FragmentWithArgs
public class BenefitsListFragment extends BaseFragment {
    /**
     * Request code for the club chooser; onActivityResult reacts to RESULT_OK by re-subscribing to
     * the club selection.
     */
    private static final int REQUEST_CODE_CHOOSE_CLUBS = 100;
    private static final int REQUEST_CODE_CHECK_LOCATION_SETTINGS = 102;
    /**
     * Request code passed to the Play Services error dialog; a RESULT_OK result for it re-runs the
     * permission check.
     */
    private static final int REQUEST_CODE_CHECK_PLAY_SERVICES = 103;

    /**
     * One slide-from-bottom transition shared by every instance, used both to show and to hide the
     * bottom bar.
     */
    private static final Transition slideTransition;

    static {
        Transition transition = new Slide(Gravity.BOTTOM);
        // The detail container is excluded so that swapping the benefit view inside it is not
        // animated along with the bar.
        transition.excludeTarget(R.id.benefit_view_container, true);
        transition.setDuration(200);
        slideTransition = transition;
    }

    @BindView(R.id.benefits_view)
    ViewGroup benefits_view;
    @BindView(R.id.no_clubs_selected_view)
    ViewGroup no_clubs_selected_view;
    @BindView(R.id.fab_map_list_switch)
    FloatingActionButton fab_map_list_switch;
    @Inject
    BenefitsManager benefitsManager;
    @Inject
    UserPrefs userPrefs;
    @Inject
    AnalyticsHelper analyticsHelper;

    @BindView(R.id.query_container)
    LinearLayout query_container;

    @BindView(R.id.query_text)
    ClearableEditText query_text;

    @BindView(R.id.query_search_icon)
    ImageView query_search_icon;

    @BindView(R.id.content_container)
    ViewGroup content_container;

    @BindView(R.id.bottom_bar)
    ViewGroup bottom_bar;

    @BindView(R.id.benefits_list)
    RecyclerView benefits_list;

    @BindView(R.id.map_container)
    ViewGroup map_container;

    @BindView(R.id.category_select_spinner)
    Spinner category_select_spinner;

    @BindView(R.id.benefit_view_container)
    ViewGroup benefit_view_container;

    @BindView(R.id.navigate_to_merchant)
    Button navigate_to_merchant;

    @BindView(R.id.call_merchant)
    Button call_merchant;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.error_view_container)
    ViewGroup error_view_container;

    @BindView(R.id.error_text)
    TextView error_text;

    @BindView(R.id.error_action_text)
    TextView error_action_text;

    @BindView(R.id.message_view)
    TextView message_view;


    /**
     * Created with the fragment on the thread that builds it; used to defer page loads out of the
     * scroll callback.
     */
    private Handler handler = new Handler();

    /**
     * Wraps the benefits adapter and holds at most one progress item while a page is loading.
     */
    private FooterAdapter<ProgressItem> footerAdapter = new FooterAdapter<>();

    /**
     * Drives paging: refreshList resets it to page 1, and scrolling near the end asks for the next
     * page.
     */
    private EndlessRecyclerOnScrollListener endlessScrollListener = new EndlessRecyclerOnScrollListener(footerAdapter) {

        @Override
        public void onLoadMore(int page) {
            // The load is posted instead of run inline, so the adapter is not changed while the
            // RecyclerView is still dispatching the scroll callback.
            handler.post(() -> {
                loadMore(page);
            });
        }

        // Any previous footer item is cleared first, so only one progress row is ever shown below
        // the list.
        private void loadMore(int page) {
            footerAdapter.clear();
            footerAdapter.add(new ProgressItem().withEnabled(false));
            loadNextPage(page);
        }
    };

    /**
     * Saved across recreation by Icepick so the search box comes back expanded or collapsed as it
     * was; expandSearch and collapseSearch keep it in step with the box width.
     */
    @State
    Boolean mQueryBoxExpanded = false;

    /**
     * Kept so observeClubSelection can drop the previous club subscription before adding a new
     * one.
     */
    private Subscription benefitsSubscription;

    /**
     * Set when the Play Services dialog is shown; onResume reads and clears it.
     */
    private boolean pendingPermissionCheck = false;

    private ReactiveLocationProvider locationProvider;

    /**
     * High-accuracy request every 2 seconds, at most once a second; the same request is used for
     * both the settings check and the location updates.
     */
    private final LocationRequest locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(TimeUnit.SECONDS.toMillis(2))
            .setFastestInterval(TimeUnit.SECONDS.toMillis(1));

    /**
     * Held so startLocationUpdates can cancel an earlier stream; the permission check can run many
     * times, and each grant would otherwise add another.
     */
    private Subscription locationSubscription;

    /**
     * Any change in the location providers re-runs the whole permission and settings check, which
     * can then start updates and load categories.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkLocationPermission();
        }
    };

    /**
     * Latest known device position; null until the first fix arrives. It decides the map's start
     * point and the location sent with each fetch.
     */
    private Location lastLocation;

    /**
     * Cached map stream; cleared in onDestroyView so a new view looks up its own map fragment.
     */
    private Observable<GoogleMap> mapObservable;

    /**
     * Marker icons keyed by category id, filled while category icons load and read when markers
     * are drawn.
     */
    private SparseArray<BitmapDescriptor> markerIcons = new SparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is created before the receiver is registered, since a providers-changed
        // broadcast leads to calls on it.
        locationProvider = new ReactiveLocationProvider(getContext());
        /*
        We have to re-request permissions if the user enabled location in the settings on-the-fly
         */
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        // Registered on the activity here and unregistered in onDestroy, so it spans the
        // fragment's whole life, not just its view.
        getActivity().registerReceiver(locationReceiver, intentFilter);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter chain must exist before any fetch, because fetch and refresh code read the
        // adapter back from this RecyclerView.
        setupRecyclerView(benefits_list);
        query_text.setAlwaysKeepX(true);
        query_container.setOnClickListener(this::onQueryContainerClicked);
        query_search_icon.setOnClickListener(this::onSearchIconClicked);
        query_text.setOnFocusChangeListener(this::onQueryFocusChanged);
        query_text.setOnEditorActionListener(this::onEditorAction);
        query_text.setListener(() -> focusSearchQuery());
        // The map setup waits for the map's load callback, and the camera starts at the last fix
        // if one is already known.
        addSubscription(getMapObservable().subscribe(this::setupMap, error -> Timber.e(error, "Error Occurred!")));


        // Starts the chain: club selection decides whether the empty view or the benefits view
        // shows and whether location is checked.
        observeClubSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_benefits_list, container, false);
        // Fields are bound here, before onViewCreated runs, which relies on them being set.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Handles back in two steps: the first press closes an open bottom bar, the next press
     * switches from map back to list. It returns false only when neither is showing, so the caller
     * can handle back itself.
     */
    public boolean handleBackPressed() {
        boolean result = false;
        if (bottom_bar.getVisibility() == View.VISIBLE) {
            hideBottomBar();
            result = true;
        } else if (map_container.getVisibility() == View.VISIBLE) {
            toggleMapList();
            result = true;
        }
        return result;
    }

    /**
     * Also brings back the map/list switch button, which showBenefitDetails hides while the bar is
     * up.
     */
    public void hideBottomBar() {
        TransitionManager.beginDelayedTransition(bottom_bar, slideTransition);
        bottom_bar.setVisibility(View.GONE);
        fab_map_list_switch.setVisibility(View.VISIBLE);
    }

    @Override
    protected void injectComponent(ApplicationComponent applicationComponent) {
        applicationComponent.injectBenefitsListFragment(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapObservable = null;
    }

    public static String getClassName() {
        return BenefitsListFragment.class.getCanonicalName();
    }

    /**
     * The built-in my-location button is turned off, while the my-location layer is enabled only
     * when fine or coarse permission is held.
     */
    private void setupMap(GoogleMap googleMap) {
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.setOnMarkerClickListener(marker -> onMarkerClicked(googleMap, marker));
        // With no fix yet, the camera starts at a fixed coordinate pair.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(lastLocation != null ?
                new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()) :
                new LatLng(32.075222, 34.775366)));

        if (!isLocationPermissionDenied()) {
            googleMap.setMyLocationEnabled(true);
        }

    }

    /**
     * Returns false so the map keeps its default marker-click handling in addition to showing the
     * details.
     */
    private boolean onMarkerClicked(GoogleMap googleMap, Marker marker) {
        showBenefitDetails((BenefitItem) marker.getTag(), googleMap, marker.getPosition());
        return false;
    }

    /**
     * Inputs are enabled again first, because showFetchError disabled them.
     */
    private void retryFetch(boolean loadMore, View view) {
        setInputsEnabled(true);
        fetchBenefits(loadMore);
    }

    /**
     * A failed category load is retried from the start, icons and spinner setup included.
     */
    private void retryLoad(View view) {
        loadCategories();
    }

    /**
     * Page 1 means a fresh load that replaces the list, and any later page appends; so
     * loadNextPage(1) fetches with loadMore false and loadNextPage(3) with loadMore true.
     */
    private void loadNextPage(int page) {
        Timber.i("Fetching next page, page num #" + page);
        fetchBenefits(page > 1);
    }

    /**
     * Clearing the text and shrinking the box to 40dp leaves only the search icon showing.
     */
    private void collapseSearch() {
        TransitionManager.beginDelayedTransition(query_container);
        query_text.setText("");
        // The width is set on the existing layout params; requestLayout is needed for the change
        // to be applied and animated.
        query_container.getLayoutParams().width = DeviceUtils.dpToPx(40);
        query_container.requestLayout();
        mQueryBoxExpanded = false;
    }

    /**
     * Widens the box to 170dp, then focuses it and opens the keyboard so the user can type at
     * once.
     */
    private void expandSearch() {
        TransitionManager.beginDelayedTransition(query_container);
        query_container.getLayoutParams().width = DeviceUtils.dpToPx(170);
        query_container.requestLayout();
        query_text.requestFocus();
        DeviceUtils.showKeyboard(getActivity());
        mQueryBoxExpanded = true;
    }

    /**
     * Used both to lock the filters while categories load or an error blocks the screen and to
     * unlock them again.
     */
    private void setInputsEnabled(boolean enable) {
        query_container.setClickable(enable);
        query_text.setEnabled(enable);
        query_text.setClickable(enable);
        query_search_icon.setClickable(enable);
        category_select_spinner.setEnabled(enable);
    }

    /**
     * Runs when a fetch completes: an empty adapter turns into the filtered-empty message, with
     * inputs left enabled so the user can change the filter.
     */
    private void updateContentVisibility() {
        if (getBenefitsAdapter().getAdapterItemCount() == 0) {
            showErrorState(R.string.no_benefits_to_show_empty_filtered, null, null, false);
        } else {
            progress_bar.setVisibility(View.GONE);
            content_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the keyboard's search action is consumed; it refreshes with the current text, drops
     * focus and hides the keyboard.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            refreshList();
            query_text.clearFocus();
            DeviceUtils.hideKeyboard(getActivity());
            return true;
        }
        return false;
    }

    /**
     * Called from the clearable text field's listener; it keeps the field focused with the
     * keyboard open and reloads the list from page 1.
     */
    private void focusSearchQuery() {
        if (!query_text.hasFocus()) {
            query_text.requestFocus();
            DeviceUtils.focusAndShowKeyboard(query_text, getActivity());
        }
        refreshList();
    }

    private void onQueryContainerClicked(View view) {
        if (!mQueryBoxExpanded) {
            expandSearch();
        }
    }

    private void onSearchIconClicked(View view) {
        if (!mQueryBoxExpanded) {
            expandSearch();
        }
    }

    /**
     * The box collapses only when it loses focus while empty or whitespace-only, so a typed query
     * stays visible.
     */
    private void onQueryFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus && StringUtils.isBlank(query_text.getText().toString())) {
            collapseSearch();
        }
    }


    /**
     * Switches to the error panel. A null message or action gives empty text; the action link
     * shows only when its text is not blank, and disableInput locks the filters until a retry.
     */
    private void showErrorState(Integer messageResId, Integer actionResId, View.OnClickListener actionClickListener, boolean disableInput) {
        setInputsEnabled(!disableInput);
        progress_bar.setVisibility(View.GONE);
        content_container.setVisibility(View.GONE);
        error_view_container.setVisibility(View.VISIBLE);
        error_text.setText(messageResId != null ? getString(messageResId) : null);
        String actionText = actionResId != null ? getString(actionResId) : null;
        error_action_text.setText(actionText);
        error_action_text.setVisibility(StringUtils.isNotBlank(actionText) ? View.VISIBLE : View.GONE);
        error_action_text.setOnClickListener(actionClickListener);
    }

    /**
     * The previous subscription is cancelled first, so re-entering from the club chooser does not
     * leave two observers both starting permission checks.
     */
    private void observeClubSelection() {
        if (benefitsSubscription != null) {
            benefitsSubscription.unsubscribe();
        }
        addSubscription(benefitsSubscription = userPrefs.observeSelectedClubs().subscribe(userClubs -> {
            updateEmptyState(userClubs);
        }));
    }

    /**
     * An empty or null club list shows only the choose-clubs view; any selected club shows the
     * benefits view and starts the location permission check.
     */
    private void updateEmptyState(List<Integer> userClubs) {
        if (CollectionUtils.isEmpty(userClubs)) {
            no_clubs_selected_view.setVisibility(View.VISIBLE);
            benefits_view.setVisibility(View.GONE);
        } else {
            no_clubs_selected_view.setVisibility(View.GONE);
            benefits_view.setVisibility(View.VISIBLE);
            checkLocationPermission();
        }
    }

    /**
     * Whichever of map and list is visible is hidden and the other shown, with a fade; the button
     * icon always points to the view that is hidden.
     */
    private void toggleMapList() {
        TransitionManager.beginDelayedTransition(content_container, new Fade());
        if (map_container.getVisibility() == View.VISIBLE) {
            map_container.setVisibility(View.GONE);
            benefits_list.setVisibility(View.VISIBLE);
            fab_map_list_switch.setImageResource(R.drawable.ic_map_white_24dp);
        } else {
            map_container.setVisibility(View.VISIBLE);
            benefits_list.setVisibility(View.GONE);
            fab_map_list_switch.setImageResource(R.drawable.ic_view_list_white_24dp);
        }
    }

    private void onCategorySelected(Integer position) {
        refreshList();
    }

    /**
     * Resets the screen to loading and empties the adapter. Resetting the scroll listener to page
     * 1 is what starts the new fetch, through loadNextPage(1).
     */
    private void refreshList() {
        progress_bar.setVisibility(View.VISIBLE);
        content_container.setVisibility(View.GONE);
        error_view_container.setVisibility(View.GONE);
        setInputsEnabled(true);
        ((LinearLayoutManager) benefits_list.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        getBenefitsAdapter().clear();
        endlessScrollListener.resetPageCount(1);
    }

    private void setupCategorySpinner(List<BenefitCategory> benefitCategories) {
        category_select_spinner.setAdapter(new CategorySelectSpinnerAdapter(benefitCategories));
        // The first two selection events are skipped, so only later user choices refresh; the
        // first load comes from the direct refreshList call below.
        addSubscription(RxAdapterView.itemSelections(category_select_spinner)
                .skip(2)
                .subscribe(this::onCategorySelected, throwable -> {
                }));
        refreshList();
    }

    /**
     * Each icon is cached as a marker icon as soon as it arrives.
     */
    private Observable<BitmapDrawable> loadCategoryIcon(BenefitCategory category) {
        return FrescoUtils.observeDrawable(getContext(), Uri.parse(category.getImageUrl()), DeviceUtils.dpToPx(4), DeviceUtils.dpToPx(4)).doOnNext(drawable -> cacheCategoryIcon(category, drawable));
    }

    /**
     * The benefits adapter is wrapped by the footer adapter, so the RecyclerView's adapter is the
     * footer; getBenefitsAdapter undoes this wrapping.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider2));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        FastAdapter<BenefitItem> fastAdapter = new BenefitsAdapter();
        fastAdapter.withOnClickListener((view, adapter, item, position) -> onBenefitClicked(view, adapter, item, position));
        footerAdapter.wrap(fastAdapter);
        recyclerView.setAdapter(footerAdapter);
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Opens the map for the tapped item. The click is consumed, and the camera moves once the map
     * observable emits.
     */
    private boolean onBenefitClicked(View view, IAdapter<BenefitItem> adapter, BenefitItem item, int position) {
        toggleMapList();
        getMapObservable().subscribe(googleMap -> moveCameraToBenefit(item, googleMap), error -> Timber.e(error, "Error"));
        return true;
    }

    private void cacheCategoryIcon(BenefitCategory category, BitmapDrawable drawable) {
        markerIcons.put(category.getId(), createMarkerIcon(drawable));
    }

    private void moveCameraToBenefit(BenefitItem item, GoogleMap googleMap) {
        com.welrato.safecharge.network.safecharge.rest.responses.data.Location location = item.getBenefit().getAddress().getLocation();
        LatLng latLng = location.toLatLng();
        showBenefitDetails(item, googleMap, latLng);
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * Fills the bottom bar with the item's view and hides the switch button. The bar is measured
     * right away so the map's bottom padding matches its height and the map's own controls stay
     * above it.
     */
    private void showBenefitDetails(BenefitItem item, GoogleMap googleMap, LatLng latLng) {
        TransitionManager.beginDelayedTransition(bottom_bar, slideTransition);
        fab_map_list_switch.setVisibility(View.GONE);
        bottom_bar.setVisibility(View.VISIBLE);
        benefit_view_container.removeAllViews();
        View benefitView = item.generateView(getContext());
        benefit_view_container.addView(benefitView);
        bottom_bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        googleMap.setPadding(0, 0, 0, bottom_bar.getMeasuredHeight());
        Benefit benefit = item.getBenefit();
        List<String> phoneNumbers = benefit.getPhoneNumbers();
        // The call button shows only when the merchant has at least one phone number.
        if (CollectionUtils.isNotEmpty(phoneNumbers)) {
            call_merchant.setVisibility(View.VISIBLE);
            call_merchant.setOnClickListener(view -> showPhoneDialog(phoneNumbers, view));
        } else {
            call_merchant.setVisibility(View.GONE);
        }
        navigate_to_merchant.setOnClickListener(view -> openNavigation(latLng, benefit, view));
    }

    /**
     * A single number is dialled directly; two or more open a chooser where the tapped row's index
     * picks the number.
     */
    private void showPhoneDialog(List<String> phoneNumbers, View view) {
        if (phoneNumbers.size() == 1) {
            IntentUtils.dialNumber(getContext(), phoneNumbers.get(0));
        } else {
            String[] numbersArray = phoneNumbers.toArray(new String[phoneNumbers.size()]);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
            builder.setItems(numbersArray, (dialog, which) -> dialPhone(numbersArray, dialog, which));
            builder.show();
        }
    }

    private void dialPhone(String[] numbersArray, DialogInterface dialog, int which) {
        IntentUtils.dialNumber(getContext(), numbersArray[which]);
    }

    private void openNavigation(LatLng latLng, Benefit benefit, View view) {
        IntentUtils.navigateTo(getContext(), latLng.latitude, latLng.longitude, benefit.getMerchantName());
    }

    /**
     * Used for category-load failures; the message depends on network availability, and retry
     * reloads the categories.
     */
    private void showError(Throwable throwable) {
        Timber.e(throwable, "Error Occurred!");
        showErrorState(NetworkUtils.isNetworkAvailable(getContext()) ? R.string.generic_error_text : R.string.error_no_network, R.string.retry, this::retryLoad, true);
    }

    /**
     * The loading state is set when the subscription starts; the spinner is set up only after
     * every category icon has been fetched.
     */
    private void loadCategories() {
        addSubscription(benefitsManager.getBenefitCategories()
                .doOnSubscribe(this::showLoading)
                .flatMap(this::fetchCategoryImages)
                .subscribe(this::setupCategorySpinner, this::showError));
    }

    /**
     * Inputs stay disabled until an error state or refreshList turns them back on.
     */
    private void showLoading() {
        setInputsEnabled(false);
        progress_bar.setVisibility(View.VISIBLE);
        content_container.setVisibility(View.GONE);
        error_view_container.setVisibility(View.GONE);
    }

    /**
     * Maps the combined icon list back to the category list it was built from, so the next step
     * receives categories.
     */
    private static class BenefitsListAppender implements rx.functions.Func1<List<BitmapDrawable>, List<BenefitCategory>> {
        List<BenefitCategory> categories;

        public BenefitsListAppender(List<BenefitCategory> categories) {
            this.categories = categories;
        }

        @Override
        public List<BenefitCategory> call(List<BitmapDrawable> drawables) {
            // The icons were already cached while loading; the categories pass through unchanged.
            return categories;
        }
    }

    /**
     * Starts one icon load per category and combines them, so the result comes only after the
     * icons have loaded.
     */
    private Observable<List<BenefitCategory>> fetchCategoryImages(List<BenefitCategory> categories) {
        return RxUtils.combineList(Stream.of(categories).map(this::loadCategoryIcon).collect(Collectors.toList())).map(new BenefitsListAppender(categories));
    }


    /**
     * With loadMore set, the last item in the adapter supplies the paging values: its id becomes
     * the page token and its distance the radius. For example, a last item with id "b7" and
     * distance 900 gives token "b7" and radius 900. This needs at least one loaded item. A fresh
     * load sends null for both. Categories and clubs are fetched alongside, because building items
     * needs them.
     */
    private Observable<Triplet<List<Benefit>, List<BenefitCategory>, List<ConsumerClub>>> buildBenefitsRequest(boolean loadMore, String query, Integer category, UserLocation userLocation) {
        Integer radius = null;
        String nextPageToken = null;
        if (loadMore) {
            BenefitsAdapter benefitsAdapter = getBenefitsAdapter();
            BenefitItem benefitItem = benefitsAdapter.getAdapterItem(benefitsAdapter.getAdapterItemCount() - 1);
            nextPageToken = benefitItem.getBenefit().getId();
            radius = benefitItem.getBenefit().getDistance();
        }
        return RxUtils.combineTriplets(
                benefitsManager.getBenefits(userLocation, query, category, radius, nextPageToken),
                benefitsManager.getBenefitCategories(),
                benefitsManager.getConsumerClubs(null, true));
    }

    /**
     * Returns without fetching when the spinner has no selection. The query and category are read
     * here, before the location is fetched, so later edits do not change this request.
     */
    private void fetchBenefits(boolean loadMore) {
        analyticsHelper.logEvent("Benefits List - Fetch Benefits");
        String query = query_text.getText().toString();
        BenefitCategory selectedCategory = (BenefitCategory) category_select_spinner.getSelectedItem();
        if (selectedCategory == null) {
            return;
        }
        Integer category = selectedCategory.getId();
        // The completion hook runs after the response has been shown, so the empty check sees the
        // updated adapter.
        addSubscription(getUserLocation()
                .flatMap(userLocation -> buildBenefitsRequest(loadMore, query, category, userLocation))
                .doOnCompleted(this::updateContentVisibility).subscribe(response -> showBenefits(loadMore, response), error -> showFetchError(loadMore, error)));
    }

    /**
     * Each benefit becomes an item using the categories and clubs from the same response. The
     * footer progress row is removed, new items are appended on a page load or replace the list on
     * a fresh load, and the map is redrawn from all items now in the adapter.
     */
    private void showBenefits(boolean loadMore, Triplet<List<Benefit>, List<BenefitCategory>, List<ConsumerClub>> response) {
        error_view_container.setVisibility(View.GONE);
        List<Benefit> benefits = response.first;
        List<BenefitCategory> categories = response.second;
        List<ConsumerClub> userClubs = response.third;
        Timber.i("Benefits: " + benefits);
        BenefitsAdapter benefitsAdapter = getBenefitsAdapter();
        List<BenefitItem> items = Stream.of(benefits).map(benefit -> createBenefitItem(categories, userClubs, benefit)).collect(Collectors.toList());
        footerAdapter.clear();
        if (loadMore) {
            benefitsAdapter.add(items);
        } else {
            benefitsAdapter.set(items);
        }
        showMarkers(benefitsAdapter.getAdapterItems());
    }

    /**
     * Uses the latest tracked fix if there is one, otherwise asks the provider for the last known
     * position; when there is none, this emits null, which is passed on as the request location.
     */
    @SuppressLint("MissingPermission")
    private Observable<UserLocation> getUserLocation() {
        if (lastLocation != null) {
            // UserLocation takes longitude first, then latitude.
            return Observable.just(new UserLocation(lastLocation.getLongitude(), lastLocation.getLatitude()));
        }
        return locationProvider.getLastKnownLocation().map(lastKnownLocation -> new UserLocation(lastKnownLocation.getLongitude(), lastKnownLocation.getLatitude())).defaultIfEmpty(null);
    }

    /**
     * Retrying repeats the same kind of fetch, fresh or next page, that failed.
     */
    private void showFetchError(boolean loadMore, Throwable throwable) {
        Timber.e(throwable, "Error Occurred!");
        showErrorState(NetworkUtils.isNetworkAvailable(getContext()) ? R.string.generic_error_text : R.string.error_no_network, R.string.retry, view -> retryFetch(loadMore, view), true);
    }

    /**
     * Unwraps the footer adapter set in setupRecyclerView to reach the benefits adapter.
     */
    private BenefitsAdapter getBenefitsAdapter() {
        return (BenefitsAdapter) ((AbstractAdapter) benefits_list.getAdapter()).getFastAdapter();
    }

    /**
     * A benefit whose category id matches none of the categories falls back to the uncategorized
     * entry, or to null when that entry is also absent.
     */
    private BenefitItem createBenefitItem(List<BenefitCategory> categories, List userClubs, Benefit benefit) {
        BenefitCategory uncategorized = Stream.of(categories).filter(category -> category.getId().equals(BenefitCategory.UNCATEGORIZED_ID)).findFirst().orElse(null);

        BenefitCategory category = Stream.of(categories)
                .filter(benefitCategory -> benefitCategory.getId().equals(benefit.getCategoryId()))
                .findFirst()
                .orElse(uncategorized);

        return new BenefitItem(benefit, category, userClubs, getContext());
    }

    /**
     * One stream is built per view and then reused. It emits the map once the map has finished
     * loading and then completes, share lets subscribers present at the same time use one request,
     * and delivery is on the main thread.
     */
    private Observable<GoogleMap> getMapObservable() {
        if (mapObservable != null) {
            return mapObservable;
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        return mapObservable = Observable.<GoogleMap>create(emitter -> {
            mapFragment.getMapAsync(googleMap -> googleMap.setOnMapLoadedCallback(() -> {
                emitter.onNext(googleMap);
                emitter.onCompleted();
            }));
        }, Emitter.BackpressureMode.BUFFER).share().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Draws the category drawable into a 24dp square ARGB bitmap and turns it into a marker icon.
     */
    private BitmapDescriptor createMarkerIcon(Drawable categoryDrawable) {
        Canvas canvas = new Canvas();
        int markerIconWidth = DeviceUtils.dpToPx(24);
        int markerIconHeight = DeviceUtils.dpToPx(24);
        Bitmap bitmap = Bitmap.createBitmap(markerIconWidth, markerIconHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        categoryDrawable.setBounds(0, 0, markerIconWidth, markerIconHeight);
        categoryDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Clears every existing marker first, so each call shows exactly the items passed in. Benefits
     * with no location are skipped. Each marker carries its item as a tag for click handling, and
     * the camera is fitted to all placed markers with 18dp padding.
     */
    private void addMarkers(List<BenefitItem> items, GoogleMap googleMap) {
        googleMap.clear();
        if (items.isEmpty()) {
            return;
        }
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (BenefitItem item : items) {
            Benefit benefit = item.getBenefit();
            com.welrato.safecharge.network.safecharge.rest.responses.data.Location location = benefit.getAddress().getLocation();
            if (location == null) {
                continue;
            }
            LatLng latLng = location.toLatLng();
            // The icon comes from the cache filled during the category load, looked up by the
            // benefit's category id.
            BitmapDescriptor markerIcon = markerIcons.get(benefit.getCategoryId());
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.icon(markerIcon);
            Marker marker = googleMap.addMarker(options);
            marker.setTag(item);
            boundsBuilder.include(latLng);
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), DeviceUtils.dpToPx(18)));
    }

    private void showMarkers(List<BenefitItem> items) {
        // Waits for the map before drawing, so results that arrive before the map is ready are
        // still shown.
        addSubscription(getMapObservable().subscribe(googleMap -> addMarkers(items, googleMap), error -> Timber.e(error, "Error Occurred!")));
    }

    /**
     * Opens the club chooser; its result comes back to onActivityResult under
     * REQUEST_CODE_CHOOSE_CLUBS.
     */
    @OnClick(R.id.choose_clubs_btn)
    public void onChooseClubsButtonClicked() {
        startActivityForResult(Henson.with(getContext()).gotoChooseClubsActivity().build(), REQUEST_CODE_CHOOSE_CLUBS);
    }

    @OnClick(R.id.fab_map_list_switch)
    void onFloatingActionButtonClicked() {
        analyticsHelper.logEvent("Benefits List - Toggle MapList Clicked");
        toggleMapList();
    }

    private void setLastLocation(Location lastKnownLocation) {
        this.lastLocation = lastKnownLocation;
    }

    /**
     * Starts with the last known fix and then continues with live updates, all delivered on the
     * main thread into lastLocation. It also turns on the map's my-location layer, since it runs
     * only after the permission has been granted.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
        }
        locationSubscription = locationProvider.getLastKnownLocation()
                .concatWith(locationProvider.getUpdatedLocation(locationRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setLastLocation, error -> Timber.e(error, "Error Occurred!"));
        addSubscription(getMapObservable()
                .subscribe((googleMap) -> googleMap.setMyLocationEnabled(true),
                        (error) -> Timber.e(error, "Error Occurred!")));
        addSubscription(locationSubscription);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_CLUBS:
                if (resultCode == Activity.RESULT_OK) {
                    observeClubSelection();
                }
            case REQUEST_CODE_CHECK_PLAY_SERVICES:
                if (resultCode == Activity.RESULT_OK) {
                    checkLocationPermission();
                }
                break;
        }
    }

    /**
     * Returns true only when Play Services is available. A problem the user can resolve shows the
     * system dialog with REQUEST_CODE_CHECK_PLAY_SERVICES, and the method returns false in every
     * failing case.
     */
    public boolean checkPlayServices(Activity activity) {
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        final int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result, REQUEST_CODE_CHECK_PLAY_SERVICES).show();
                // The permission check is repeated in onResume once the dialog has been handled.
                pendingPermissionCheck = true;
            }
            return false;
        }
        return true;
    }

    /**
     * Asks for fine location through Dexter on the same thread. A grant leads to the settings
     * check, a denial leads to an error with a retry action, and a rationale request shows a
     * dialog while the fragment is attached and cancels the request otherwise.
     */
    private void checkLocationPermission() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new BasePermissionListener() {
            // OK continues the system request and cancelling the dialog cancels it, so the token
            // is always resolved one way or the other.
            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                if (isAdded()) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
                    builder.setTitle("שירותי מיקום");
                    builder.setMessage("על מנת לצפות בהטבות סביבך, יש לתת הרשאה לשירותי המיקום");
                    builder.setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> {
                        token.continuePermissionRequest();
                    });
                    builder.setOnCancelListener(dialogInterface -> {
                        token.cancelPermissionRequest();
                    });
                    builder.show();
                } else {
                    token.cancelPermissionRequest();
                }
            }

            // The action link runs the whole permission check again.
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                showErrorState(R.string.no_location_permission_error, R.string.allow_location, this::retryPermissionRequest, true);
            }

            // The settings check uses the same request as the updates and asks for the dialog to
            // be shown in any case.
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                addSubscription(locationProvider.checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true).build()).subscribe(this::onLocationSettingsResult, this::onLocationSettingsError));
            }

            // The retry error is shown only when Play Services is available; otherwise
            // checkPlayServices has already shown its own dialog or returned false.
            private void onLocationSettingsError(Throwable throwable) {
                Timber.e(throwable, "Error Occurred!");
                if (checkPlayServices(getActivity())) {
                    showErrorState(R.string.generic_error_text, R.string.retry, this::retryLocationCheck, true);
                }
            }

            private void retryLocationCheck(View view) {
                checkLocationPermission();
            }

            // Only RESOLUTION_REQUIRED blocks the screen, with an action that opens the system
            // resolution. Every other status starts location updates and loads the categories,
            // which in turn start the benefit fetch.
            private void onLocationSettingsResult(LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    showErrorState(R.string.location_service_disabled_error, R.string.allow_location, view -> openLocationSettings(status, view), true);
                } else {
                    startLocationUpdates();
                    loadCategories();
                }
            }

            // Launches the system resolution dialog with REQUEST_CODE_CHECK_LOCATION_SETTINGS; a
            // failure to launch is only logged.
            private void openLocationSettings(Status status, View view) {
                try {
                    status.startResolutionForResult(getActivity(), REQUEST_CODE_CHECK_LOCATION_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    Timber.e("Error opening settings activity.", e);
                }
            }


            private void retryPermissionRequest(View view) {
                checkLocationPermission();
            }
        }).withErrorListener(error -> Timber.e("Error Occured!, Error: " + error.toString())).onSameThread().check();
    }


    /**
     * True only when neither fine nor coarse location is granted; either one is enough for the
     * map's my-location layer.
     */
    private boolean isLocationPermissionDenied() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; it runs on the same activity the receiver was
        // registered with.
        getActivity().unregisterReceiver(locationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a permission check that was deferred while the Play Services dialog was shown.
        if (pendingPermissionCheck) {
            checkLocationPermission();
            pendingPermissionCheck = false;
        }
    }


}
