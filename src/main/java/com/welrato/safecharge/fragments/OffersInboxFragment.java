/*
 * Shows the offers in the inbox folder as a swipeable list, with a counter of archived offers that
 * opens the archive screen when tapped. setupList wires the adapter, a swipe helper and the
 * subscription to the manager's offer list. Each emitted list is filtered into the adapter and
 * restarts one metadata subscription, whose updates refresh both the counter and the adapter. When
 * the offer stream completes, the manager's new-offer flags are cleared. A swiped item leaves the
 * list at once, but the move to the archive is saved only when the undo snackbar closes without
 * its cancel action.
 */
package com.welrato.safecharge.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.offers.OfferAnalyticsHelper;
import com.welrato.safecharge.data.managers.offers.OffersManager;
import com.welrato.safecharge.fragments.base.BaseFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.network.safecharge.data.offers.OfferMetadata;
import com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta;
import com.welrato.safecharge.network.safecharge.data.offers.OffersMetadata;
import com.welrato.safecharge.view.adapters.OfferItem;
import com.welrato.safecharge.view.adapters.OffersFastAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.mikepenz.fastadapter.IAdapter;

import java.util.List;

import rx.Subscription;

import timber.log.Timber;

@FragmentWithArgs
public class OffersInboxFragment extends BaseFragment {
    /**
     * Read by setupList, subscribeOffers and the swipe callback, so it must be set before the view
     * is created.
     */
    OffersManager offersManager;
    AnalyticsHelper analyticsHelper;

    @BindView(R.id.offers_root)
    ViewGroup offers_root;
    @BindView(R.id.offers_list)
    RecyclerView offers_list;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.message_view)
    TextView message_view;
    @BindView(R.id.offers_archive_counter)
    TextView offers_archive_counter;

    /**
     * Holds the current metadata subscription so that subscribeOffers can replace it.
     */
    private Subscription subscription;
    private OffersFastAdapter adapter;

    @Override
    protected void injectComponent(ApplicationComponent appComponent) {
        appComponent.injectOffersInboxFragment(this);
    }

    private void applyMetadata(OffersMetadata metadata) {
        // Counts the metadata entries in the archive folder; a mapping with three entries, two of
        // them archived, gives archivedCount 2 for the counter text.
        long archivedCount = Stream.of(metadata.getMapping().values())
                .filter(m -> m.getFolder().equals(OfferMetadata.FOLDER_ARCHIVE))
                .count();
        offers_archive_counter.setText(getString(R.string.offers_archive_count, archivedCount));
        adapter.applyMetadata(metadata);
    }

    private void showLoading() {
        message_view.setVisibility(View.GONE);
        offers_list.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        progress_bar.setVisibility(View.GONE);
    }

    private OfferItem createOfferItem(OfferWithMeta o) {
        return new OfferItem(o, getContext());
    }

    /**
     * Runs only after the offer stream completes successfully; if the stream fails it is skipped
     * and the new-offer flags stay set.
     */
    private void refreshOffers() {
        offersManager.clearNewOfferFlags();
    }

    private void showOffers(List<OfferWithMeta> offers) {
        // Keeps only offers whose folder is the inbox; archived ones are left to the archive
        // screen.
        List<OfferWithMeta> inboxOffers = Stream.of(offers)
                .filter(item -> item.getMetadata().getFolder().equals(OfferMetadata.FOLDER_INBOX))
                .collect(Collectors.toList());

        // The list view stays hidden from showLoading, so only the empty-inbox message shows, and
        // the adapter is cleared of earlier items.
        if (inboxOffers.isEmpty()) {
            message_view.setVisibility(View.VISIBLE);
            message_view.setText(R.string.no_more_offers);
            adapter.clear();
        } else {
            offers_list.setVisibility(View.VISIBLE);
            List<OfferItem> offerItems =
                    Stream.of(inboxOffers).map(this::createOfferItem).collect(Collectors.toList());
            adapter.set(offerItems);
        }
        // Each emission replaces the metadata subscription, so the counter and the adapter follow
        // the latest metadata.
        subscribeOffers();
    }

    private void showError(Throwable e) {
        message_view.setVisibility(View.VISIBLE);
        message_view.setText(R.string.offers_list_error);
        Timber.e(e, "Error Occurred!");
    }

    /**
     * Returning false leaves the click unconsumed, so the adapter's own click handling still runs
     * after logging.
     */
    private boolean onOfferShown(View v, IAdapter<OfferItem> adapter, OfferItem offerItem, int position) {
        analyticsHelper.logEvent("Offer - Shown", OfferAnalyticsHelper.buildAnalyticsParamsWithSource(offerItem.getModel(), "INBOX"));
        return false;
    }

    private void subscribeOffers() {
        // Cancelling first keeps only one metadata listener alive across repeated showOffers
        // calls.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        addSubscription(subscription = offersManager
                .observeMetadata()
                .subscribe(this::applyMetadata,
                        e -> Timber.e(e, "Error Occurred!")));
    }

    private void setupList() {
        configureList(offers_list);
        adapter = new OffersFastAdapter(getFragmentManager());
        adapter.withOnPreClickListener(this::onOfferShown);
        // Attaching the helper is what routes swipe gestures on the list to OffersSwipeCallback.
        ItemTouchHelper.Callback callback = new OffersSwipeCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(offers_list);

        offers_list.setAdapter(adapter);

        // Callback order: showOffers for each emitted list, then on completion hideLoading
        // followed by refreshOffers; on error hideLoading followed by showError.
        addSubscription(offersManager
                .getOffers()
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .doOnCompleted(this::refreshOffers)
                .subscribe(this::showOffers, this::showError));
    }

    private void configureList(RecyclerView list) {
        list.setHasFixedSize(true);
        DividerItemDecoration spacesItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable mDivider = ContextCompat.getDrawable(getContext(), R.drawable.divider2);
        spacesItemDecoration.setDrawable(mDivider);
        list.addItemDecoration(spacesItemDecoration);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupList();
    }

    @OnClick(R.id.offers_archive_counter)
    void onOffersArchiveCounterClick(View v) {
        analyticsHelper.logEvent("Open Archive Counter");
        startActivity(Henson.with(getContext())
                .gotoOffersArchiveActivity()
                .build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers_inbox, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private class OffersSwipeCallback extends ItemTouchHelper.SimpleCallback {
        public OffersSwipeCallback() {
            // No drag directions and both horizontal swipe directions, so rows can be swiped
            // either way but never reordered.
            super(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        /**
         * Reinserts the item at the index it had when swiped and scrolls to it; nothing has been
         * saved yet, so no metadata needs restoring.
         */
        private void undoSwipe(int pos, OfferItem item, @SuppressWarnings("unused") View v) {
            adapter.add(pos, item);
            offers_list.scrollToPosition(pos);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The position is read before removal and captured for the undo action, which
            // reinserts the item at that same index.
            int position = viewHolder.getAdapterPosition();
            OfferItem item = adapter.getItem(position);

            analyticsHelper.logEvent("Offer - Swiped", OfferAnalyticsHelper.buildAnalyticsParams(item.getModel()));
            adapter.remove(position);
            Snackbar snackbar = Snackbar.make(offers_list, R.string.offer_moved_to_archive, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.cancel, view -> undoSwipe(position, item, view));
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);
                    // Any dismissal other than pressing cancel, such as a timeout, a swipe-away or
                    // a newer snackbar replacing it, saves the archive move; pressing cancel has
                    // already restored the item through undoSwipe.
                    if (event != DISMISS_EVENT_ACTION) {
                        OfferWithMeta offer = item.getModel();
                        OfferMetadata metadata = offer.getMetadata();
                        // The offer's own metadata object is switched to the archive folder and
                        // then saved under the offer's id.
                        metadata.setFolder(OfferMetadata.FOLDER_ARCHIVE);
                        offersManager.putOfferMetadata(offer.getOffer().getId(), metadata);
                    }
                }
            });
            snackbar.show();
        }
    }
}
