/*
 * Base class for the app's activities. onCreate restores Icepick state, injects dependencies from
 * the application's component, injects Dart extras and creates the progress dialog delegate, so
 * subclasses can rely on injected fields and the dialog helpers only after super.onCreate returns.
 * Rx subscriptions registered through addSubscription are all unsubscribed in onDestroy, and back
 * presses go to fragments before the default handling.
 */
package com.welrato.safecharge.activities.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welrato.safecharge.activities.delegates.ProgressDialogDelegate;
import com.welrato.safecharge.application.SafeChargeApplication;
import com.welrato.safecharge.fragments.base.BaseFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.f2prateek.dart.Dart;

import icepick.Icepick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialogDelegate progressDialogDelegate;

    /**
     * Collects the activity's subscriptions so they can be released together in onDestroy; it is
     * set to null once they are released.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * The delegate is created in onCreate, so the dialog helpers work only after that.
     */
    public void showProgressDialog() {
        progressDialogDelegate.showDialog();
    }

    public void showProgressDialog(boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        progressDialogDelegate.showDialog(cancelable, canceledOnTouchOutside, onCancelListener);
    }

    public void hideProgressDialog() {
        progressDialogDelegate.dismissDialog();
    }

    /**
     * Returns the same subscription, so a caller can register it and keep the reference in one
     * expression.
     */
    public Subscription addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
        return subscription;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the context before the activity uses it, so the activity's view inflation
        // goes through ViewPump's interceptors.
        Context context = ViewPumpContextWrapper.wrap(newBase);
        super.attachBaseContext(context);
    }

    @Override
    public void onBackPressed() {
        // Let the fragments handle the back press first
        if (!BaseFragment.dispatchBackPress(getSupportFragmentManager()))
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Injection runs before Dart and before the delegate is built; subclasses pick what they
        // need from the component in injectDependencies.
        injectDependencies(((SafeChargeApplication) getApplication()).getComponent());
        Dart.inject(this);
        progressDialogDelegate = new ProgressDialogDelegate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null && !mSubscriptions.isUnsubscribed()) {
            mSubscriptions.unsubscribe();
            mSubscriptions = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Does nothing by default; subclasses override it to inject themselves from the application
     * component.
     */
    protected void injectDependencies(ApplicationComponent component) {

    }
}
