/*
 * Contract for a list row told of a completed swipe, instead of being removed.
 */
package com.welrato.safecharge.view.misc;

import androidx.recyclerview.widget.RecyclerView;

public interface SwippableViewHolder {
    /**
     * The swipe callback passes dX as minus or plus the row width by swipe direction, and dY as 0.
     */
    void onSwipe(RecyclerView recyclerView, float dX, float dY);
}
