/*
 * Builds Android AlertDialogs without showing them, so the caller must still call show(). The
 * resource and plain-text variants all pass through createTextClickDialog into createErrorDialog,
 * so each of them gets the error title and an OK button. Confirm and info dialogs are built
 * separately and take the caller's title. Any listener may be null, in which case that button just
 * closes the dialog.
 */
package com.welrato.safecharge.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.welrato.safecharge.R;

public final class DialogFactory {

    /**
     * Passes a null listener, so OK only dismisses.
     */
    public static Dialog createResourceDialog(Context ctx, @StringRes int message) {
        return createResourceClickDialog(ctx, message, null);
    }

    public static Dialog createResourceClickDialog(Context ctx, @StringRes int message, DialogInterface.OnClickListener clickListener) {
        // The id is resolved through ctx, so it must exist in that context's resources.
        return createTextClickDialog(ctx, ctx.getString(message), clickListener);
    }

    public static Dialog createTextDialog(Context ctx, @NonNull String message) {
        return createTextClickDialog(ctx, message, null);
    }

    public static Dialog createTextClickDialog(Context ctx, @NonNull String message, DialogInterface.OnClickListener clickListener) {
        return createErrorDialog(ctx, message, clickListener, null, null);
    }

    /**
     * The title is always the error string. The negative button is added only when its text is
     * non-null, so a negative listener passed with null text is silently ignored.
     */
    public static Dialog createErrorDialog(Context ctx, @NonNull String message, DialogInterface.OnClickListener clickListener, String negativeButtonText, DialogInterface.OnClickListener negativeClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
                .setTitle(ctx.getString(R.string.dialog_error_title))
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_ok, clickListener);
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, negativeClickListener);
        }
        return builder.create();
    }

    /**
     * Both ids are resolved to strings here, before the builder runs.
     */
    public static Dialog createResourceConfirmDialog(Context ctx, @StringRes int title, @StringRes int message, DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener negativeClickListener) {
        return createConfirmDialog(ctx, ctx.getString(title), ctx.getString(message), clickListener, negativeClickListener);
    }

    /**
     * Unlike the error dialog, this dialog always has a cancel button.
     */
    public static Dialog createConfirmDialog(Context ctx, @NonNull String title, @NonNull String message, DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener negativeClickListener) {
        return new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_ok, clickListener)
                .setNegativeButton(R.string.dialog_action_cancel, negativeClickListener)
                .create();
    }

    /**
     * Builds a single OK button under the caller's title, with no error styling.
     */
    public static Dialog createInfoDialog(Context ctx, @NonNull String title, @NonNull String message, DialogInterface.OnClickListener clickListener) {
        return new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_ok, clickListener)
                .create();
    }

}
