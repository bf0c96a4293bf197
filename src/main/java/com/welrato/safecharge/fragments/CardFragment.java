/*
 * Draws one credit card page from its chargesData argument. onViewCreated fills the card's static
 * part first: on a successful provider result it shows the name, holder, remaining credit and
 * provider icon, and on a failed one it shows an error panel with a message and an action label.
 * It then calls updateChargeViews, which finds the entry for the inherited chosenMonthYear and
 * shows its sum, date and badges, or a no-data or blank state. refresh re-runs only that charge
 * part. Clicks go to the parent fragment captured in onAttach, if that parent implements
 * OnCardClickedListener.
 */
package com.welrato.safecharge.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.model.Month;
import com.welrato.safecharge.data.model.MonthChargeData;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.data.model.providers.data.error.Error;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.utils.UiUtil;
import com.welrato.safecharge.utils.data.DisplayOptions;
import com.welrato.safecharge.view.adapters.data.CardChargesData;
import com.welrato.safecharge.view.adapters.data.CardCustomization;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import me.grantland.widget.AutofitTextView;

@FragmentWithArgs
public class CardFragment extends BaseCardFragment {

    /**
     * Required argument (no required=false), carried through the Bundle with Parceler; every
     * method below reads it without a null check.
     */
    @Arg(bundler = ParcelerArgsBundler.class)
    CardChargesData chargesData;

    @Inject
    ErrorHelper errorHelper;

    @BindView(R.id.card_root_container)
    ViewGroup card_root_container;
    @BindView(R.id.card_error_root)
    LinearLayout card_error_root;

    @BindView(R.id.card_full_name)
    TextView card_full_name;

    @BindView(R.id.error_message_title)
    TextView error_message_title;

    @BindView(R.id.error_action_text)
    TextView error_action_text;

    @BindView(R.id.credit_remainder_container)
    LinearLayout credit_remainder_container;

    @BindView(R.id.credit_remainder)
    TextView credit_remainder;

    @BindView(R.id.to_charge_container)
    LinearLayout to_charge_container;

    @BindView(R.id.charge_total)
    AutofitTextView charge_total;

    @BindView(R.id.charge_total_title)
    TextView charge_total_title;

    @BindView(R.id.charge_date)
    TextView charge_date;

    @BindView(R.id.card_provider_logo)
    ImageView card_provider_logo;

    @BindView(R.id.card_holder_name)
    TextView card_holder_name;

    @BindView(R.id.first_badge)
    TextView first_badge;

    @BindView(R.id.second_badge)
    TextView second_badge;

    /**
     * Stays null unless the parent fragment implements the interface, so each use checks it first.
     */
    private OnCardClickedListener clickListener;

    public CardFragment() {

    }

    /**
     * Reports the id stored in chargesData, which the parent matches against its pager adapter's
     * card ids.
     */
    private void onCardRootClicked(View view) {
        if (clickListener != null) {
            clickListener
                    .onCardClicked(chargesData.getId());
        }
    }

    /**
     * The providerResult comes from the failed result captured by the listener set up in
     * onViewCreated, so the parent receives that card's account and error.
     */
    private void onErrorActionClicked(ProviderResult providerResult, View view) {
        if (clickListener != null) {
            clickListener
                    .onErrorAction(providerResult.getAccount(), providerResult.getError());
        }
    }

    private boolean isChosenMonth(MonthChargeData monthChargeData) {
        // getMonthYear() must be non-null here or this throws; the match relies on MonthYear's
        // equals.
        return monthChargeData.getMonthYear().equals(chosenMonthYear);
    }

    /**
     * Covers three states: a successful result with a sum for the chosen month, a successful
     * result without one, and a failed result.
     */
    private void updateChargeViews() {
        if (chargesData.getProviderResult().isSuccessful()) {
            // set charge
            List<MonthChargeData> chargeDatas = chargesData.getMonthChargeDatas();
            // findFirst means that if two entries share a month, the first in list order is shown.
            Optional<MonthChargeData> monthDataOptional = Stream.of(chargeDatas)
                    .filter(this::isChosenMonth).findFirst();
            // An entry that exists but has a null sum is shown as no data, like a missing month.
            if (monthDataOptional.isPresent() && monthDataOptional.get().getSum() != null) {
                MonthChargeData monthData = monthDataOptional.get();
                to_charge_container.setVisibility(View.VISIBLE);
                // Amounts may autofit up to 32 dip, while the no-data text below is capped at 24
                // dip.
                charge_total.setMaxTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
                Month month = monthData.getMonthYear().getMonth();
                Integer day = monthData.getDay();

                charge_date.setText(UiUtil.formatMonthAndDay(getContext(), month, day));
                bindChargeTotal(monthData);
                showTransactionBadges(first_badge, second_badge, monthData);
            } else {
                charge_total.setText(R.string.no_data);
                charge_total.setMaxTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                to_charge_container.setVisibility(View.INVISIBLE);
                // Removes any click listeners on the charge area, so the no-data state does not
                // respond to taps.
                to_charge_container.setOnClickListener(null);
                charge_total.setOnClickListener(null);
                hideBadge(first_badge);
                hideBadge(second_badge);
            }
        } else {
            // On a failed result the charge area is blank and invisible, and the error panel set
            // in onViewCreated is shown instead.
            charge_total.setText("");
            to_charge_container.setVisibility(View.INVISIBLE);
            hideBadge(first_badge);
            hideBadge(second_badge);
        }
    }

    /**
     * Label rule, e.g. inclusive off with a charge date of tomorrow gives "to charge", a charge
     * date of yesterday gives "charged", and inclusive on always gives "total" whatever the date.
     */
    private void bindChargeTotal(MonthChargeData monthData) {
        charge_total
                .setText(
                        UiUtil.formatSum(getContext(), (showSumInclusive ?
                                monthData.getSumInclusive() : monthData.getSum()),
                                DisplayOptions.SHOW_SMALL, true));
        // Compared with the current instant, so a charge date equal to now counts as already
        // charged; getChargeDate() must be non-null.
        boolean afterToday = monthData.getChargeDate().after(new Date());
        int label;

        if (showSumInclusive) {
            label = R.string.total;
        } else if (afterToday) {
            label = R.string.to_charge;
        } else {
            label = R.string.charged;
        }

        charge_total_title.setText(label);
    }

    @Override
    protected void injectComponent(ApplicationComponent component) {
        component.injectCardFragment(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are already bound by onCreateView, which runs before this method.
        super.onViewCreated(view, savedInstanceState);
        ProviderResult<? extends CreditCard> providerResult = chargesData.getProviderResult();
        if (providerResult.isSuccessful()) {
            CreditCard creditCard = providerResult.getResult();
            // The root click is wired only for successful cards; failed cards react through
            // error_action_text instead.
            card_root_container.setOnClickListener(this::onCardRootClicked);
            CardCustomization customization = chargesData.getCardCustomization();
            card_full_name.setText(creditCard.getFullNameOrLast4Digits(customization));
            card_holder_name.setText(creditCard.getHolderFullName());

            // A null remaining credit hides the whole container rather than showing an empty
            // amount.
            Float creditRemainder = creditCard.getCreditRemaining();

            if (creditRemainder != null) {
                credit_remainder.setText(UiUtil
                        .formatAmount(
                                getContext(),
                                creditRemainder,
                                creditCard.getCreditCurrencyCode(),
                                DisplayOptions.HIDE,
                                true));
            } else {
                credit_remainder_container.setVisibility(View.GONE);
            }

            card_provider_logo.setImageResource(creditCard.getProvider().getCircularIcon());

            card_error_root.setVisibility(View.GONE);
        } else {
            // With no card result, the text fields are cleared and the icon comes from the
            // account's provider.
            card_holder_name.setText("");

            card_full_name.setText("");
            credit_remainder.setText("");
            card_provider_logo
                    .setImageResource(providerResult.getAccount().getCCProvider()
                            .getCircularIcon());
            card_error_root.setVisibility(View.VISIBLE);
            // The lambda captures this providerResult, so the action reports this card's own
            // account and error.
            error_action_text.setOnClickListener(view1 -> onErrorActionClicked(providerResult, view1));
            Error err = providerResult.getError();
            error_message_title.setText(errorHelper.getErrorMessage(getContext(), err, providerResult.getAccount()));
            error_action_text.setText(errorHelper.getActionLabel(getContext(), err));
        }
        // Runs after the static part, so the charge area matches the success or failure state
        // chosen above.
        updateChargeViews();
    }

    public void refresh() {
        // When the fragment is not added, getContext() would return null for the formatting calls,
        // so the refresh is skipped.
        if (!isAdded()) {
            return;
        }
        updateChargeViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is the parent fragment, not the activity; CardsListFragment is one such
        // parent, since it builds its pager adapter with its child fragment manager.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof OnCardClickedListener) {
            clickListener = (OnCardClickedListener) parentFragment;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment container attaches the view itself.
        View view = inflater.inflate(R.layout.list_item_cc_card, container, false);

        // The fields are bound here so that onViewCreated and refresh can use them.
        ButterKnife.bind(this, view);
        return view;
    }

    public interface OnCardClickedListener {
        void onCardClicked(String cardId);

        void onErrorAction(CCAccount ccAccount, Error error);
    }


}
