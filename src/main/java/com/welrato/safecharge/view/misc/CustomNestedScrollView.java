/*
 * A scroll container that neither hands focus down to its children when it is asked to take focus
 * nor reacts when a child gains focus, so the scroll position stays where it is.
 */
package com.welrato.safecharge.view.misc;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {
    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return false;
    }
    @Override
    public void requestChildFocus(View child, View focused) {
        // Intentionally empty: keeps the view from scrolling to the focused child
    }
}
