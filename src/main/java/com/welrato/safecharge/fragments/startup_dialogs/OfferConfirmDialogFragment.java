/*
 * Shows a dialog where the user confirms interest in one offer: it shows the offer image and
 * builds one input view per lead field the offer asks for, prefilled from a stored or
 * best-matching card owner. onCreateView binds the views, and onViewCreated then fills
 * fields_container, which the submit and save paths later read back child by child. Submitting
 * validates every input, saves the typed details back to preferences, and sends the values plus
 * any extra lead fields to the API. Success marks the offer as interested and reports RESULT_OK to
 * the parent fragment, while cancelling reports RESULT_CANCELED.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.managers.offers.OfferAnalyticsHelper;
import com.welrato.safecharge.data.managers.offers.OffersManager;
import com.welrato.safecharge.data.model.creditcard.AccountInfo;
import com.welrato.safecharge.data.model.creditcard.Owner;
import com.welrato.safecharge.fragments.base.BaseDialogFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.network.safecharge.SCPrefs;
import com.welrato.safecharge.network.safecharge.data.offers.OfferMetadata;
import com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta;
import com.welrato.safecharge.network.safecharge.rest.requests.data.LeadField;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Field;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Offer;
import com.welrato.safecharge.utils.CollectionUtils;
import com.welrato.safecharge.utils.DeviceUtils;
import com.welrato.safecharge.utils.DialogFactory;
import com.welrato.safecharge.utils.StringUtils;
import com.welrato.safecharge.view.custom.BaseLeadFieldView;
import com.welrato.safecharge.view.custom.LeadFieldFactory;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

@FragmentWithArgs
public class OfferConfirmDialogFragment extends BaseDialogFragment {

    public static String getClassName() {
        return OfferConfirmDialogFragment.class.getCanonicalName();
    }

    @Inject AnalyticsHelper analyticsHelper;
    @Inject CCManager ccManager;
    @Inject SCApiService apiService;
    @Inject OffersManager offersManager;
    @Inject SCPrefs prefs;

    @BindView(R.id.offer_image) SimpleDraweeView offer_image;
    @BindView(R.id.fields_container) LinearLayout fields_container;
    @BindView(R.id.submit_btn) Button submit_btn;

    /**
     * Required argument, restored from the fragment arguments; every analytics event and the
     * submit request read it.
     */
    @Arg(bundler = ParcelerArgsBundler.class) OfferWithMeta offerWithMeta;
    /**
     * Optional argument that may be null; when non-empty it is appended after the values typed
     * into the form.
     */
    @Arg(bundler = ParcelerArgsBundler.class, required = false) List<LeadField> additionalLeadFields;

    /**
     * Orders owners by filled-field count, most first: if lhs has 2 filled fields and rhs has 4,
     * 4.compareTo(2) is positive, so rhs sorts ahead.
     */
    private int compareOwners(Owner lhs, Owner rhs) {
        return countFilledFields(rhs).compareTo(countFilledFields(lhs));
    }

    /**
     * Returns 0 to 5, one point per non-blank first name, last name, email, ID number and phone;
     * full name is not counted.
     */
    private Integer countFilledFields(Owner owner) {
        Integer total = 0;

        total += StringUtils.isNotBlank(owner.getFirstName()) ? 1 : 0;
        total += StringUtils.isNotBlank(owner.getLastName()) ? 1 : 0;
        total += StringUtils.isNotBlank(owner.getEmail()) ? 1 : 0;
        total += StringUtils.isNotBlank(owner.getIdNumber()) ? 1 : 0;
        total += StringUtils.isNotBlank(owner.getPhoneNumber()) ? 1 : 0;

        return total;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer_confirm, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * The parameter exists only to match the doOnSubscribe callback shape. The host activity must
     * be a BaseActivity or the cast fails.
     */
    private void showProgress(Subscription subscriptionIgnored) {
        ((BaseActivity) getActivity()).showProgressDialog(false, false, null);
    }

    private void hideProgress() {
        ((BaseActivity) getActivity()).hideProgressDialog();
    }

    /**
     * Runs on the main thread because of observeOn. The order is: log, persist the INTERESTED
     * status, toast, close, hide the keyboard, then report to the parent. A dialog shown without a
     * parent fragment sends no result.
     */
    private void onSubmitSuccess() {
        analyticsHelper.logOfferSubmitEventSuccess(OfferAnalyticsHelper.buildAnalyticsParams(offerWithMeta));

        offerWithMeta.getMetadata().setStatus(OfferMetadata.STATUS_INTERESTED);
        offersManager.updateOfferMetadata(offerWithMeta);

        Toast.makeText(getContext(), R.string.done_send_lead, Toast.LENGTH_SHORT).show();

        dismiss();
        DeviceUtils.hideKeyboard(getActivity());

        Fragment parent = getParentFragment();
        if (parent != null) {
            parent.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }

    /**
     * The dialog stays open after an error, so the user can submit again with the same inputs.
     */
    private void onSubmitError(Throwable e) {
        analyticsHelper.logEvent("Offer Confirm - Submit Fail Error",
                OfferAnalyticsHelper.buildAnalyticsParams(offerWithMeta));

        Timber.e(e, "Error Occurred!");
        DialogFactory.createResourceDialog(getContext(), R.string.generic_error_text).show();
    }

    /**
     * A null owner leaves every field at its default. Field types outside the six cases below are
     * also left untouched.
     */
    private void fillFieldValue(Owner owner, BaseLeadFieldView field) {
        if (owner == null) return;

        switch (field.getField().getType()) {
            case ID:
                field.setValue(owner.getIdNumber());
                break;
            case FULL_NAME:
                field.setValue(owner.getFullName());
                break;
            case FIRST_NAME:
                field.setValue(owner.getFirstName());
                break;
            case LAST_NAME:
                field.setValue(owner.getLastName());
                break;
            case PHONE:
                field.setValue(owner.getPhoneNumber());
                break;
            case EMAIL:
                field.setValue(owner.getEmail());
                break;
        }
    }

    /**
     * Prefers the owner saved by an earlier submit. Otherwise it takes the account owner with the
     * most filled fields, and returns null when there are no accounts.
     */
    private Owner findDefaultOwner() {
        Owner owner = prefs.getSavedOwner();
        if (owner != null) {
            return owner;
        }

        List<AccountInfo> accountInfos = ccManager.getAccountInfos();

        if (accountInfos.isEmpty()) return null;

        return Stream.of(accountInfos)
                .map(info -> info.getOwner())
                .sorted((lhs, rhs) -> compareOwners(lhs, rhs))
                .findFirst()
                .orElse(null);
    }

    /**
     * Merges the form into the stored owner, so details this offer does not ask for survive. Each
     * shown field overwrites its stored value with whatever the view returns. Every child of
     * fields_container is assumed to be a BaseLeadFieldView.
     */
    private void saveOwner() {
        Owner saved = prefs.getSavedOwner();
        Owner owner = saved != null ? saved : new Owner();

        for (int i = 0; i < fields_container.getChildCount(); i++) {
            BaseLeadFieldView fieldView = (BaseLeadFieldView) fields_container.getChildAt(i);
            String value = fieldView.getValue().second;

            switch (fieldView.getField().getType()) {
                case ID:
                    owner.setIdNumber(value);
                    break;
                case FULL_NAME:
                    owner.setFullName(value);
                    break;
                case FIRST_NAME:
                    owner.setFirstName(value);
                    break;
                case LAST_NAME:
                    owner.setLastName(value);
                    break;
                case PHONE:
                    owner.setPhoneNumber(value);
                    break;
                case EMAIL:
                    owner.setEmail(value);
                    break;
            }
        }

        prefs.saveOwner(owner);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Offer offer = offerWithMeta.getOffer();

        // Loads the medium-size variant of the offer image.
        offer_image.setImageURI(offer.getContent().getImage().getMedium());

        // Looked up once, before the loop, so that every field is prefilled from the same owner.
        Owner owner = findDefaultOwner();

        List<Field> fields = offer.getLead().getFields();

        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            BaseLeadFieldView fieldView = LeadFieldFactory.createField(getContext(), field.getType());
            fieldView.setField(field);
            fillFieldValue(owner, fieldView);
            // The view is added before its layout params are read. addView gives a LinearLayout
            // child margin-capable default params, so the cast below has params to act on.
            fields_container.addView(fieldView);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fieldView.getLayoutParams();
            params.setMargins(0, DeviceUtils.dpToPx(10.0F), 0, 0);

            // Only the last field hides its divider, so none is drawn below the final input.
            if (i == fields.size() - 1) {
                fieldView.hideDivider();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog, because the dialog takes its theme
        // when it is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_DialogAppTheme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected void injectComponent(ApplicationComponent component) {
        component.injectOfferConfirmDialogFragment(this);
    }


    /**
     * Reports RESULT_CANCELED to the parent fragment, if there is one, using the same request code
     * as the success path.
     */
    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClicked() {
        analyticsHelper.logEvent("Offer Confirm - Canceled",
                OfferAnalyticsHelper.buildAnalyticsParams(offerWithMeta));

        dismiss();

        Fragment parent = getParentFragment();
        if (parent != null) {
            parent.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }

    /**
     * Only delegates: a dismiss by back press or an outside tap sends no result to the parent,
     * since only the cancel and success paths do.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * Fields are checked in container order. The first validation error shows a toast and aborts,
     * so no request is sent and nothing is saved. The lead values keep the form's order, and the
     * additional fields follow them.
     */
    @OnClick(R.id.submit_btn)
    public void onSubmitBtnClicked() {
        analyticsHelper.logEvent("Offer Confirm - Submit",
                OfferAnalyticsHelper.buildAnalyticsParams(offerWithMeta));

        List<LeadField> fields = new ArrayList<>();

        for (int i = 0; i < fields_container.getChildCount(); i++) {
            BaseLeadFieldView fieldView = (BaseLeadFieldView) fields_container.getChildAt(i);
            String fail = fieldView.getValidationError();

            if (fail != null) {
                Toast.makeText(getContext(), fail, Toast.LENGTH_SHORT).show();
                analyticsHelper.logEvent("Offer Confirm - Submit Fail Input",
                        OfferAnalyticsHelper.buildAnalyticsParams(offerWithMeta));
                return;
            }

            Pair<String, String> value = fieldView.getValue();

            String field = value.first;
            String val = value.second;

            Timber.d("Field " + i + ": " + field + ": " + val);
            fields.add(new LeadField(field, val));
        }

        if (CollectionUtils.isNotEmpty(additionalLeadFields)) {
            fields.addAll(additionalLeadFields);
        }

        // Saved before the request, so the details persist even if the submit then fails.
        saveOwner();

        // The progress dialog shows on subscription and hides when the request completes or fails.
        // observeOn keeps the success and error callbacks on the UI thread.
        addSubscription(apiService
                .submitLead(offerWithMeta.getOffer().getId(), fields)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnTerminate(this::hideProgress)
                .subscribe(this::onSubmitSuccess, this::onSubmitError));
    }
}
