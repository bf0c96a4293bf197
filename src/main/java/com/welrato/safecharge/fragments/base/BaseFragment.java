/*
 * Base class for the app's fragments that routes back presses down through nested child managers.
 * It also injects dependencies, fragment arguments and saved state in onCreate, and unsubscribes
 * the collected Rx subscriptions in onDestroy. handleBackPress and dispatchBackPress call each
 * other, so the deepest visible BaseFragment that handles the press wins. If no child handles it,
 * a fragment pops its own child back stack.
 */
package com.welrato.safecharge.fragments.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welrato.safecharge.application.SafeChargeApplication;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.hannesdorfmann.fragmentargs.FragmentArgs;

import icepick.Icepick;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseFragment extends Fragment {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    // Offers the back press to the visible BaseFragments of the given manager.
    public static boolean dispatchBackPress(FragmentManager manager) {
        if (manager.getFragments() != null) {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment != null) {
                    if (fragment.isVisible()) {
                        if (fragment instanceof BaseFragment) {
                            boolean handled = ((BaseFragment) fragment).handleBackPress();
                            // Stops at the first fragment in list order that handles the press;
                            // invisible fragments and fragments that are not BaseFragments are
                            // skipped.
                            if (handled) return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    public Subscription addSubscription(Subscription disposable) {
        subscriptions.add(disposable);
        return disposable;
    }

    @CallSuper
    protected boolean handleBackPress() {
        FragmentManager manager = getChildFragmentManager();

        boolean handled = dispatchBackPress(manager);

        if (handled) {
            return true;
        }

        // Example: if no child handles the press and the child back stack has two entries, one
        // entry is popped and true is returned. With no entries, false lets the caller go on.
        if (isAdded() && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }

        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before arguments and saved state are applied; savedInstanceState is null
        // on first creation.
        injectComponent(SafeChargeApplication.get(getContext()).getComponent());
        FragmentArgs.inject(this);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    protected void injectComponent(ApplicationComponent component) { }

}
