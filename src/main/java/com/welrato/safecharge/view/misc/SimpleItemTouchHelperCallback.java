package com.welrato.safecharge.view.misc;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SwipeRemoveItemTouchHelper;

/**
 * Swipe on a row reports the swipe to the row ({@link SwippableViewHolder}) instead of removing it.
 * The row is not moved while swiped; once the swipe completes, the row gets its full-width swipe once
 * and is then rebound in place, which lets the touch helper release it.
 */
public class SimpleItemTouchHelperCallback extends SwipeRemoveItemTouchHelper.Callback {

    private float lastSwipeDx;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (!(viewHolder.itemView.getParent() instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) viewHolder.itemView.getParent();
        if (viewHolder instanceof SwippableViewHolder) {
            float width = viewHolder.itemView.getWidth();
            ((SwippableViewHolder) viewHolder).onSwipe(recyclerView, lastSwipeDx < 0 ? -width : width, 0);
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int position = viewHolder.getAdapterPosition();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX , float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (isCurrentlyActive && dX != 0) {
                lastSwipeDx = dX;
            }
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
