// Stand-in for ProgressItem of com.mikepenz:fastadapter-extensions 2.6.3, which is not served: the only v2
// version served (2.1.0) builds its ProgressItem on FastAdapter 2.1's ViewHolderFactory, which FastAdapter 2.6.3
// no longer has. This class comes first on the class path; it is the 2.1.0 item on the 2.6.3 API (a row with a
// progress bar, from the library's own progress_item layout).
package com.mikepenz.fastadapter_extensions.items;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.library_extensions.R;

public class ProgressItem extends AbstractItem<ProgressItem, ProgressItem.ViewHolder> {

    @Override
    public int getType() {
        return R.id.progress_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.progress_item;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress_bar);
        }
    }
}
