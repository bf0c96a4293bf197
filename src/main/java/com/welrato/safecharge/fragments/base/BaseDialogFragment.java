/*
 * Base class for the app's dialogs. It requests a window without a title unless a subclass opts
 * in, and in onCreate it injects dependencies, fragment arguments and saved state. It collects Rx
 * subscriptions and unsubscribes them together in onDestroy. Static helpers find, test and dismiss
 * whichever dialog showDialog added under the shared "dialog" tag.
 */
package com.welrato.safecharge.fragments.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welrato.safecharge.application.SafeChargeApplication;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.hannesdorfmann.fragmentargs.FragmentArgs;

import icepick.Icepick;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Holds every subscription passed to addSubscription; after onDestroy unsubscribes it, RxJava
     * unsubscribes any later addition at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static boolean isDialogShowing(FragmentManager manager) {
        return findDialog(manager) != null;
    }

    public static BaseDialogFragment findDialog(FragmentManager manager) {
        // Any fragment under the "dialog" tag must be a BaseDialogFragment, or this cast throws;
        // null means none is found.
        return (BaseDialogFragment) manager.findFragmentByTag("dialog");
    }

    public static void dismissDialog(FragmentManager manager) {
        DialogFragment fragment = findDialog(manager);
        if (fragment != null) fragment.dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        if (window != null) {
            // The title feature can only be requested before the dialog's content is set, so it is
            // done while the dialog is built.
            if (!showsTitle()) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }

        return dialog;
    }

    protected boolean showsTitle() {
        return false;
    }

    public Subscription addSubscription(Subscription disposable) {
        subscriptions.add(disposable);
        return disposable;
    }

    public void showDialog(FragmentManager manager) {
        showWithTag(manager, "dialog");
    }

    public void showWithTag(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // commit runs later, so findDialog may still return null right after this call; it throws
        // if the host has already saved its state.
        transaction.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectComponent(SafeChargeApplication.get(getContext()).getComponent());
        FragmentArgs.inject(this);
        // Restore runs last, after injection and arguments; savedInstanceState is null on first
        // creation.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    protected void injectComponent(ApplicationComponent component) { }

}
