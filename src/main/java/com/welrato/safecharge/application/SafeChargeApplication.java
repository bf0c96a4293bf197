/*
 * Application class that sets up the app's services once, in onCreate: analytics, file logging,
 * Firebase, the Dagger component, date-time and storage libraries, lifecycle callbacks, the job
 * manager, Fresco, push topics and notification channels. It injects its own fields from the
 * component partway through, so mAnalyticsHelper and mHawkIssueResolver can be used only after
 * that step. A static BehaviorSubject carries the app's visibility. Activity resumes push
 * FOREGROUND, and memory trims at the UI-hidden level or above push BACKGROUND. One subscriber
 * clears Fresco's memory caches on each switch to background.
 */
package com.welrato.safecharge.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.welrato.safecharge.R;
import com.welrato.safecharge.application.environment.Environments;
import com.welrato.safecharge.application.logging.FileLoggingTree;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.prefs.HawkIssueResolver;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.injection.components.DaggerApplicationComponent;
import com.welrato.safecharge.injection.modules.AmericanExpressProviderModule;
import com.welrato.safecharge.injection.modules.AppModule;
import com.welrato.safecharge.injection.modules.CalCardProviderModule;
import com.welrato.safecharge.injection.modules.LeumiCardProviderModule;
import com.welrato.safecharge.injection.modules.LocationGeocoderModule;
import com.welrato.safecharge.injection.modules.SCApiModule;
import com.welrato.safecharge.network.common.SharedOkHttpClient;
import com.welrato.safecharge.services.SCJobCreator;
import com.evernote.android.job.JobManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.flurry.android.FlurryAgent;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jakewharton.threetenabp.AndroidThreeTen;

import io.paperdb.Paper;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import jonathanfinerty.once.Once;

import okhttp3.OkHttpClient;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class SafeChargeApplication extends MultiDexApplication {

    // TODO: this is considered a memory leak,
    // find a better solution to get the context
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private ApplicationComponent mApplicationComponent;

    /**
     * Starts as BACKGROUND, and because it is a BehaviorSubject, each new subscriber first
     * receives the latest state.
     */
    private static BehaviorSubject<AppVisibilityState> mAppVisibilityStateBus =
            BehaviorSubject.create(AppVisibilityState.BACKGROUND);
    public static final String DEFAULT_NOTIFICATION_CHANNEL_ID = "DEFAULT";

    @Inject
    AnalyticsHelper mAnalyticsHelper;

    @Inject
    HawkIssueResolver mHawkIssueResolver;

    /**
     * Casts the application context, so it works only while this class is the app's Application.
     */
    public static SafeChargeApplication get(Context context) {
        return (SafeChargeApplication) context.getApplicationContext();
    }

    /**
     * Goes through the static context, which is null until onCreate sets it. The field it returns
     * is null until the component has injected this instance.
     */
    public static AnalyticsHelper getAnalyticsHelper() {
        return ((SafeChargeApplication) getAppContext()).mAnalyticsHelper;
    }

    public static Context getAppContext() {
        return sContext;
    }

    /**
     * Get the app visibility/availability state.
     */
    public static Observable<AppVisibilityState> getAppVisibilityState() {
        // distinctUntilChanged drops repeats. For example, BACKGROUND, FOREGROUND, FOREGROUND,
        // BACKGROUND reaches subscribers as BACKGROUND, FOREGROUND, BACKGROUND, and a new
        // subscriber gets the current state at once.
        return mAppVisibilityStateBus.distinctUntilChanged().doOnNext((visibilityChanged) -> {
            Timber.d("Visibilty changed: " + visibilityChanged);
        });
    }

    private void registerToTopics() {
        // Subscribes this device to two Firebase Cloud Messaging topics, so messages sent to
        // either topic reach it.
        FirebaseMessaging.getInstance().subscribeToTopic("offers");
        FirebaseMessaging.getInstance().subscribeToTopic("transactions");
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String logPath = getFilesDir().getAbsolutePath() +
                "/safecharge." + sdf.format(new Date()) + ".log";
    }

    public void clearCacheWhenBg() {
        // Called once from onCreate, and the subscription lasts as long as the process. Only
        // BACKGROUND passes the filter, so the caches are cleared once per switch into the
        // background. That includes the initial BACKGROUND that the subject delivers on
        // subscribing.
        getAppVisibilityState()
                .filter(visibilityState -> visibilityState == AppVisibilityState.BACKGROUND)
                .subscribe(visibilityState -> Fresco.getImagePipeline().clearMemoryCaches());
    }

    /**
     * Get the application's components.
     */
    public ApplicationComponent getComponent() {
        return mApplicationComponent;
    }

    public void initNotificationChannels() {
        // Notification channels exist only on Android 8.0 (API 26) and later, so earlier versions
        // return without creating one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Uses the public channel id constant so that notifications can target this channel; high
        // importance lets them show as heads-up alerts.
        NotificationChannel defaultNotificationChannel = new NotificationChannel(DEFAULT_NOTIFICATION_CHANNEL_ID,
                "Transactions Notifications", NotificationManager.IMPORTANCE_HIGH);

        defaultNotificationChannel.setDescription("Transactions Notifications Channel");

        // Runs on every start; creating a channel whose id already exists keeps that channel, and
        // only its name and description can change.
        notificationManager.createNotificationChannel(defaultNotificationChannel);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize flurry analytics
        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .withCaptureUncaughtExceptions(false)
                .build(this, getString(R.string.flurry_id));

        // Setup file logging
        String logPath = getFilesDir().getAbsolutePath() + "/safecharge.%d{yyyy-MM}.log";
        // The path contains a %d{yyyy-MM} pattern rather than a fixed date, and it is handed to
        // FileLoggingTree as it is.
        Timber.plant(new FileLoggingTree(logPath));

        FirebaseApp.initializeApp(this);

        // Stored for getAppContext and getAnalyticsHelper, which read it statically from anywhere
        // in the app.
        sContext = getApplicationContext();

        // Initialize dependency injection components
        mApplicationComponent = DaggerApplicationComponent.builder()
                .setLocationGeocoderModule(new LocationGeocoderModule())
                .setAppModule(new AppModule(this))
                .setSCApiModule(new SCApiModule(Config.ENVIRONMENT.getBaseApiUrl()))
                .setCalCardProviderModule(new CalCardProviderModule())
                .setLeumiCardProviderModule(new LeumiCardProviderModule())
                .setAmericanExpressProviderModule(new AmericanExpressProviderModule())
                .build();

        // Loads the ThreeTen time-zone data before any date-time code runs.
        AndroidThreeTen.init(this);

        Paper.init(this);

        // These two callbacks feed the visibility subject and start and end Flurry sessions for
        // each activity.
        registerComponentCallbacks(new SafeChargeAppCallbacks());
        registerActivityLifecycleCallbacks(new SafeChargeActivityLifeCycleCallbacks());

        // initialized Facebook SDK
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);

        // Fills mAnalyticsHelper and mHawkIssueResolver. This must come before
        // mHawkIssueResolver.resolve() below, which would otherwise hit a null field.
        mApplicationComponent.injectSafeChargeApplication(this);

        // Initialize task management framework
        JobManager.create(this).addJobCreator(new SCJobCreator());

        // Configure Fresco
        OkHttpClient okHttpClient = Config.ENVIRONMENT == Environments.LOCAL
                ? SharedOkHttpClient.getLocalClient() : SharedOkHttpClient.getClient();

        // Fresco loads images over the shared OkHttp client chosen just above, using the local
        // client only when the environment is LOCAL.
        ImagePipelineConfig config =
                OkHttpImagePipelineConfigFactory.newBuilder(this, okHttpClient).build();
        // Fresco must be initialized before clearCacheWhenBg subscribes, because the subject's
        // initial BACKGROUND makes that subscriber clear the caches right away.
        Fresco.initialize(this, config);

        // Resolve android-hawk issues
        mHawkIssueResolver.resolve();

        // Register to topics
        registerToTopics();

        // Clear fresco cache when app goes into background
        clearCacheWhenBg();

        // Setup notification channels for android o or above
        initNotificationChannels();

        // Enable once library
        Once.initialise(this);

        Timber.d("SafeChargeApplication initialized. ver. 1.9.6.0 (19600)");
    }

    /**
     * Trim levels at or above TRIM_MEMORY_UI_HIDDEN mean the app's UI is no longer visible, so
     * they are reported as BACKGROUND; lower levels are ignored.
     */
    public class SafeChargeAppCallbacks extends SimpleComponentCallbacks2 {

        @Override
        public void onTrimMemory(int level) {
            if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {

                mAppVisibilityStateBus.onNext(AppVisibilityState.BACKGROUND);
            }
        }
    }

    private class SafeChargeActivityLifeCycleCallbacks extends SimpleActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            // Every activity resume reports FOREGROUND; repeats while moving between activities
            // are dropped for subscribers by distinctUntilChanged.
            mAppVisibilityStateBus.onNext(AppVisibilityState.FOREGROUND);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Starts a Flurry session for each activity that starts and ends it when that activity
            // stops.
            FlurryAgent.onStartSession(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            FlurryAgent.onEndSession(activity);
        }

    }

    /**
     * Set the application component.
     */
    public void setComponent(ApplicationComponent applicationComponent) {
        // Replaces what getComponent returns. Activities created afterwards inject from the new
        // component in BaseActivity.onCreate, while fields already injected keep their values.
        mApplicationComponent = applicationComponent;
    }
}
