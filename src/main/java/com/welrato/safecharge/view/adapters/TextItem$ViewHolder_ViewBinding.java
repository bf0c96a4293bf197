/*
 * Binds the text view of a TextItem row to its holder and clears it again on unbind.
 */
package com.welrato.safecharge.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class TextItem$ViewHolder_ViewBinding implements Unbinder {
  private TextItem.ViewHolder holder;

  public TextItem$ViewHolder_ViewBinding(TextItem.ViewHolder holder, View view) {
    this.holder = holder;

    // Throws if the view has no TextView with the id R.id.text.
    holder.text = Utils.findRequiredViewAsType(view, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    TextItem.ViewHolder holder = this.holder;
    // A second unbind throws, because the first call drops the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.text = null;
  }
}
