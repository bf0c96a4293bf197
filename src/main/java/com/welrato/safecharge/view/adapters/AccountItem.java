/*
 * Builds a FastAdapter list row for one CCAccount, showing its provider icon, name and a status
 * line. bindView derives the status from the account's last error. No error, or a recoverable one,
 * reads as active in grey. A non-recoverable error maps its code to a specific inactive message
 * shown in red. Taps on the overflow button are passed to the listener together with the account.
 */
package com.welrato.safecharge.view.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.exceptions.SCError;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class AccountItem extends AbstractItem<AccountItem, AccountItem.ViewHolder> {

    private final Context context;
    private final CCAccount account;
    private final OnAccountClickListener clickListener;

    public AccountItem(Context context, CCAccount account, OnAccountClickListener clickListener) {
        this.context = context;
        this.account = account;
        this.clickListener = clickListener;
        // Accounts with equal ids get the same identifier, which the adapter uses to match rows
        // across updates.
        withIdentifier(account.getId().hashCode());
    }

    /**
     * The ButterKnife call in the constructor fills the annotated fields from the row view.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.overflow_btn)
        ImageView overflow_btn;
        @BindView(R.id.account_username)
        TextView account_username;
        @BindView(R.id.account_status)
        TextView account_status;
        @BindView(R.id.provider_icon)
        ImageView provider_icon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnAccountClickListener {
        void onAccountClick(View view, CCAccount account);
    }

    /**
     * Only a non-recoverable error changes the text, and error codes not listed fall to the
     * generic unknown-error string. For example, a recoverable INVALID_CREDENTIALS error still
     * reads as active.
     */
    private int getStatusStringRes(SCError lastError) {
        int statusStringId = R.string.active;

        if (lastError != null && !lastError.isRecoverable()) {
            switch (lastError.getErrorCode()) {
                case USER_BLOCKED:
                    statusStringId = R.string.inactive_locked_user;
                    break;
                case INVALID_CREDENTIALS:
                    statusStringId = R.string.inactive_invalid_credentials;
                    break;
                case PASSWORD_EXPIRED:
                    statusStringId = R.string.inactive_password_expired;
                    break;
                case LOGIN_WITH_ID_REQUIRED:
                    statusStringId = R.string.inactive_id_required;
                    break;
                case SMS_CONFIRM_REQUIRED:
                    statusStringId = R.string.sms_confirm_required;
                    break;
                default:
                    statusStringId = R.string.inactive_unknown_error;
            }
        }


        return statusStringId;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_accounts_account;
    }

    @Override
    public int getType() {
        // A resource id serves as the view type that separates these rows from other kinds of
        // item.
        return R.id.account_item_id;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        viewHolder.provider_icon.setImageResource(account.getCCProvider().getIcon());
        viewHolder.account_username.setText(account.getName());

        SCError lastError = account.getAccountState().getLastError();
        String status = context.getString(getStatusStringRes(lastError));
        viewHolder.account_status.setText(context.getString(R.string.account_status, status));

        int textColorRes;
        // Uses the same test as getStatusStringRes, so the colour always matches the status text.
        boolean isActive = lastError == null || lastError.isRecoverable();

        if (isActive) {
            textColorRes = R.color.grey_92;
        } else {
            textColorRes = R.color.red_48;
        }

        viewHolder.account_status.setTextColor(ContextCompat.getColor(context, textColorRes));
        // The listener is set again on each bind because ViewHolders are reused for other
        // accounts.
        viewHolder.overflow_btn.setOnClickListener(this::onOverflowClick);
    }

    private void onOverflowClick(View overflow_btn) {
        // With a null listener, a tap does nothing.
        if (clickListener != null) {
            clickListener.onAccountClick(overflow_btn, account);
        }
    }
}
