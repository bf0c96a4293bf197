package com.welrato.safecharge.activities.delegates;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welrato.safecharge.R;

public class ProgressDialogDelegate {

    private final Context context;
    private ProgressDialog dialog;

    public ProgressDialogDelegate(Context context) {
        this.context = context;
    }

    /**
     * Dismiss dialog.
     */
    public void dismissDialog() {
        // Dismiss the dialog if it's showing
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Show a progress dialog not cancellable by default.
     */
    public void showDialog() {
        showDialog(false, false, null);
    }

    /**
     * Show a progress dialog with advanced option to be cancellable by the user or not.
     */
    @SuppressWarnings("WeakerAccess")
    public void showDialog(boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        // Don't show the dialog if the parent is an activity that is finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // Always ensure, that there is only one dialog showing.
        dismissDialog();

        dialog = new ProgressDialog(context);

        dialog.setMessage(context.getString(R.string.dialog_loading_message));
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(onCancelListener);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        dialog.show();
    }
}
