/*
 * Binds the cards pager and the empty-state text view of a CardsListFragment to views found in an
 * inflated layout, and clears those references again on unbind.
 */
package com.welrato.safecharge.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class CardsListFragment_ViewBinding implements Unbinder {
  private CardsListFragment target;

  public CardsListFragment_ViewBinding(CardsListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, and the quoted field
    // name goes into that error.
    target.cards_pager = Utils.findRequiredViewAsType(source, R.id.cards_pager, "field 'cards_pager'", ViewPager.class);
    target.no_cards_to_show = Utils.findRequiredViewAsType(source, R.id.no_cards_to_show, "field 'no_cards_to_show'", TextView.class);
  }

  @Override
  public void unbind() {
    CardsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cards_pager = null;
    target.no_cards_to_show = null;
  }
}
