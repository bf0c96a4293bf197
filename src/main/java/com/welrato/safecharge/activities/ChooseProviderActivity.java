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

    private static final int RC_NEW_ACCOUNT = 100;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.providers_container)
    ViewGroup providers_container;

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
        LayoutInflater inflater = LayoutInflater.from(this);
        providers_container.removeAllViews();
        for (CCProviderEnum provider : CCProviderEnum.values()) {
            View itemView = inflater.inflate(R.layout.list_item_provider, providers_container, false);

            ImageView providerIcon = itemView.findViewById(R.id.card_inside_icon);
            providerIcon.setImageResource(provider.getIcon());

            TextView providerName = itemView.findViewById(R.id.provider_name);
            providerName.setText(provider.getLocalizedName());

            View card = itemView.findViewById(R.id.card);
            ViewCompat.setTransitionName(card, getTransitionName(provider));

            itemView.setOnClickListener(view -> onProviderClicked(provider, card));
            providers_container.addView(itemView);
        }
    }

    private String getTransitionName(CCProviderEnum provider) {
        return "card_" + provider.getName();
    }

    private void onProviderClicked(CCProviderEnum provider, View card) {
        Map<String, String> customParameters = new HashMap<>();
        customParameters.put("PROVIDER", provider.name());
        customParameters.put("FIRST_ACCOUNT", String.valueOf(CollectionUtils.isEmpty(ccManager.getAccounts())));
        analyticsHelper.logEvent("Choose Provider - Provider Clicked", customParameters);

        String transitionName = getTransitionName(provider);
        Intent intent = Henson.with(this)
                .gotoNewAccountActivity()
                .provider(provider)
                .setTransitionName(transitionName)
                .build();
        Bundle options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(this, card, transitionName)
                .toBundle();
        startActivityForResult(intent, RC_NEW_ACCOUNT, options);
    }
}
