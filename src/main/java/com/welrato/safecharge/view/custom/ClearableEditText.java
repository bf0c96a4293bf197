package com.welrato.safecharge.view.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.welrato.safecharge.view.adapters.TextWatcherAdapter;

/**
 * An EditText with an "X" at its end that clears the text and tells the {@link Listener}.
 * The X shows while there is text, or always after {@link #setAlwaysKeepX(boolean)}.
 */
public class ClearableEditText extends AppCompatEditText {

    public interface Listener {
        void didClearText();
    }

    private Drawable clearDrawable;
    private Listener listener;
    private boolean alwaysKeepX;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel).mutate();
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcherAdapter(this, (editText, text) -> updateClearIcon()));
        updateClearIcon();
    }

    public void setAlwaysKeepX(boolean alwaysKeepX) {
        this.alwaysKeepX = alwaysKeepX;
        updateClearIcon();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private boolean isClearIconShown() {
        return alwaysKeepX || (getText() != null && getText().length() > 0);
    }

    private void updateClearIcon() {
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], isClearIconShown() ? clearDrawable : null, drawables[3]);
    }

    private boolean isOnClearIcon(MotionEvent event) {
        int iconWidth = clearDrawable.getBounds().width() + getCompoundDrawablePadding();
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return event.getX() <= getPaddingLeft() + iconWidth;
        }
        return event.getX() >= getWidth() - getPaddingRight() - iconWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && isClearIconShown() && isOnClearIcon(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
                if (listener != null) {
                    listener.didClearText();
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
