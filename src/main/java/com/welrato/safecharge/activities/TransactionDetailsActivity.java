/*
 * Shows the full details of one card transaction, loaded in the background for the transaction
 * held by the activity. onCreate shows a progress bar and subscribes to
 * ccManager.getTransactionDetails; a successful result goes to bindDetails, and any failure goes
 * to showError. bindDetails fills in the amounts, date, instalments, notes, branch, phone and fax,
 * and address from the loaded details and the stored transaction. It then geocodes the address and
 * marks it on a map. The progress bar, content container and error text act as three screen
 * states, and each handler shows one of them while hiding the others.
 */
package com.welrato.safecharge.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.location.LocationGeocoder;
import com.welrato.safecharge.data.location.api.data.Location;
import com.welrato.safecharge.data.location.api.data.Result;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.utils.IntentUtils;
import com.welrato.safecharge.utils.Objects;
import com.welrato.safecharge.utils.StringUtils;
import com.welrato.safecharge.utils.UiUtil;
import com.welrato.safecharge.view.widget.ApprovalStateButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import timber.log.Timber;

public class TransactionDetailsActivity extends BaseActivity {
    AnalyticsHelper analyticsHelper;
    CCManager ccManager;
    LocationGeocoder locationGeocoder;
    ErrorHelper errorHelper;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.business_icon) ImageView business_icon;
    @BindView(R.id.business_name) AutofitTextView business_name;
    @BindView(R.id.bargain_sum_field) TextView bargain_sum_field;
    @BindView(R.id.bargain_sum_value) TextView bargain_sum_value;
    @BindView(R.id.debit_sum_field) TextView debit_sum_field;
    @BindView(R.id.debit_sum_value) TextView debit_sum_value;
    @BindView(R.id.bargain_date_value) TextView bargain_date_value;
    @BindView(R.id.payment_section) LinearLayout payment_section;
    @BindView(R.id.payment_number_value) TextView payment_number_value;
    @BindView(R.id.note_one_section) LinearLayout note_one_section;
    @BindView(R.id.note_one_value) TextView note_one_value;
    @BindView(R.id.note_two_section) LinearLayout note_two_section;
    @BindView(R.id.note_two_value) TextView note_two_value;
    @BindView(R.id.user_note_value) TextView user_note_value;
    @BindView(R.id.category_container) LinearLayout category_container;
    @BindView(R.id.category_icon) ImageView category_icon;
    @BindView(R.id.category_name) TextView category_name;
    @BindView(R.id.approval_state_button) ApprovalStateButton approval_state_button;
    @BindView(R.id.map_container) RelativeLayout map_container;
    @BindView(R.id.map_progress_bar_container) ViewGroup map_progress_bar_container;
    @BindView(R.id.map_loader_text) TextView map_loader_text;
    @BindView(R.id.address_and_phone_container) LinearLayout address_and_phone_container;
    @BindView(R.id.notes_field) TextView notes_field;
    @BindView(R.id.phone_number_one) TextView phone_number_one;
    @BindView(R.id.phone_number_two) TextView phone_number_two;
    @BindView(R.id.business_address) TextView business_address;
    @BindView(R.id.progress_bar) ProgressBar progress_bar;
    @BindView(R.id.error_message_text) TextView error_message_text;
    @BindView(R.id.content_container) LinearLayout content_container;

    /**
     * Transaction being shown; onCreate and bindDetails read it directly, so it must be non-null
     * before onCreate runs.
     */
    Transaction transaction;

    /**
     * Map fragment looked up from the layout in bindDetails; it is not created here.
     */
    MapFragment mapFragment;

    @Override protected void injectDependencies(final ApplicationComponent applicationComponent) {
        applicationComponent.injectTransactionDetailsActivity(this);
    }

    /**
     * Depends on analyticsHelper, ccManager and transaction holding values by this point, since
     * they are used without null checks.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_transaction_details);
        ButterKnife.bind(this);

        analyticsHelper.logEvent("Activity Open - Transactions Details");

        this.setSupportActionBar(toolbar);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar title is replaced only for a non-blank merchant name; otherwise the default
        // title set by the action bar stays.
        final String businessName = transaction.getMerchantName();
        if (StringUtils.isNotBlank(businessName)) {
            this.getSupportActionBar().setTitle(businessName);
        }

        // Starts in the loading state: only the progress bar is visible until one of the two
        // callbacks below changes it.
        error_message_text.setVisibility(View.GONE);
        content_container.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);

        // The subscription is registered with the base activity, and its result is delivered to
        // onTransactionLoaded or onTransactionLoadFailed.
        this.addSubscription(
                ccManager.getTransactionDetails(transaction).subscribe(this::onTransactionLoaded,
                        this::onTransactionLoadFailed));
    }

    /**
     * A result that arrives but reports failure goes to showError with the result itself, so the
     * error text can use the provider's error and account.
     */
    private void onTransactionLoaded(ProviderResult<? extends TransactionAdditionalDetails> transactionDetails) {
        if (!transactionDetails.isSuccessful()) {
            showError(transactionDetails);
            return;
        }

        error_message_text.setVisibility(View.GONE);
        progress_bar.setVisibility(View.GONE);
        content_container.setVisibility(View.VISIBLE);

        // Binding runs only after the content container is made visible; the raw result is then
        // logged at debug level.
        bindDetails(transactionDetails.getResult());
        Timber.d("Result: " + transactionDetails);
    }

    /**
     * A stream error carries no provider result, so showError gets null and falls back to the
     * generic error text.
     */
    private void onTransactionLoadFailed(Throwable error) {
        showError(null);
        Timber.e(error, "Error!");
    }

    private void bindDetails(TransactionAdditionalDetails details) {
        // A single "sum" row is shown only when both the amounts and the currency codes compare
        // equal. For example, 100 USD bargain and 100 USD debit gives one row, while 100 USD and
        // 350 in another currency gives a "sum charge" row plus the bargain row.
        if(Objects.equal(transaction.getBargainAmount(), transaction.getDebitAmount()) &&
            Objects.equal(transaction.getBargainAmountCurrencyCode(),
                    transaction.getDebitAmountCurrencyCode())) {
            final String debitSum = UiUtil.formatCharge(this, transaction.getDebitAmount(),
                    transaction.getDebitAmountCurrencyCode());
            debit_sum_field.setText(R.string.sum);
            debit_sum_value.setText(debitSum);

            bargain_sum_field.setVisibility(View.GONE);
            bargain_sum_value.setVisibility(View.GONE);
        } else {
            final String debitSum = UiUtil.formatCharge(this, transaction.getDebitAmount(),
                    transaction.getDebitAmountCurrencyCode());
            final String bargainSum = UiUtil.formatCharge(this, transaction.getBargainAmount(),
                    transaction.getBargainAmountCurrencyCode());
            debit_sum_field.setText(R.string.sum_charge);
            debit_sum_value.setText(debitSum);

            bargain_sum_field.setVisibility(View.VISIBLE);
            bargain_sum_value.setVisibility(View.VISIBLE);
            bargain_sum_value.setText(bargainSum);
        }

        bargain_date_value.setText(UiUtil.formatFullDate(this, transaction.getBargainDate()));

        // For a multi-payment charge the instalment line is built from the format string. For
        // example, payment 3 of 12 passes 3 and 12 as its two arguments.
        if(transaction.isMultiPayment()) {
            payment_section.setVisibility(View.VISIBLE);
            payment_number_value.setText(getString(R.string.total_charge_format,
                    transaction.getPaymentNumber(), transaction.getPaymentsTotal()));
        } else {
            payment_section.setVisibility(View.GONE);
        }

        // The recurring flag and the note give four layouts. Recurring with a note shows the
        // recurring label plus the note in the second slot. Recurring alone shows only the label.
        // A note alone takes the first slot. With neither, both sections are hidden.
        boolean isRecurring = details.isRecurring();
        String additionalNote = details.getAdditionalNote();
        if(isRecurring && StringUtils.isNotBlank(additionalNote)) {
            note_one_section.setVisibility(View.VISIBLE);
            note_two_section.setVisibility(View.VISIBLE);

            note_one_value.setText(R.string.recurring_charge);
            note_one_value.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_recurring, 0);

            note_two_value.setText(additionalNote);
        } else if (isRecurring && StringUtils.isBlank(additionalNote)) {
            note_one_section.setVisibility(View.VISIBLE);
            note_two_section.setVisibility(View.GONE);

            note_one_value.setText(R.string.recurring_charge);
            note_one_value.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_recurring, 0);

            note_two_value.setText("");
        } else if(!isRecurring && StringUtils.isNotBlank(additionalNote)){
            note_one_section.setVisibility(View.VISIBLE);
            note_two_section.setVisibility(View.GONE);

            note_one_value.setText(additionalNote);
            note_two_value.setText("");
        } else {
            note_one_section.setVisibility(View.GONE);
            note_two_section.setVisibility(View.GONE);
        }

        final String businessName = transaction.getMerchantName();

        business_name.setText(businessName);

        // Merchant fields pass through nullToEmpty and normalizeSpaces before any blank check, so
        // every later test and display uses the cleaned value.
        final String branchName = StringUtils.normalizeSpaces(StringUtils
                .nullToEmpty(details.getMerchantBranch()));

        if(StringUtils.isNotBlank(branchName)) {
            category_container.setVisibility(View.VISIBLE);
            category_name.setText(branchName);
        } else {
            category_container.setVisibility(View.GONE);
        }

        final String phone = StringUtils.normalizeSpaces(StringUtils
                .nullToEmpty(details.getMerchantPhone()));
        final String fax = StringUtils.normalizeSpaces(StringUtils
                .nullToEmpty(details.getMerchantFax()));

        // Phone always takes the first slot when present; an unused slot is made INVISIBLE rather
        // than GONE, so it keeps its space in the layout.
        if(StringUtils.isNotBlank(phone) && StringUtils.isNotBlank(fax)) {
            setPhoneNumber(phone_number_one, phone);
            setFaxNumber(phone_number_two, fax);
        } else if(StringUtils.isNotBlank(phone) && StringUtils.isBlank(fax)) {
            setPhoneNumber(phone_number_one, phone);
            phone_number_two.setVisibility(View.INVISIBLE);
        } else if(StringUtils.isBlank(phone) && StringUtils.isNotBlank(fax)) {
            // Only a fax number: it takes the first slot
            setFaxNumber(phone_number_one, fax);
            phone_number_two.setVisibility(View.INVISIBLE);
        } else {
            phone_number_one.setVisibility(View.INVISIBLE);
            phone_number_two.setVisibility(View.INVISIBLE);
        }

        final String address = StringUtils.normalizeSpaces(StringUtils
                .nullToEmpty(details.getMerchantAddress()));

        // The map loader overlay stays visible until onAddressResolved succeeds; in the no-address
        // and failure paths only its text changes.
        map_progress_bar_container.setVisibility(View.VISIBLE);

        // Uses the framework fragment manager, matching MapFragment. The map view is made
        // non-clickable until a location is resolved; getView may return null, so it is checked.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.business_map);
        View mapView = mapFragment.getView();
        if(mapView != null) {
            mapView.setClickable(false);
        }
        if(StringUtils.isNotBlank(address)) {
            business_address.setText(address);
            business_address.setVisibility(View.VISIBLE);
            // The click listener and the map callback both capture the cleaned address string.
            business_address.setOnClickListener(view -> openMapForAddress(address, view));
            mapFragment.getMapAsync(
                    googleMap -> showAddressOnMap(address, mapView, businessName, googleMap));
        } else {
            business_address.setVisibility(View.INVISIBLE);
            map_loader_text.setText(R.string.error_address_cannot_be_found);
        }

        // The whole contact block is hidden only when phone, fax and address are all blank.
        if (StringUtils.isBlank(phone) && StringUtils.isBlank(address) &&
                StringUtils.isBlank(fax)) {
            address_and_phone_container.setVisibility(View.GONE);
        } else {
            address_and_phone_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up a slot as a fax entry with the fax icon on the left; the tap handler captures this
     * number.
     */
    private void setFaxNumber(TextView fax_number, String number) {
        fax_number.setText(number);
        fax_number.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fax, 0, 0, 0);
        fax_number.setVisibility(View.VISIBLE);
        fax_number.setOnClickListener(view -> onFaxClicked(number, view));
    }

    /**
     * Same as setFaxNumber but with the phone icon and phone handler. Either can fill either slot,
     * so the icon and listener are reset each time.
     */
    private void setPhoneNumber(TextView phone_number, String number) {
        phone_number.setText(number);
        phone_number.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone, 0, 0, 0);
        phone_number.setVisibility(View.VISIBLE);
        phone_number.setOnClickListener(view -> onPhoneClicked(number, view));
    }

    /**
     * Runs when the map is ready. Gestures are turned off and earlier markers are cleared before
     * geocoding, so a repeated call does not stack markers.
     */
    private void showAddressOnMap(final String address,
                                  final View mapView,
                                  final String businessName,
                                  final GoogleMap googleMap) {
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.clear();
        addSubscription(locationGeocoder
                .geocode(address)
                .subscribe(result -> {
                    onAddressResolved(mapView, googleMap, businessName, result);
                }, error -> {
                    onGeocodeFailed(error);
                }));
    }

    /**
     * Logs the tap and hands the number to IntentUtils.dialNumber; the view argument is not used.
     */
    private void onPhoneClicked(final String phone, final View v) {
        analyticsHelper.logEvent("Transactions Details - Open Phone Number");

        IntentUtils.dialNumber(this, phone);
    }

    /**
     * Differs from onPhoneClicked only in the analytics event name; the fax number goes to the
     * same dial call.
     */
    private void onFaxClicked(final String fax, final View v) {
        analyticsHelper.logEvent("Transactions Details - Open Fax Number");

        IntentUtils.dialNumber(this, fax);
    }

    /**
     * Tags the analytics event with an ORIGIN of ADDRESS_LINE before opening the address in a map
     * app.
     */
    private void openMapForAddress(final String address, final View view) {
        Map<String, String> params = new HashMap<>();
        params.put("ORIGIN", "ADDRESS_LINE");
        analyticsHelper.logEvent("Transactions Details - Open Map",
                params);
        IntentUtils.openMap(this, address);
    }

    /**
     * Shows the general address error in the loader text; the overlay itself stays on screen.
     */
    private void onGeocodeFailed(final Throwable throwable) {
        map_loader_text.setText(R.string.error_address_general);
    }

    /**
     * A null result means no match was found: the "cannot be found" text is shown and the map
     * stays non-clickable, covered by the overlay.
     */
    private void onAddressResolved(final View view,
                                   final GoogleMap googleMap,
                                   final String businessName,
                                   final Result result) {
        if (result == null) {
            map_loader_text.setText(R.string.error_address_cannot_be_found);
            return;
        }

        if (view != null)
            view.setClickable(true);

        // Reads the coordinates from the result's geometry and places a marker titled with the
        // merchant name, with the camera at zoom level 15.
        final Location location = result.getGeometry().getLocation();
        final LatLng latLng = new LatLng(location.getLat(), location.getLng());
        googleMap.addMarker(new MarkerOptions().position(latLng).title(businessName));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        map_progress_bar_container.setVisibility(View.GONE);
    }

    /**
     * A null argument selects the generic message; otherwise ErrorHelper builds the text from the
     * provider error and account. Either way, the final text is logged to analytics under the
     * "Error" key.
     */
    private void showError(ProviderResult<? extends TransactionAdditionalDetails>transactionDetails) {
        error_message_text.setVisibility(View.VISIBLE);
        String errorMessage;
        if(transactionDetails != null) {
            errorMessage = errorHelper.getErrorMessage(this, transactionDetails.getError(),
                    transactionDetails.getAccount());
        } else {
            errorMessage = getString(R.string.generic_error_text);
        }
        error_message_text.setText(errorMessage);
        progress_bar.setVisibility(View.GONE);
        content_container.setVisibility(View.GONE);

        Map<String, String> params = new HashMap<>();
        params.put("Error", errorMessage);
        analyticsHelper.logEvent("Transactions Details - Error", params);
    }
}
