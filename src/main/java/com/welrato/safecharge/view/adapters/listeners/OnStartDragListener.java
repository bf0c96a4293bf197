package com.welrato.safecharge.view.adapters.listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging an item when its drag handle is touched.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
