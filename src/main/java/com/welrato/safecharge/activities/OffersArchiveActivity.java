/*
 * Shows the offers archive: the activity sets up the toolbar with a title and an up arrow, and
 * places an OffersArchiveFragment in its container. Pressing the up arrow closes the screen.
 */
package com.welrato.safecharge.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.fragments.OffersArchiveFragment;

/**
 * The offers moved to the archive, opened from the inbox's archive counter.
 */
public class OffersArchiveActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_archive);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.offers_archive_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is added only on a fresh start. After a configuration change the fragment
        // manager restores the existing fragment, and adding another here would stack a duplicate
        // in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.offers_archive_container, new OffersArchiveFragment(),
                            OffersArchiveFragment.class.getCanonicalName())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity instead of navigating to a parent, so the user
        // returns to whichever screen opened the archive.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
