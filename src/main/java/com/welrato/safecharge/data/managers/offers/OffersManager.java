/*
 * Keeps a cached list of lead offers and per-offer metadata in SCPrefs, and posts notifications
 * for new offers. Data flows from fetchOffers (cache or API, filtered to LEAD offers) into
 * buildOffersWithMeta, which pairs each offer with its metadata. getOffersWithMeta runs that work
 * on a single background thread, delivers results on the main thread and saves changed metadata
 * when the stream completes. The constructor subscribes to the first USER_REGISTERED API message,
 * which triggers a non-forced load. It also subscribes to FCM "offers" messages, which clear the
 * cached offers and schedule SCOffersJob when they report new offers.
 */
package com.welrato.safecharge.data.managers.offers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.network.safecharge.ApiMessage;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.network.safecharge.SCPrefs;
import com.welrato.safecharge.network.safecharge.data.offers.OfferMetadata;
import com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta;
import com.welrato.safecharge.network.safecharge.data.offers.OffersData;
import com.welrato.safecharge.network.safecharge.data.offers.OffersMetadata;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Offer;
import com.welrato.safecharge.services.fcm.FCMMessage;
import com.welrato.safecharge.services.fcm.OffersFCMMessage;
import com.welrato.safecharge.services.fcm.SCFirebaseMessagingService;
import com.welrato.safecharge.services.notification.WorkerService;
import com.welrato.safecharge.services.offers.SCOffersJob;
import com.welrato.safecharge.utils.rx.RxTransformers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class OffersManager {
    /**
     * Cached offers younger than this are returned without a network call unless a reload is
     * forced. For example, offers retrieved 10 hours ago come from the cache, while offers
     * retrieved 17 hours ago are fetched again.
     */
    private static final long CACHE_DURATION = TimeUnit.HOURS.toMillis(16);
    /**
     * Every getOffersWithMeta pipeline is subscribed on this one thread, so their blocking
     * fetch-and-merge steps run one at a time and off the caller's thread.
     */
    private static final Scheduler offersScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    private final Context context;
    private final SCApiService apiService;
    private final SCPrefs prefs;
    private final AnalyticsHelper analytics;

    /**
     * Both subscriptions start here as soon as the manager is built, and their subscriptions are
     * not stored or cancelled anywhere in this class.
     */
    public OffersManager(Context context, SCApiService apiService, SCPrefs prefs, AnalyticsHelper analytics) {
        this.context = context;
        this.apiService = apiService;
        this.prefs = prefs;
        this.analytics = analytics;

        subscribeToUserRegistered();
        subscribeToOfferMessages();
    }

    public Observable<OffersMetadata> observeMetadata() {
        return prefs.observeOffersMetadata();
    }

    /**
     * Forces a fetch for registered users and notifies about new offers. The Completable ignores
     * the emitted list and finishes or fails with the underlying stream.
     */
    public Completable refreshOffers() {
        return getOffersWithMeta(true)
                .doOnNext(this::onOffersRetrieved)
                .toCompletable();
    }

    private void notifyNewOffer(OfferWithMeta offer) {
        showOfferNotification(offer);
    }

    private void onOffersRetrieved(List<OfferWithMeta> offers) {
        Timber.d("Retrieved Offers");

        List<OfferWithMeta> offersToNotify = Stream.of(offers).filter(offer -> offer.getMetadata().isNewOffer() && offer.getOffer().getDisplay().isNotification()).collect(Collectors.toList());

        if (!offersToNotify.isEmpty()) {
            // At most two notifications per refresh, taken in list order; with five qualifying
            // offers only the first two are shown.
            int limit = Math.min(offersToNotify.size(), 2);
            Stream.of(offersToNotify.subList(0, limit)).forEach(this::notifyNewOffer);
        }
    }

    private void subscribeToOfferMessages() {
        // Only messages of type "offers" pass, which is what lets onFcmMessage cast them to
        // OffersFCMMessage.
        SCFirebaseMessagingService.getMessages()
                .filter(msg -> msg.getType().equals("offers"))

                .subscribe(this::onFcmMessage, error -> Timber.e(error, "Error Occurred!"));
    }

    private void subscribeToUserRegistered() {
        // first() stops after the first USER_REGISTERED message, so later registrations do not
        // trigger another load; if the stream completes without one, the error handler logs it.
        apiService.observeApiMessages()
                .filter(it -> it.equals(ApiMessage.USER_REGISTERED))
                .first()

                .subscribe(this::onUserRegistered, e -> Timber.e(e, "Error Occurred!"));
    }

    /**
     * Only the offer cache is replaced; per-offer metadata is left as it is.
     */
    private void resetOffers() {
        prefs.saveOffersData(new OffersData());
        SCOffersJob.scheduleJob();
    }

    private void showOfferNotification(OfferWithMeta offerWithMeta) {
        // The analytics event is logged before the notification is built and posted.
        analytics.logEvent("Notification Shown - New Offer", OfferAnalyticsHelper.buildAnalyticsParams(offerWithMeta));

        Offer offer = offerWithMeta.getOffer();

        // Create an explicit intent for an Activity in your app
        Intent openOfferIntent = Henson.with(context).gotoOffersActivity()
                .openSpecificOffer(offerWithMeta)
                .build();

        openOfferIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The current time is truncated to int and used as the request code, so PendingIntents for
        // different notifications are not merged and overwritten under FLAG_UPDATE_CURRENT.
        int requestId = (int) System.currentTimeMillis();
        PendingIntent openOfferPIntent = PendingIntent.getActivity(context, requestId,
                openOfferIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent dismissIntent = new Intent(context, WorkerService.class);
        dismissIntent.putExtra("WORK_TYPE", "WORK_ANALTYICS_LOG_NOTIFICATION_DISMISS");
        dismissIntent.putExtra("EXTRA_NOTIFICATION_NAME", "New Offer");
        // A fresh time-based request code is taken for the dismiss PendingIntent, which starts
        // WorkerService so it can log the dismissal.
        requestId = (int) System.currentTimeMillis();
        PendingIntent dismissOfferPIntent = PendingIntent.getService(context, requestId,
                dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String offerTitle = offer.getContent().getNotification().getTitle();
        String offerContent = offer.getContent().getNotification().getContent();

        NotificationCompat.BigTextStyle offerNotification = new NotificationCompat.BigTextStyle();
        // Title and content are parsed as HTML for both the expanded style and the collapsed view.
        offerNotification.setBigContentTitle(Html.fromHtml(offerTitle));
        offerNotification.bigText(Html.fromHtml(offerContent));

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "DEFAULT")
                        .setContentTitle(Html.fromHtml(offerTitle))
                        .setContentText(Html.fromHtml(offerContent))
                        .setSmallIcon(R.drawable.ic_stat_notif_icon)
                        .setColor(ContextCompat.getColor(context, R.color.lighter_yellow))
                        .setAutoCancel(true)
                        .setStyle(offerNotification)
                        .setContentIntent(openOfferPIntent)
                        .setDeleteIntent(dismissOfferPIntent)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setPriority(NotificationCompat.PRIORITY_MAX);

        // setCategory is only called on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setCategory(Notification.CATEGORY_EVENT);
        }

        Notification notification = mBuilder.build();
        // The auto-cancel flag is set on the built notification in addition to setAutoCancel on
        // the builder.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The notification is tagged with the offer id and uses id 0, so a second notification for
        // the same offer replaces the first.
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // display the notification, tagged with the offer id
        notificationManager.notify(offer.getId(), 0, notification);
    }

    private Observable<List<Offer>> fetchOffers(boolean forceReload) {
        // Unregistered users get an empty list without reading the cache or calling the API.
        if (!apiService.isUserRegistered()) {
            return Observable.just(new ArrayList<>());
        }

        OffersData offersData = prefs.getOffersData();
        Date now = new Date();

        // The comparison uses <=, so offers exactly 16 hours old still come from the cache. With
        // forceReload false and a last retrieval 20 hours ago, the age exceeds CACHE_DURATION and
        // the API is called.
        if (!forceReload && now.getTime() - offersData.getLastRetrieved() <= CACHE_DURATION) {
            return Observable.just(offersData.getOffers());
        }

        // Only LEAD offers are kept, and this filtered list is what gets saved as the new cache.
        return apiService.getOffers()
                // Filter out non-lead offers
                .map(offers -> Stream.of(offers).filter(o -> Offer.Type.LEAD.equals(o.getType())).collect(Collectors.toList()))

                .doOnNext(this::saveOffers)
                .compose(RxTransformers.getTransformer());
    }

    /**
     * The stored timestamp is what the cache-age check in fetchOffers compares against.
     */
    private void saveOffers(List<Offer> offers) {
        prefs.saveOffersData(new OffersData(offers, new Date().getTime()));
    }

    public void updateOfferMetadata(OfferWithMeta offerWithMeta) {
        putOfferMetadata(offerWithMeta.getOffer().getId(), offerWithMeta.getMetadata());
    }

    /**
     * Reads the whole metadata object, replaces any existing entry for the id and writes
     * everything back.
     */
    public void putOfferMetadata(String id, OfferMetadata offerMetadata) {
        OffersMetadata offersMetadata = prefs.getOffersMetadata();
        offersMetadata.getMapping().put(id, offerMetadata);
        prefs.saveOffersMetadata(offersMetadata);
    }

    public void clearOffers() {
        prefs.saveOffersData(new OffersData());
    }

    public void clearMetadata() {
        prefs.saveOffersMetadata(new OffersMetadata());
    }

    /**
     * Metadata is saved only if at least one offer actually had its new flag cleared.
     */
    public void clearNewOfferFlags() {
        OffersMetadata offersMetadata = prefs.getOffersMetadata();
        Map<String, OfferMetadata> metadataMap = offersMetadata.getMapping();
        // An AtomicBoolean is used because the lambda below can only capture an effectively final
        // variable.
        AtomicBoolean metaChanged = new AtomicBoolean(false);

        Stream.of(metadataMap.values()).forEach(m -> {
            if (m.isNewOffer()) {
                m.setNewOffer(false);
                metaChanged.set(true);
            }
        });

        if (metaChanged.get()) {
            prefs.saveOffersMetadata(offersMetadata);
        }
    }

    public Observable<List<OfferWithMeta>> getOffers() {
        return getOffersWithMeta(false);
    }

    /**
     * Blocks on fetchOffers with toBlocking().single(), so it must run off the main thread;
     * getOffersWithMeta arranges this. It edits the mapping of the passed OffersMetadata in place
     * and records any edit in metaChanged. single() throws if the fetch emits no item or more than
     * one, and that exception is returned as an error Observable.
     */
    private Observable<List<OfferWithMeta>> buildOffersWithMeta(boolean forceReload,
                                                                OffersMetadata offersMetadata,
                                                                AtomicBoolean metaChanged) {
        try {
            return Observable
                    .just(fetchOffers(forceReload)

                            .map(offers -> {
                                Map<String, OfferMetadata> metadataMap = offersMetadata.getMapping();
                                Iterator<Map.Entry<String, OfferMetadata>> it = metadataMap.entrySet().iterator();

                                // Drop metadata of offers that are no longer present
                                while (it.hasNext()) {
                                    String offerId = it.next().getKey();

                                    // For example, if the metadata holds ids A and B and the
                                    // fetched offers are A and C, B is removed here, C gets new
                                    // metadata below, and metaChanged becomes true.
                                    if (!Stream.of(offers).anyMatch(o -> o.getId().equals(offerId))) {
                                        it.remove();
                                        metaChanged.set(true);
                                    }
                                }

                                return Stream.of(offers).map(o -> {
                                    // Existing metadata objects are reused, so flags such as
                                    // isNewOffer carry over from one load to the next.
                                    OfferMetadata offerMetadata = metadataMap.get(o.getId());

                                    if (offerMetadata == null) {
                                        offerMetadata = new OfferMetadata();
                                        metadataMap.put(o.getId(), offerMetadata);

                                        metaChanged.set(true);
                                    }

                                    return new OfferWithMeta(o, offerMetadata);
                                }).collect(Collectors.toList());
                            })
                            .toBlocking().single());
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    public Observable<List<OfferWithMeta>> getOffersWithMeta(boolean forceReload) {
        AtomicBoolean metaChanged = new AtomicBoolean(false);
        // The metadata snapshot is read when this method is called, not when the stream is
        // subscribed. Each call gets its own change flag.
        OffersMetadata offersMetadata = prefs.getOffersMetadata();

        // defer delays the blocking work until subscription, so it runs on offersScheduler. The
        // save in doOnCompleted runs on the main thread after the list is delivered, and it is
        // skipped if the stream errors.
        return Observable.defer(() -> buildOffersWithMeta(forceReload, offersMetadata, metaChanged))

                .subscribeOn(offersScheduler)
                .observeOn(AndroidSchedulers.mainThread())

                // Persists the metadata changes.
                .doOnCompleted(() -> persistMetadataIfChanged(metaChanged, offersMetadata));
    }

    private void persistMetadataIfChanged(AtomicBoolean metaChanged,
                                          OffersMetadata offersMetadata) {
        if (metaChanged.get()) {
            prefs.saveOffersMetadata(offersMetadata);
        }
    }

    private void onFcmMessage(FCMMessage msg) {
        // The cast relies on the type filter in subscribeToOfferMessages.
        if (((OffersFCMMessage) msg).getNewOffers()) {
            resetOffers();
        }
    }

    private void onUserRegistered(ApiMessage msg) {
        Timber.d("Received api message - USER_REGISTERED");
        // This is a non-forced load with no notifications. The list is only logged, but
        // subscribing still saves any metadata changes through doOnCompleted.
        getOffers().subscribe(list -> Timber.d("Retrieved Offers"), error -> Timber.e(error, "Error Occurred!"));
    }
}
