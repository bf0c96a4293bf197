/*
 * Dialog for renaming a saved card. It shows the card's holder name and provider icon, plus two
 * text fields for a full and a short name, each with a live preview label. onCreateDialog binds
 * the views, fills the fields from the passed customization, ties each field's text changes to its
 * preview, and builds an AlertDialog around the layout. On approve, the field texts become a new
 * CardCustomization, which is handed with the account and card to the host if it implements
 * OnEditCardDialogListener.
 */
package com.welrato.safecharge.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.fragments.base.BaseDialogFragment;
import com.welrato.safecharge.utils.StringUtils;
import com.welrato.safecharge.view.adapters.data.CardCustomization;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.jakewharton.rxbinding.widget.RxTextView;

@FragmentWithArgs
public class EditCardDialogFragment extends BaseDialogFragment
{

    @Arg(bundler = ParcelerArgsBundler.class)
    CardCustomization cardCustomization;
    @Arg(bundler = ParcelerArgsBundler.class)
    CreditCard creditCard;
    @Arg(bundler = ParcelerArgsBundler.class)
    CCAccount account;


    @BindView(R.id.card_provider_logo)
    ImageView card_provider_logo;
    @BindView(R.id.card_short_name)
    TextView card_short_name;
    @BindView(R.id.card_full_name)
    TextView card_full_name;
    @BindView(R.id.card_holder_name)
    TextView card_holder_name;
    @BindView(R.id.card_full_name_field)
    EditText card_full_name_field;
    @BindView(R.id.card_short_name_field)
    EditText card_short_name_field;

    /**
     * Set in onAttach only when the host context implements the interface; otherwise it stays null
     * and approving has no effect.
     */
    private OnEditCardDialogListener listener;

    private void updateShortName(CharSequence text)
    {
        String shortName = text.toString();
        // While the field is blank the preview falls back to the card's last four digits, so an
        // empty or all-space field shows those digits instead of nothing.
        if (StringUtils.isBlank(shortName))
            shortName = creditCard.getLast4Dig();
        card_short_name.setText(shortName);
    }

    private void updateFullName(CharSequence text)
    {
        String fullName = text.toString();
        // Same fallback as the short name preview.
        if (StringUtils.isBlank(fullName))
            fullName = creditCard.getLast4Dig();
        card_full_name.setText(fullName);
    }

    private void onApproveClicked(DialogInterface dialogInterface, int i)
    {
        if (listener != null)
        {
            // The customization takes the raw field texts, so a blank field is passed on as typed.
            // The last-four fallback applies only to the preview labels.
            CardCustomization newCardCustomization = new CardCustomization(
                    card_full_name_field.getText().toString(),
                    card_short_name_field.getText().toString()
            );
            listener.onCardEdited(account, creditCard, newCardCustomization);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The view is inflated without a parent because the AlertDialog built below becomes its
        // container.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_edit_card, null);
        ButterKnife.bind(this, dialogView);


        String shortName = cardCustomization.getShortName();
        // Blank names are written as an empty string, so whitespace-only values are not carried
        // into the field.
        if (StringUtils.isNotBlank(shortName))
        {
            card_short_name_field.setText(shortName);
        } else
        {
            card_short_name_field.setText("");
        }

        String fullName = cardCustomization.getFullName();
        if (StringUtils.isNotBlank(fullName))
        {
            card_full_name_field.setText(fullName);
        } else
        {
            card_full_name_field.setText("");
        }

        card_holder_name.setText(creditCard.getHolderFullName());
        card_provider_logo.setImageResource(account.getCCProvider().getCircularIcon());

        // RxTextView.textChanges emits the current text on subscription, so each preview is set at
        // once from the values filled in above. The fields must therefore be filled before
        // subscribing.
        addSubscription(RxTextView.textChanges(card_short_name_field)
                .subscribe(this::updateShortName));

        addSubscription(RxTextView.textChanges(card_full_name_field)
                .subscribe(this::updateFullName));

        return new AlertDialog.Builder(getContext())
                .setView(dialogView)
                .setPositiveButton(R.string.dialog_action_approve, this::onApproveClicked)
                .setNegativeButton(R.string.dialog_action_cancel, null)
                .create();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof OnEditCardDialogListener)
            this.listener = (OnEditCardDialogListener) context;
    }

    public interface OnEditCardDialogListener
    {
        void onCardEdited(CCAccount account, CreditCard creditCard, CardCustomization cardCustomization);
    }
}
