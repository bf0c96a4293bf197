/*
 * Shows the offers whose metadata puts them in the archive folder as a divided vertical list, with
 * a progress bar while loading and a message when nothing is archived or loading fails.
 * onCreateView binds the views, then onViewCreated runs setupList, which builds the adapter and
 * subscribes to the manager's offer list. Each emitted list is filtered into the adapter, and each
 * emission also restarts a single metadata subscription whose updates are forwarded to the
 * adapter. Taps on an offer are logged as analytics events before the adapter handles them.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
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
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.mikepenz.fastadapter.IAdapter;

import java.util.List;

import rx.Subscription;

import timber.log.Timber;

@FragmentWithArgs
public class OffersArchiveFragment extends BaseFragment {
    /**
     * Read by setupList and subscribeOffers, so it must be set before the view is created.
     */
    OffersManager offersManager;
    AnalyticsHelper analyticsHelper;
    @BindView(R.id.progress_bar) ProgressBar progress_bar;
    @BindView(R.id.archived_offers_list) RecyclerView archived_offers_list;
    @BindView(R.id.message_view) TextView message_view;
    /**
     * Holds the current metadata subscription so that subscribeOffers can cancel it before
     * starting another.
     */
    private Subscription subscription;
    /**
     * Created in setupList; every method that uses it relies on onViewCreated having run first.
     */
    private OffersFastAdapter adapter;

    @Override
    protected void injectComponent(ApplicationComponent appComponent) {
        appComponent.injectOffersArchiveFragment(this);
    }

    private void applyMetadata(OffersMetadata metadata) {
        adapter.applyMetadata(metadata);
    }

    /**
     * Runs when the offer list is subscribed to; it hides both the list and the message so that
     * only the spinner shows until showOffers or showError picks one of them.
     */
    private void showLoading() {
        message_view.setVisibility(View.GONE);
        archived_offers_list.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        progress_bar.setVisibility(View.GONE);
    }

    private OfferItem createOfferItem(OfferWithMeta o) {
        return new OfferItem(o, getContext());
    }

    private void showOffers(List<OfferWithMeta> offers) {
        // Keeps only archive-folder offers; for example, three offers of which one is archived
        // give a one-item list.
        List<OfferWithMeta> archivedOffers = Stream.of(offers)
                .filter(item -> item.getMetadata().getFolder().equals(OfferMetadata.FOLDER_ARCHIVE))
                .collect(Collectors.toList());

        // The list view stays hidden from showLoading, so only the message shows; the adapter is
        // still cleared so no earlier items linger.
        if (archivedOffers.isEmpty()) {
            message_view.setVisibility(View.VISIBLE);
            message_view.setText(R.string.no_archived_offers);
            adapter.clear();
        } else {
            archived_offers_list.setVisibility(View.VISIBLE);
            List<OfferItem> offerItems =
                    Stream.of(archivedOffers).map(this::createOfferItem).collect(Collectors.toList());
            adapter.set(offerItems);
        }
        // Runs on every emission, so the metadata subscription is rebuilt each time a new offer
        // list arrives.
        subscribeOffers();
    }

    private void showError(Throwable e) {
        message_view.setVisibility(View.VISIBLE);
        message_view.setText(R.string.offers_list_error);
        Timber.e(e, "Error Occurred!");
    }

    /**
     * Returning false leaves the click unconsumed, so the adapter's normal click handling still
     * runs after the event is logged.
     */
    private boolean onOfferShown(View v, IAdapter<OfferItem> adapter, OfferItem offerItem, int position) {
        analyticsHelper.logEvent("Offer - Shown", OfferAnalyticsHelper.buildAnalyticsParamsWithSource(offerItem.getModel(), "ARCHIVE"));
        return false;
    }

    private void subscribeOffers() {
        // Cancelling the earlier subscription keeps exactly one metadata listener alive across
        // repeated showOffers calls.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        addSubscription(subscription = offersManager
                .observeMetadata()
                .subscribe(this::applyMetadata,
                        e -> Timber.e(e, "Error Occurred!")));
    }

    private void setupList() {
        configureList(archived_offers_list);
        adapter = new OffersFastAdapter(getFragmentManager());
        adapter.withOnPreClickListener(this::onOfferShown);
        archived_offers_list.setAdapter(adapter);

        // doOnTerminate hides the spinner whether the stream completes or fails.
        addSubscription(offersManager
                .getOffers()
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers_archive, container, false);
        // Binding here makes the annotated fields usable by the time onViewCreated calls
        // setupList.
        ButterKnife.bind(this, view);
        return view;
    }
}
