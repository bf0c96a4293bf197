package com.welrato.safecharge.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.utils.IntentUtils;
import com.welrato.safecharge.utils.StringUtils;
import com.welrato.safecharge.view.adapters.TextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Help for users who fail to log in to a card provider: common problems with their remedies,
 * and links to each provider's password-reset page.
 */
public class TroubleshootingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.help_list)
    RecyclerView help_list;

    AnalyticsHelper analyticsHelper;

    @Override
    protected void injectDependencies(ApplicationComponent applicationComponent) {
        applicationComponent.injectTroubleshootingActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troubleshooting);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout. toolbar and help_list stay null before this call.
        ButterKnife.bind(this);
        analyticsHelper.logEvent("Activity Open - Troubleshooting");

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must stay below it.
        getSupportActionBar().setTitle(R.string.help);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        help_list.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider2));
        help_list.addItemDecoration(dividerItemDecoration);
        help_list.setLayoutManager(new LinearLayoutManager(this));

        FastItemAdapter<TextItem> adapter = new FastItemAdapter<>();
        adapter.withOnClickListener(this::onItemClicked);
        adapter.set(buildItems());
        help_list.setAdapter(adapter);
    }

    private List<TextItem> buildItems() {
        List<TextItem> items = new ArrayList<>();
        String[] questions = getResources().getStringArray(R.array.troubleshooting_questions);
        String[] answers = getResources().getStringArray(R.array.troubleshooting_answers);
        // Answers are read by question index. The answers array needs at least as many entries as
        // the questions array, or this throws ArrayIndexOutOfBoundsException. Extra answers are
        // ignored.
        for (int i = 0; i < questions.length; i++) {
            items.add(new TextItem(this).setText(questions[i]).setBold(true));
            items.add(new TextItem(this).setText(answers[i]));
        }

        items.add(new TextItem(this).setText(getString(R.string.troubleshooting_forgot_password_title)).setBold(true));
        for (CCProviderEnum provider : CCProviderEnum.values()) {
            String url = provider.getForgotPasswordUrl();
            // Providers with a blank reset URL get no row. The URL goes into the item's tag, which
            // is what marks a row as a link.
            if (StringUtils.isNotBlank(url)) {
                items.add(new TextItem(this).setText(getString(provider.getLocalizedName())).withTag(url));
            }
        }
        return items;
    }

    private boolean onItemClicked(View view, IAdapter<TextItem> adapter, TextItem item, int position) {
        Object url = item.getTag();
        // Only provider rows carry a tag, so clicks on question and answer rows return false and
        // stay unhandled. The tag must be a String.
        if (url == null) {
            return false;
        }
        analyticsHelper.logEvent("Troubleshooting - Provider Link Clicked");
        IntentUtils.openUrl(this, (String) url);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen instead of navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
