package com.welrato.safecharge.fragments.startup_dialogs;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.annimon.stream.Stream;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.offers.OfferAnalyticsHelper;
import com.welrato.safecharge.data.managers.offers.OffersManager;
import com.welrato.safecharge.fragments.base.BaseDialogFragment;
import com.welrato.safecharge.network.safecharge.data.offers.OfferMetadata;
import com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta;
import com.welrato.safecharge.network.safecharge.rest.SCRestInterface;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

import timber.log.Timber;

/**
 * Decides which dialog, if any, the main screen shows when the app starts. At most one is shown
 * per launch, in this order: the "what's new" dialog after an upgrade, a popup of a new offer,
 * the rate-us dialog, the share-with-friends dialog.
 */
public class StartupDialogsHelper {

    static final long RATE_REMIND_AFTER_DAYS = 4;
    static final long SHARE_REMIND_AFTER_DAYS = 14;

    private final StartupDialogsPrefs prefs;
    private final AnalyticsHelper analyticsHelper;
    private final OffersManager offersManager;

    public StartupDialogsHelper(StartupDialogsPrefs prefs, AnalyticsHelper analyticsHelper,
                                OffersManager offersManager) {
        this.prefs = prefs;
        this.analyticsHelper = analyticsHelper;
        this.offersManager = offersManager;
    }

    /**
     * Shows the start-up dialog that is due, if any.
     *
     * @return the subscription of the offers look-up, for the caller to unsubscribe with its
     * lifecycle; null when no look-up was needed
     */
    @Nullable
    public Subscription showStartupDialog(FragmentManager fragmentManager) {
        WhatsNewVersion whatsNewVersion = checkWhatsNew();
        if (whatsNewVersion != null) {
            analyticsHelper.logEvent("WhatsNew - " + whatsNewVersion.name() + " - Shown");
            show(fragmentManager, whatsNewVersion.getDialog());
            return null;
        }

        return offersManager.getOffers()
                .first()
                .subscribe(offers -> onOffersLoaded(fragmentManager, offers),
                        e -> {
                            Timber.e(e, "Error Occurred!");
                            showRateOrShareDialog(fragmentManager);
                        });
    }

    /**
     * @return the "what's new" version to show for an upgrade to this version, null if none;
     * records this version as the last one seen
     */
    @Nullable
    WhatsNewVersion checkWhatsNew() {
        int lastVersionCode = prefs.getLastVersionCode();
        prefs.saveLastVersionCode(SCRestInterface.CLIENT_VERSION_CODE);
        return WhatsNewDialogsFactory.findUpgradeVersion(lastVersionCode, SCRestInterface.CLIENT_VERSION_CODE);
    }

    /**
     * @return the offer to show as a popup: the inbox offer not seen yet with the highest display
     * priority, the newest first among equals; null if none
     */
    @Nullable
    static OfferWithMeta findPopupOffer(List<OfferWithMeta> offers) {
        return Stream.of(offers)
                .filter(o -> {
                    OfferMetadata metadata = o.getMetadata();
                    return OfferMetadata.FOLDER_INBOX.equals(metadata.getFolder())
                            && Boolean.TRUE.equals(metadata.isNewOffer());
                })
                .sorted((o1, o2) -> {
                    int diff = priority(o2).compareTo(priority(o1));
                    if (diff != 0 || o1.getOffer().getUpdatedAt() == null || o2.getOffer().getUpdatedAt() == null) {
                        return diff;
                    }
                    return o2.getOffer().getUpdatedAt().compareTo(o1.getOffer().getUpdatedAt());
                })
                .findFirst()
                .orElse(null);
    }

    private static Integer priority(OfferWithMeta offer) {
        Integer priority = offer.getOffer().getDisplay() != null ? offer.getOffer().getDisplay().getPriority() : null;
        return priority != null ? priority : 0;
    }

    boolean isRateDialogDue(long now) {
        return prefs.isRateDialogEnabled()
                && now - prefs.getRateRemindTime() >= TimeUnit.DAYS.toMillis(RATE_REMIND_AFTER_DAYS);
    }

    boolean isShareDialogDue(long now) {
        return prefs.isShareDialogEnabled()
                && now - prefs.getShareRemindTime() >= TimeUnit.DAYS.toMillis(SHARE_REMIND_AFTER_DAYS);
    }

    private void onOffersLoaded(FragmentManager fragmentManager, List<OfferWithMeta> offers) {
        OfferWithMeta offer = findPopupOffer(offers);
        if (offer == null) {
            showRateOrShareDialog(fragmentManager);
            return;
        }
        if (!canShow(fragmentManager)) {
            return;
        }
        analyticsHelper.logEvent("Offer - Shown", OfferAnalyticsHelper.buildAnalyticsParamsWithSource(offer, "POPUP"));
        new OfferDialogFragmentBuilder(offer)
                .setAllowBackButton(false)
                .build()
                .show(fragmentManager, OfferDialogFragment.getFragmentTag());
    }

    private void showRateOrShareDialog(FragmentManager fragmentManager) {
        long now = System.currentTimeMillis();
        if (isRateDialogDue(now)) {
            analyticsHelper.logEvent("Rate Us Dialog - Shown");
            show(fragmentManager, RateUsDialogFragment.newInstance());
        } else if (isShareDialogDue(now)) {
            analyticsHelper.logEvent("Share With Friends Dialog - Shown");
            show(fragmentManager, ShareWithFriendsDialogFragment.newInstance());
        }
    }

    private static boolean canShow(FragmentManager fragmentManager) {
        return !fragmentManager.isDestroyed() && !fragmentManager.isStateSaved()
                && !BaseDialogFragment.isDialogShowing(fragmentManager)
                && fragmentManager.findFragmentByTag(OfferDialogFragment.getFragmentTag()) == null;
    }

    private static void show(FragmentManager fragmentManager, BaseDialogFragment dialog) {
        if (canShow(fragmentManager)) {
            dialog.showDialog(fragmentManager);
        }
    }
}
