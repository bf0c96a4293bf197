package com.welrato.safecharge.view.adapters;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

/**
 * The clubs of the clubs screen; any number of them can be chosen, a tap toggles one.
 */
public class ClubSelectionAdapter extends FastItemAdapter<ClubChooseItem> {

    public ClubSelectionAdapter() {
        withSelectable(true);
        withMultiSelect(true);
        withAllowDeselection(true);
        withSelectOnLongClick(false);
        withSelectWithItemUpdate(true);
    }
}
