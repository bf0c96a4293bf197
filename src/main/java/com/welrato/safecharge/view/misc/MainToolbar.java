/*
 * Wraps an app Toolbar to show or hide an offers icon with a count badge and to clear the toolbar
 * menu. ButterKnife fills the two view fields from the toolbar's layout through the generated
 * binding class. The toolbar itself is held only weakly, so reset clears the menu only while the
 * toolbar still exists.
 */
package com.welrato.safecharge.view.misc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;

import java.lang.ref.WeakReference;

public class MainToolbar {
    public MainToolbar(Toolbar toolbar) {
        bindToolbar(toolbar);
    }

    /**
     * Calling this again rebinds both view fields and the weak reference to the new toolbar. The
     * Unbinder that bind returns is not kept.
     */
    public void bindToolbar(Toolbar toolbar) {
        ButterKnife.bind(this, toolbar);
        toolbarRef = new WeakReference<>(toolbar);
    }

    WeakReference<Toolbar> toolbarRef;

    @BindView(R.id.offers_badge)
    TextView    offers_badge;

    @BindView(R.id.offers_icon_container)
    ViewGroup   offers_icon_container;

    public void reset() {
        // The icon is hidden even if the toolbar has already been collected, because the view
        // fields are strong references.
        hideOffersIcon();
        Toolbar toolbar = toolbarRef.get();
        if (toolbar != null) {
            toolbar.getMenu().clear();
        }
    }

    public void hideOffersIcon() {
        offers_icon_container.setVisibility(View.GONE);
    }

    /**
     * A count of 3 shows "3". A count of 0 or below hides the badge with INVISIBLE, so it keeps
     * its space, and still sets the text to that number.
     */
    public void setBadgeCount(int badgeCount) {
        offers_badge.setVisibility(badgeCount > 0 ? View.VISIBLE : View.INVISIBLE);
        offers_badge.setText(String.valueOf(badgeCount));
    }
    public void showOffersIcon() {
        offers_icon_container.setVisibility(View.VISIBLE);
    }
}
