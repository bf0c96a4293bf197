/*
 * Shows an offer popup whose title, body, call-to-action text and image come from the offer's
 * popup content, and opening it marks the offer read through OffersManager. When the advertiser is
 * named "ezsave", the body is then replaced once transactions and merchants load: transactions are
 * walked newest first, each is matched to a merchant not yet used, its yearly saving is added to a
 * running total, and a LeadField is recorded for it. The interested button hands those lead fields
 * to a confirmation dialog with request code 100. A matching OK result in onActivityResult
 * dismisses this dialog, and each button logs an analytics event.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.managers.merchants.MerchantsManager;
import com.welrato.safecharge.data.managers.offers.OfferAnalyticsHelper;
import com.welrato.safecharge.data.managers.offers.OffersManager;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.fragments.base.BaseDialogFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.network.safecharge.data.offers.OfferMetadata;
import com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta;
import com.welrato.safecharge.network.safecharge.rest.requests.data.LeadField;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Merchant;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Offer;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Popup;
import com.welrato.safecharge.utils.DeviceUtils;
import com.welrato.safecharge.utils.StringUtils;
import com.welrato.safecharge.utils.rx.RxUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Dialog fragment built from an OfferWithMeta argument; allowBackButton is optional.
 */
@FragmentWithArgs
public class OfferDialogFragment extends BaseDialogFragment {

    @BindView(R.id.offer_title)
    TextView offer_title;
    @BindView(R.id.offer_body)
    TextView offer_body;
    @BindView(R.id.offer_cta)
    TextView offer_cta;
    @BindView(R.id.offer_image)
    SimpleDraweeView offer_image;
    @BindView(R.id.interested_btn)
    Button interested_btn;
    @BindView(R.id.not_interested_btn)
    Button not_interested_btn;
    @BindView(R.id.more_details_btn)
    Button more_details_btn;
    @BindView(R.id.more_details_space)
    Space more_details_space;
    @BindView(R.id.offer_text_container)
    ViewGroup offer_text_container;
    @BindView(R.id.offer_text_progress_bar)
    ProgressBar offer_text_progress_bar;

    /**
     * None of these are assigned in this class; injectComponent passes this fragment to the
     * application component.
     */
    AnalyticsHelper analyticsHelper;
    OffersManager offersManager;
    MerchantsManager merchantsManager;
    CCManager ccManager;

    @Arg(bundler = ParcelerArgsBundler.class)
    OfferWithMeta offerWithMeta;
    /**
     * Defaults to true when the argument is omitted; false makes onCreateDialog return a dialog
     * that ignores the back key.
     */
    @Arg(required = false)
    boolean allowBackButton = true;

    /**
     * Built in onViewCreated and sent with every analytics event from the buttons.
     */
    private Map<String, String> analyticsProps;
    /**
     * One entry per matched merchant, added by findMerchantSavings. It is cleared at the start of
     * each savings load so a reload does not duplicate entries, and it is passed to the
     * confirmation dialog as it stands at click time.
     */
    private List<LeadField> leadFields = new ArrayList<>();

    public static String getFragmentTag() {
        return OfferDialogFragment.class.getCanonicalName();
    }

    /**
     * Takes the first merchant that is not in usedMerchants, has a yearly savings average and is
     * an alias of the transaction's merchant name, then adds it to usedMerchants. Each merchant is
     * therefore counted once even when several months' charges match it. savings is a one-element
     * array so the total can grow from inside the stream lambda in showSavingsBody. Returns the
     * formatted saving line, or null when nothing matches.
     */
    private String findMerchantSavings(List<Merchant> merchants, List<Merchant> usedMerchants, int[] savings, Transaction transaction) {
        Merchant matchedMerchant = Stream.of(merchants)
                .filter(merchant -> !usedMerchants.contains(merchant))
                .filter(merchant -> merchant.getEzsaveYearlySavingsAverage() != null
                        && merchant.isAlias(transaction.getMerchantName()))
                .findFirst()
                .orElse(null);

        if (matchedMerchant != null) {
            usedMerchants.add(matchedMerchant);
            Float amount = transaction.getDebitAmount();
            // Treats the charge as monthly: amount 50 with an average of 10 gives round(50 * 12 *
            // 0.10) = 60.
            int merchantSavings = (int) Math.round(amount * 12 * (matchedMerchant.getEzsaveYearlySavingsAverage() / 100F));
            savings[0] += merchantSavings;
            JSONObject props = new JSONObject();
            // A failure while filling the properties is only logged; the lead field is still added
            // with whatever properties were set.
            try {
                props.put("card_last_4_digits", CreditCard.last4DigitsFromId(transaction.getCardId()));
                props.put("month_charge", amount);
                props.put("month_year", transaction.getChargeMonthYear().toSimpleName());
            } catch (Exception e) {
                Timber.e(e, "Error Occurred!");
            }
            leadFields.add(new LeadField(matchedMerchant.getName(), props.toString()));

            return getString(R.string.ezsave_offer_body_merchant_save, matchedMerchant.getName(), merchantSavings);
        }
        return null;
    }

    /**
     * INVISIBLE keeps the text container's space in the layout while the progress bar shows.
     */
    private void showLoading() {
        offer_text_container.setVisibility(View.INVISIBLE);
        offer_text_progress_bar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        offer_text_container.setVisibility(View.VISIBLE);
        offer_text_progress_bar.setVisibility(View.GONE);
    }

    /**
     * Because transactions are sorted newest first, a merchant's most recent charge claims it and
     * older charges for the same merchant find no match. Matched lines are joined with <br> and
     * wrapped in a prefix and the total; with no match, the fallback text is shown instead.
     */
    private void showSavingsBody(List<Merchant> usedMerchants, Pair<List<? extends Transaction>, List<Merchant>> transactionsAndMerchants) {
        List<? extends Transaction> transactions = transactionsAndMerchants.first;
        List<Merchant> merchants = transactionsAndMerchants.second;
        int[] savings = {0};
        // newest charges first
        String body = Stream.of(transactions)
                .sorted((t1, t2) ->
                        t2.getChargeMonthYear().compareTo(t1.getChargeMonthYear()))
                .map(transaction -> findMerchantSavings(merchants, usedMerchants, savings, transaction))
                .filter(s -> s != null)
                .reduce((s1, s2) -> s1 + "<br>" + s2)
                .orElse(null);
        // reduce yields nothing when no transaction matched, so body is null here.
        if (body == null || body.isEmpty()) {
            offer_body.setText(Html.fromHtml(getString(R.string.ezsave_offer_body_without_merchants)));
        } else {
            body = getString(R.string.ezsave_offer_body_with_providers_prefix) + "<br>" + body + "<br><br>" +
                    getString(R.string.ezsave_offer_body_total_save, savings[0]);
            offer_body.setText(Html.fromHtml(body));
        }
    }

    private void showErrorBody(Throwable e) {
        Timber.e(e, "Error Occurred!");
        offer_body.setText(Html.fromHtml(getString(R.string.ezsave_offer_body_without_merchants)));
    }

    /**
     * For any advertiser other than "ezsave", the popup body set in onViewCreated stays and the
     * text shows at once. Otherwise transactions and merchants are combined into one pair and
     * observed on the main thread because the handlers change views. The progress bar shows on
     * subscribe and hides on terminate, which covers both success and error.
     */
    private void loadSavings() {
        if (!"ezsave".equals(offerWithMeta.getOffer().getAdvertiser().getName())) {
            offer_text_container.setVisibility(View.VISIBLE);
            offer_text_progress_bar.setVisibility(View.GONE);
            return;
        }
        // Drops lead fields from any earlier load before new matches are added.
        leadFields.clear();
        List<Merchant> usedMerchants = new ArrayList<>();
        Observable<Pair<List<? extends Transaction>, List<Merchant>>> merchantsObs =
                RxUtils.combinePairs(ccManager.getTransactions(), merchantsManager.getMerchants())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showLoading)
                        .doOnTerminate(this::hideLoading);

        addSubscription(
                merchantsObs.subscribe(p ->
                        showSavingsBody(usedMerchants, p), this::showErrorBody));
    }

    /**
     * Mutates the metadata of the argument object in place. The manager is called only when the
     * status was unread or the offer was flagged new, so an already-read offer causes no update.
     */
    private void markOfferRead() {
        OfferWithMeta offer = offerWithMeta;
        OfferMetadata metadata = offer.getMetadata();
        boolean changed = false;
        if (metadata.getStatus().equals(OfferMetadata.STATUS_UNREAD)) {
            metadata.setStatus(OfferMetadata.STATUS_READ);
            changed = true;
        }
        if (metadata.isNewOffer()) {
            metadata.setNewOffer(false);
            changed = true;
        }
        if (changed) {
            offersManager.updateOfferMetadata(offer);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_offer, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Fills the views from the popup, marks the offer read, and adjusts the button row.
     * loadSavings runs last, so the popup body stays visible until savings replace it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Offer offer = offerWithMeta.getOffer();
        analyticsProps = OfferAnalyticsHelper.buildAnalyticsParams(offerWithMeta);
        Popup popup = offer.getContent().getPopup();
        offer_title.setText(Html.fromHtml(popup.getTitle()));
        offer_body.setText(Html.fromHtml(popup.getBody()));
        offer_cta.setText(Html.fromHtml(popup.getCta()));
        offer_image.setImageURI(offer.getContent().getImage().getBig());

        markOfferRead();

        // With no follow-up URL, the more-details button and its spacer are hidden. The remaining
        // buttons are re-laid out: a 30dp left margin on not-interested and a 180dp width for
        // interested.
        if (StringUtils.isBlank(offer.getContent().getImage().getFollowUp())) {
            more_details_btn.setVisibility(View.GONE);
            more_details_space.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) not_interested_btn.getLayoutParams();
            params.setMargins(DeviceUtils.dpToPx(30F), 0, 0, 0);

            params = (LinearLayout.LayoutParams) interested_btn.getLayoutParams();
            params.width = DeviceUtils.dpToPx(180F);
        }

        loadSavings();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must run before the dialog is created for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppTheme_DialogAppTheme);
        if (allowBackButton) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            // An empty onBackPressed keeps the back key from closing the dialog.
            return new Dialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                }
            };
        }
    }

    @Override
    protected void injectComponent(ApplicationComponent applicationComponent) {
        applicationComponent.injectOfferDialogFragment(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code set on the confirmation dialog in onInterestedClick.
        if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Like interested, this ends the "Offer - Shown" timed event; more details does not, since the
     * dialog stays open.
     */
    @OnClick(R.id.not_interested_btn)
    void onNotInterestedClick(View view) {
        analyticsHelper.logEvent("Offer - Not Interested", analyticsProps);
        analyticsHelper.endTimedEvent("Offer - Shown", analyticsProps);
        dismissAllowingStateLoss();
    }

    /**
     * Visible only when the follow-up URL is not blank (see onViewCreated); opens that URL in a
     * web view activity.
     */
    @OnClick(R.id.more_details_btn)
    void onMoreDetailsClick(View view) {
        analyticsHelper.logEvent("Offer - More Details", analyticsProps);
        Intent intent = Henson.with(getContext())
                .gotoWebViewActivity()
                .url(offerWithMeta.getOffer().getContent().getImage().getFollowUp())
                .build();
        startActivity(intent);
    }

    /**
     * This dialog stays open under the confirmation dialog until onActivityResult dismisses it.
     * The lead fields are empty if savings have not loaded or the advertiser is not "ezsave".
     */
    @OnClick(R.id.interested_btn)
    void onInterestedClick(View view) {
        analyticsHelper.logEvent("Offer - Interested", analyticsProps);
        analyticsHelper.endTimedEvent("Offer - Shown", analyticsProps);

        OfferConfirmDialogFragment dialog = new OfferConfirmDialogFragmentBuilder(offerWithMeta)
                .withAdditionalLeadFields(leadFields)
                .build();
        dialog.setTargetFragment(this, 100);
        dialog.showWithTag(getFragmentManager(), OfferConfirmDialogFragment.getClassName());
    }
}
