/*
 * Lists every credit-card provider and, when the user taps one, opens NewAccountActivity for it
 * with a shared-element animation from the tapped card. onCreate binds the views, sets up the
 * toolbar and fills the list through ProvidersAdapter. Each row's click goes to onProviderClicked,
 * which logs analytics and starts the next screen for a result. onActivityResult then closes this
 * screen on success. The transition name built by getTransitionName is set on the row's card view
 * and passed in the Intent, so the same string names the shared element on both screens.
 */
package com.welrato.safecharge.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.utils.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * First step of adding an account: the user picks the credit-card provider, then logs in to it in
 * {@link NewAccountActivity}. An account added there closes this screen with RESULT_OK too.
 */
public class ChooseProviderActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks, so that only results from the NewAccountActivity
     * launched here close this screen.
     */
    private static final int RC_NEW_ACCOUNT = 100;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.providers_list)
    RecyclerView providers_list;

    CCManager ccManager;
    AnalyticsHelper analyticsHelper;

    @Override
    protected void injectDependencies(ApplicationComponent applicationComponent) {
        applicationComponent.injectChooseProviderActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_provider);
        ButterKnife.bind(this);

        analyticsHelper.logEvent("Activity Open - Choose Provider");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.choose_provider_title);

        showProviders();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK for this request leaves the screen open, so the user can
        // pick another provider or go back.
        if (requestCode == RC_NEW_ACCOUNT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showProviders() {
        providers_list.setLayoutManager(new LinearLayoutManager(this));
        // CCProviderEnum.values() returns the constants in declaration order, so the list shows
        // every provider in that order.
        providers_list.setAdapter(new ProvidersAdapter(CCProviderEnum.values()));
    }

    private String getTransitionName(CCProviderEnum provider) {
        // The row's card view and the Intent for NewAccountActivity both use this string. If the
        // two differ, the shared-element animation has no matching view.
        return "card_" + provider.getName();
    }

    private void onProviderClicked(CCProviderEnum provider, View card) {
        Map<String, String> customParameters = new HashMap<>();
        customParameters.put("PROVIDER", provider.name());
        // "true" when CollectionUtils.isEmpty reports the current account list as empty, which
        // marks the provider choice as part of adding the first account.
        customParameters.put("FIRST_ACCOUNT", String.valueOf(CollectionUtils.isEmpty(ccManager.getAccounts())));
        analyticsHelper.logEvent("Choose Provider - Provider Clicked", customParameters);

        String transitionName = getTransitionName(provider);
        // Passes the provider and the transition name as extras through the Henson builder, so
        // NewAccountActivity can set the same transition name on its own view.
        Intent intent = Henson.with(this)
                .gotoNewAccountActivity()
                .provider(provider)
                .setTransitionName(transitionName)
                .build();
        // The tapped row's card view is the shared element, keyed by the same transition name
        // passed in the Intent.
        Bundle options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(this, card, transitionName)
                .toBundle();
        // Started for a result under RC_NEW_ACCOUNT so that onActivityResult can tell when the
        // account was added.
        startActivityForResult(intent, RC_NEW_ACCOUNT, options);
    }

    private class ProvidersAdapter extends RecyclerView.Adapter<ProviderViewHolder> {

        /**
         * The array passed in from showProviders. Positions in the list are indexes into this
         * array, and getItemCount is its length.
         */
        private final CCProviderEnum[] providers;

        ProvidersAdapter(CCProviderEnum[] providers) {
            this.providers = providers;
        }

        @Override
        public ProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_provider, parent, false);
            return new ProviderViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ProviderViewHolder holder, int position) {
            CCProviderEnum provider = providers[position];
            holder.card_inside_icon.setImageResource(provider.getIcon());
            holder.provider_name.setText(provider.getLocalizedName());
            // Set on each bind because holders are recycled, so a reused card gets the name of its
            // new provider.
            ViewCompat.setTransitionName(holder.card, getTransitionName(provider));
            // Replaces any earlier listener on the recycled row. The lambda captures this bind's
            // provider and card.
            holder.itemView.setOnClickListener(view -> onProviderClicked(provider, holder.card));
        }

        @Override
        public int getItemCount() {
            return providers.length;
        }
    }

    private static class ProviderViewHolder extends RecyclerView.ViewHolder {
        /**
         * The view that is animated as the shared element. The icon and name are drawn inside it.
         */
        final View card;
        final ImageView card_inside_icon;
        final TextView provider_name;

        ProviderViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            card_inside_icon = itemView.findViewById(R.id.card_inside_icon);
            provider_name = itemView.findViewById(R.id.provider_name);
        }
    }
}
