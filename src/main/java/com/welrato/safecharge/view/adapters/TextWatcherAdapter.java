/*
 * Adapts Android's TextWatcher to a single callback that receives the watched EditText and its new
 * text as a String; the before and after hooks do nothing.
 */
package com.welrato.safecharge.view.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextWatcherAdapter implements TextWatcher {
    public interface TextWatcherListener {
        void onTextChange(EditText editText, String newText);
    }

    private final EditText editText;
    private final TextWatcherListener listener;

    public TextWatcherAdapter(EditText editText, TextWatcherListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change and passes the full current text, not just the edited span.
        listener.onTextChange(editText, s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
