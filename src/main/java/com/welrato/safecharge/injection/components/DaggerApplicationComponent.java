/*
 * Wires the app's object graph with Dagger: the Builder collects the modules, the constructor
 * passes them to initialize(), and initialize() links one Provider per binding, each built from
 * the providers it depends on. Apart from those providers, nothing is created up front. An object
 * is built the first time some get() reaches it, and DoubleCheck-wrapped providers then keep that
 * one instance for the life of this component. Each public inject method hands an activity,
 * fragment, service or job to a private helper, which calls get() on the needed providers and
 * passes the results to that class's MembersInjector. Every value handed to an injection target
 * comes from a DoubleCheck-wrapped provider, so all targets injected by one component share the
 * same managers, prefs and helpers.
 */
package com.welrato.safecharge.injection.components;

import android.content.Context;

import com.welrato.safecharge.activities.AboutActivity;
import com.welrato.safecharge.activities.AboutActivity_MembersInjector;
import com.welrato.safecharge.activities.AboutMenuActivity;
import com.welrato.safecharge.activities.AboutMenuActivity_MembersInjector;
import com.welrato.safecharge.activities.ChooseClubsActivity;
import com.welrato.safecharge.activities.ChooseClubsActivity_MembersInjector;
import com.welrato.safecharge.activities.ChooseProviderActivity;
import com.welrato.safecharge.activities.ChooseProviderActivity_MembersInjector;
import com.welrato.safecharge.activities.EditCardsDisplayActivity;
import com.welrato.safecharge.activities.EditCardsDisplayActivity_MembersInjector;
import com.welrato.safecharge.activities.ExportActivity;
import com.welrato.safecharge.activities.ExportActivity_MembersInjector;
import com.welrato.safecharge.activities.ExportPreviewActivity;
import com.welrato.safecharge.activities.ExportPreviewActivity_MembersInjector;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.activities.MainActivity_MembersInjector;
import com.welrato.safecharge.activities.NewAccountActivity;
import com.welrato.safecharge.activities.NewAccountActivity_MembersInjector;
import com.welrato.safecharge.activities.NewVersionActivity;
import com.welrato.safecharge.activities.NewVersionActivity_MembersInjector;
import com.welrato.safecharge.activities.SettingsActivity;
import com.welrato.safecharge.activities.SettingsActivity_MembersInjector;
import com.welrato.safecharge.activities.SmsConfirmActivity;
import com.welrato.safecharge.activities.SmsConfirmActivity_MembersInjector;
import com.welrato.safecharge.activities.SubscriptionActivity;
import com.welrato.safecharge.activities.SubscriptionActivity_MembersInjector;
import com.welrato.safecharge.activities.TransactionDetailsActivity;
import com.welrato.safecharge.activities.TransactionDetailsActivity_MembersInjector;
import com.welrato.safecharge.activities.TroubleshootingActivity;
import com.welrato.safecharge.activities.TroubleshootingActivity_MembersInjector;
import com.welrato.safecharge.application.SafeChargeApplication;
import com.welrato.safecharge.application.SafeChargeApplication_MembersInjector;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.application.reporting.AnalyticsHelper_Factory;
import com.welrato.safecharge.application.reporting.AnalyticsPrefs;
import com.welrato.safecharge.application.reporting.AnalyticsPrefs_Factory;
import com.welrato.safecharge.data.billing.PurchasesManager;
import com.welrato.safecharge.data.billing.PurchasesManager_Factory;
import com.welrato.safecharge.data.datastore.SCDataStore;
import com.welrato.safecharge.data.datastore.SCDataStoreMigrator;
import com.welrato.safecharge.data.datastore.SCDataStoreMigrator_Factory;
import com.welrato.safecharge.data.datastore.SCDataStore_Factory;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.helpers.ErrorHelper_Factory;
import com.welrato.safecharge.data.location.LocationGeocoder;
import com.welrato.safecharge.data.location.LocationGeocoder_Factory;
import com.welrato.safecharge.data.location.api.GoogleGeocodingApiInterface;
import com.welrato.safecharge.data.managers.benefits.BenefitsManager;
import com.welrato.safecharge.data.managers.benefits.BenefitsManager_Factory;
import com.welrato.safecharge.data.managers.categories.CategoriesManager;
import com.welrato.safecharge.data.managers.categories.CategoriesManager_Factory;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.managers.ccmanager.CCManagerPrefs;
import com.welrato.safecharge.data.managers.ccmanager.CCManagerPrefs_Factory;
import com.welrato.safecharge.data.managers.ccmanager.CCManager_Factory;
import com.welrato.safecharge.data.managers.merchants.MerchantsManager;
import com.welrato.safecharge.data.managers.merchants.MerchantsManager_Factory;
import com.welrato.safecharge.data.managers.offers.OffersManager;
import com.welrato.safecharge.data.managers.offers.OffersManager_Factory;
import com.welrato.safecharge.data.managers.subscription.SubscriptionManager;
import com.welrato.safecharge.data.managers.subscription.SubscriptionManager_Factory;
import com.welrato.safecharge.data.model.providers.americanexpress.AmericanExpressProvider;
import com.welrato.safecharge.data.model.providers.americanexpress.AmericanExpressProvider_Factory;
import com.welrato.safecharge.data.model.providers.cal.CalCardProvider;
import com.welrato.safecharge.data.model.providers.cal.CalCardProvider_Factory;
import com.welrato.safecharge.data.model.providers.common.CardProviderFactory;
import com.welrato.safecharge.data.model.providers.common.CardProviderFactory_Factory;
import com.welrato.safecharge.data.model.providers.common.UDIDHelper;
import com.welrato.safecharge.data.model.providers.common.UDIDHelper_Factory;
import com.welrato.safecharge.data.model.providers.isracard.IsraCardProvider;
import com.welrato.safecharge.data.model.providers.isracard.IsraCardProvider_Factory;
import com.welrato.safecharge.data.model.providers.newleumicarrd.NLCPrefs;
import com.welrato.safecharge.data.model.providers.newleumicarrd.NLCPrefs_Factory;
import com.welrato.safecharge.data.model.providers.newleumicarrd.NLCProviderCache_Factory;
import com.welrato.safecharge.data.model.providers.newleumicarrd.NewLeumiCardProvider;
import com.welrato.safecharge.data.model.providers.newleumicarrd.NewLeumiCardProvider_Factory;
import com.welrato.safecharge.data.prefs.HawkIssueResolver;
import com.welrato.safecharge.data.prefs.HawkIssueResolver_Factory;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.data.prefs.UserPrefs_Factory;
import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;
import com.welrato.safecharge.data.prefs.hawk.HawkWrapper_Factory;
import com.welrato.safecharge.data.time.TimeProvider;
import com.welrato.safecharge.data.time.TimeProvider_Factory;
import com.welrato.safecharge.data.user.UserData;
import com.welrato.safecharge.data.user.UserData_Factory;
import com.welrato.safecharge.fragments.BenefitsListFragment;
import com.welrato.safecharge.fragments.BenefitsListFragment_MembersInjector;
import com.welrato.safecharge.fragments.CardFragment;
import com.welrato.safecharge.fragments.CardFragment_MembersInjector;
import com.welrato.safecharge.fragments.CategorySelectDialogFragment;
import com.welrato.safecharge.fragments.CategorySelectDialogFragment_MembersInjector;
import com.welrato.safecharge.fragments.FilterSortDialogFragment;
import com.welrato.safecharge.fragments.FilterSortDialogFragment_MembersInjector;
import com.welrato.safecharge.fragments.OffersArchiveFragment;
import com.welrato.safecharge.fragments.OffersArchiveFragment_MembersInjector;
import com.welrato.safecharge.fragments.OffersInboxFragment;
import com.welrato.safecharge.fragments.OffersInboxFragment_MembersInjector;
import com.welrato.safecharge.fragments.PieChartFragment;
import com.welrato.safecharge.fragments.PieChartFragment_MembersInjector;
import com.welrato.safecharge.fragments.ShareDialogFragment;
import com.welrato.safecharge.fragments.ShareDialogFragment_MembersInjector;
import com.welrato.safecharge.fragments.TransactionsFragment;
import com.welrato.safecharge.fragments.TransactionsFragment_MembersInjector;
import com.welrato.safecharge.fragments.startup_dialogs.OfferConfirmDialogFragment;
import com.welrato.safecharge.fragments.startup_dialogs.OfferConfirmDialogFragment_MembersInjector;
import com.welrato.safecharge.fragments.startup_dialogs.OfferDialogFragment;
import com.welrato.safecharge.fragments.startup_dialogs.OfferDialogFragment_MembersInjector;
import com.welrato.safecharge.fragments.startup_dialogs.RateUsDialogFragment;
import com.welrato.safecharge.fragments.startup_dialogs.RateUsDialogFragment_MembersInjector;
import com.welrato.safecharge.fragments.startup_dialogs.ShareWithFriendsDialogFragment;
import com.welrato.safecharge.fragments.startup_dialogs.ShareWithFriendsDialogFragment_MembersInjector;
import com.welrato.safecharge.fragments.startup_dialogs.StartupDialogsHelper;
import com.welrato.safecharge.fragments.startup_dialogs.StartupDialogsHelper_Factory;
import com.welrato.safecharge.fragments.startup_dialogs.StartupDialogsPrefs;
import com.welrato.safecharge.fragments.startup_dialogs.StartupDialogsPrefs_Factory;
import com.welrato.safecharge.fragments.startup_dialogs.WhatsNewExportDialog;
import com.welrato.safecharge.fragments.startup_dialogs.WhatsNewExportDialog_MembersInjector;
import com.welrato.safecharge.injection.modules.AmericanExpressProviderModule;
import com.welrato.safecharge.injection.modules.AmericanExpressProviderModule_ProvideAmericanExpressApiUrlFactory;
import com.welrato.safecharge.injection.modules.AmericanExpressProviderModule_ProvideAmericanExpressRestServiceFactory;
import com.welrato.safecharge.injection.modules.AppModule;
import com.welrato.safecharge.injection.modules.AppModule_ProvidesApplicationContextFactory;
import com.welrato.safecharge.injection.modules.CalCardProviderModule;
import com.welrato.safecharge.injection.modules.CalCardProviderModule_ProvideCalRestServiceFactory;
import com.welrato.safecharge.injection.modules.CalCardProviderModule_ProvidesCalApiUrlFactory;
import com.welrato.safecharge.injection.modules.IsraCardProviderModule;
import com.welrato.safecharge.injection.modules.IsraCardProviderModule_ProvideIsraCardApiUrlFactory;
import com.welrato.safecharge.injection.modules.IsraCardProviderModule_ProvideIsraCardRestServiceFactory;
import com.welrato.safecharge.injection.modules.LeumiCardProviderModule;
import com.welrato.safecharge.injection.modules.LocationGeocoderModule;
import com.welrato.safecharge.injection.modules.LocationGeocoderModule_ProvideGoogleGeocodingApiServiceFactory;
import com.welrato.safecharge.injection.modules.NewLeumiCardProviderModule;
import com.welrato.safecharge.injection.modules.NewLeumiCardProviderModule_ProvideNewLeumiCardApiUrlFactory;
import com.welrato.safecharge.injection.modules.NewLeumiCardProviderModule_ProvideNewLeumiCardRestServiceFactory;
import com.welrato.safecharge.injection.modules.SCApiModule;
import com.welrato.safecharge.injection.modules.SCApiModule_ProvideSCRestServiceFactory;
import com.welrato.safecharge.injection.modules.SCApiModule_ProvidesCalApiUrlFactory;
import com.welrato.safecharge.network.ccproviders.cal.rest.CalRestInterface;
import com.welrato.safecharge.network.ccproviders.isracard.americanexpress.rest.AmericanExpressRestInterface;
import com.welrato.safecharge.network.ccproviders.isracard.isracard.rest.IsraCardRestInterface;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.NewLeumiCardApiInterface;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.network.safecharge.SCApiService_Factory;
import com.welrato.safecharge.network.safecharge.SCPrefs;
import com.welrato.safecharge.network.safecharge.SCPrefs_Factory;
import com.welrato.safecharge.network.safecharge.SCUnsupportedVersionHandler;
import com.welrato.safecharge.network.safecharge.SCUnsupportedVersionHandler_Factory;
import com.welrato.safecharge.network.safecharge.SyncManager;
import com.welrato.safecharge.network.safecharge.SyncManager_Factory;
import com.welrato.safecharge.network.safecharge.rest.SCRestInterface;
import com.welrato.safecharge.services.RescheduleGcmTaskService;
import com.welrato.safecharge.services.RescheduleGcmTaskService_MembersInjector;
import com.welrato.safecharge.services.fcm.SCFirebaseMessagingService;
import com.welrato.safecharge.services.fcm.SCFirebaseMessagingService_MembersInjector;
import com.welrato.safecharge.services.notification.TransactionNotificationJob;
import com.welrato.safecharge.services.notification.TransactionNotificationJob_MembersInjector;
import com.welrato.safecharge.services.notification.TransactionsNotificationWorker;
import com.welrato.safecharge.services.notification.TransactionsNotificationWorker_Factory;
import com.welrato.safecharge.services.notification.WorkerService;
import com.welrato.safecharge.services.notification.WorkerService_MembersInjector;
import com.welrato.safecharge.services.offers.SCOffersJob;
import com.welrato.safecharge.services.offers.SCOffersJob_MembersInjector;
import com.welrato.safecharge.services.sync.SCSyncJob;
import com.welrato.safecharge.services.sync.SCSyncJob_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Concrete ApplicationComponent, obtained only through builder() because the constructor is
 * private. Its only state is the Provider fields below. They are assigned once in initialize() and
 * read by the inject methods afterwards. Objects injected from two separately built components
 * receive separate singletons, since each component holds its own DoubleCheck wrappers.
 */
@SuppressWarnings("unused")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Root of the graph. Most factories below take this provider, so it is assigned first. Because
   * it is wrapped in DoubleCheck, the Context is fetched from AppModule once and then reused.
   */
  private Provider<Context> providesApplicationContextProvider;

  /**
   * This provider is not wrapped in DoubleCheck, so each get() asks IsraCardProviderModule again.
   * Its only reader is provideIsraCardRestServiceProvider.
   */
  private Provider<String> israCardApiUrlProvider;

  private Provider<IsraCardRestInterface> provideIsraCardRestServiceProvider;

  private Provider<String> americanExpressApiUrlProvider;

  /**
   * It is typed as IsraCardRestInterface, so AmericanExpressProvider receives a service of the
   * same interface that IsraCardProvider uses, built from the American Express URL instead.
   */
  private Provider<IsraCardRestInterface> provideAmericanExpressRestServiceProvider;

  private Provider<String> newLeumiCardApiUrlProvider;

  private Provider<NewLeumiCardApiInterface> provideNewLeumiCardRestServiceProvider;

  /**
   * This provider is unwrapped, and its only reader is locationGeocoderProvider near the end of
   * initialize().
   */
  private Provider<GoogleGeocodingApiInterface> provideGoogleGeocodingApiServiceProvider;

  /**
   * Shared storage wrapper. The analytics, card-manager, user, SC, UDID and NLC prefs, plus
   * HawkIssueResolver, all receive this one memoized provider, so they are built with the same
   * HawkWrapper instance.
   */
  private Provider<HawkWrapper> hawkWrapperProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<CCManagerPrefs> cCManagerPrefsProvider;

  private Provider<UserPrefs> userPrefsProvider;

  private Provider<SCPrefs> scPrefsProvider;

  private Provider<UDIDHelper> uDIDHelperProvider;

  private Provider<NLCPrefs> nLCPrefsProvider;

  /**
   * Depends on HawkWrapper and the six prefs holders built on it. It is injected into
   * SafeChargeApplication and nowhere else.
   */
  private Provider<HawkIssueResolver> hawkIssueResolverProvider;

  private Provider<String> providesCalApiUrlProvider;

  private Provider<CalRestInterface> provideCalRestServiceProvider;

  /**
   * The four card-provider fields are plain factories, not memoized, so each get() builds a new
   * provider object. cardProviderFactoryProvider is the only thing that reads them.
   */
  private Provider<CalCardProvider> calCardProvider;

  private Provider<IsraCardProvider> israCardProvider;

  private Provider<AmericanExpressProvider> americanExpressProvider;

  private Provider<NewLeumiCardProvider> newLeumiCardProvider;

  private Provider<CardProviderFactory> cardProviderFactoryProvider;

  private Provider<SCDataStoreMigrator> sCDataStoreMigratorProvider;

  private Provider<SCDataStore> sCDataStoreProvider;

  private Provider<UserData> userDataProvider;

  private Provider<CCManager> cCManagerProvider;

  private Provider<StartupDialogsPrefs> startupDialogsPrefsProvider;

  /**
   * Base URL for the SC REST service. Despite sharing its name with the Cal field above, it is
   * taken from SCApiModule, and only provideSCRestServiceProvider reads it.
   */
  private Provider<String> providesCalApiUrlProvider2;

  private Provider<SCUnsupportedVersionHandler> sCUnsupportedVersionHandlerProvider;

  /**
   * This REST interface is unwrapped and read only by sCApiServiceProvider. The offers,
   * subscription, categories, benefits, sync and merchants managers all receive that one memoized
   * SCApiService rather than this interface.
   */
  private Provider<SCRestInterface> provideSCRestServiceProvider;

  private Provider<SCApiService> sCApiServiceProvider;

  private Provider<StartupDialogsHelper> startupDialogsHelperProvider;

  private Provider<OffersManager> offersManagerProvider;

  private Provider<TimeProvider> timeProvider;

  private Provider<PurchasesManager> purchasesManagerProvider;

  private Provider<SubscriptionManager> subscriptionManagerProvider;

  private Provider<ErrorHelper> errorHelperProvider;

  private Provider<CategoriesManager> categoriesManagerProvider;

  private Provider<BenefitsManager> benefitsManagerProvider;

  private Provider<LocationGeocoder> locationGeocoderProvider;

  private Provider<SyncManager> syncManagerProvider;

  /**
   * Its first get() can trigger construction of CCManager, SyncManager, SubscriptionManager and
   * everything beneath them, if earlier injections have not already built those.
   */
  private Provider<TransactionsNotificationWorker> transactionsNotificationWorkerProvider;

  private Provider<MerchantsManager> merchantsManagerProvider;

  /**
   * The constructor is private, so components come only from Builder.build(). That method has
   * already filled in the defaults and checked the required modules, so none of these parameters
   * arrives null.
   */
  private DaggerApplicationComponent(final AppModule appModuleParam,
      final CalCardProviderModule calCardProviderModuleParam,
      final IsraCardProviderModule israCardProviderModuleParam,
      final AmericanExpressProviderModule americanExpressProviderModuleParam,
      final NewLeumiCardProviderModule newLeumiCardProviderModuleParam,
      final LocationGeocoderModule locationGeocoderModuleParam,
      final SCApiModule sCApiModuleParam) {
    // All wiring is delegated to initialize(). The provider fields are not final and are set only
    // there.
    initialize(appModuleParam, calCardProviderModuleParam, israCardProviderModuleParam,
        americanExpressProviderModuleParam, newLeumiCardProviderModuleParam,
        locationGeocoderModuleParam, sCApiModuleParam);
  }

  /**
   * Each statement passes provider fields that were assigned above it, because create() receives a
   * field's current value rather than a reference to the field. Moving a statement above one it
   * depends on would pass null into create(). For example, hawkWrapperProvider is set before the
   * prefs providers that take it, and those are set before hawkIssueResolverProvider.
   * DoubleCheck.provider() wraps a factory so that the first get() builds the object and later
   * calls, from any thread, return that same object. Unwrapped factories build a new value on
   * every get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final CalCardProviderModule calCardProviderModuleParam,
      final IsraCardProviderModule israCardProviderModuleParam,
      final AmericanExpressProviderModule americanExpressProviderModuleParam,
      final NewLeumiCardProviderModule newLeumiCardProviderModuleParam,
      final LocationGeocoderModule locationGeocoderModuleParam,
      final SCApiModule sCApiModuleParam) {
    // Assigned first because most of the factories below take this provider.
    this.providesApplicationContextProvider = DoubleCheck
        .provider(AppModule_ProvidesApplicationContextFactory.create(appModuleParam));
    // Builds the Isra Card URL, then the REST service from that URL. The service also takes the
    // application Context.
    this.israCardApiUrlProvider = IsraCardProviderModule_ProvideIsraCardApiUrlFactory
        .create(israCardProviderModuleParam);
    this.provideIsraCardRestServiceProvider = IsraCardProviderModule_ProvideIsraCardRestServiceFactory
        .create(israCardProviderModuleParam, israCardApiUrlProvider,
            providesApplicationContextProvider);
    this.americanExpressApiUrlProvider = AmericanExpressProviderModule_ProvideAmericanExpressApiUrlFactory
        .create(americanExpressProviderModuleParam);
    // The same pattern of module, URL provider and Context repeats here for American Express, next
    // for New Leumi Card, and further down for Cal.
    this.provideAmericanExpressRestServiceProvider = AmericanExpressProviderModule_ProvideAmericanExpressRestServiceFactory
        .create(americanExpressProviderModuleParam, americanExpressApiUrlProvider,
            providesApplicationContextProvider);
    this.newLeumiCardApiUrlProvider = NewLeumiCardProviderModule_ProvideNewLeumiCardApiUrlFactory
        .create(newLeumiCardProviderModuleParam);
    this.provideNewLeumiCardRestServiceProvider = NewLeumiCardProviderModule_ProvideNewLeumiCardRestServiceFactory
        .create(newLeumiCardProviderModuleParam, newLeumiCardApiUrlProvider,
            providesApplicationContextProvider);
    // The geocoding service takes only its module and the Context. It feeds LocationGeocoder near
    // the end of this method.
    this.provideGoogleGeocodingApiServiceProvider = LocationGeocoderModule_ProvideGoogleGeocodingApiServiceFactory
        .create(locationGeocoderModuleParam, providesApplicationContextProvider);
    // One HawkWrapper exists per component. It must be wired before the prefs providers below,
    // which all take it.
    this.hawkWrapperProvider = DoubleCheck
        .provider(HawkWrapper_Factory.create(providesApplicationContextProvider));
    // AnalyticsHelper takes these prefs, so they are wired before it.
    this.analyticsPrefsProvider = DoubleCheck
        .provider(AnalyticsPrefs_Factory.create(hawkWrapperProvider));
    this.analyticsHelperProvider = DoubleCheck.provider(
        AnalyticsHelper_Factory.create(providesApplicationContextProvider, analyticsPrefsProvider));
    // CCManagerPrefs, UserPrefs, SCPrefs, UDIDHelper and NLCPrefs each receive the shared
    // hawkWrapperProvider. HawkIssueResolver, the card providers and the managers further down
    // need them.
    this.cCManagerPrefsProvider = DoubleCheck
        .provider(CCManagerPrefs_Factory.create(hawkWrapperProvider));
    this.userPrefsProvider = DoubleCheck.provider(UserPrefs_Factory.create(hawkWrapperProvider));
    this.scPrefsProvider = DoubleCheck.provider(SCPrefs_Factory.create(hawkWrapperProvider));
    this.uDIDHelperProvider = DoubleCheck.provider(UDIDHelper_Factory.create(hawkWrapperProvider));
    this.nLCPrefsProvider = DoubleCheck.provider(NLCPrefs_Factory.create(hawkWrapperProvider));
    // Wired last among the storage pieces because it takes the wrapper and all six providers built
    // on it.
    this.hawkIssueResolverProvider = DoubleCheck
        .provider(HawkIssueResolver_Factory.create(hawkWrapperProvider, cCManagerPrefsProvider,
            userPrefsProvider, scPrefsProvider, uDIDHelperProvider, nLCPrefsProvider,
            analyticsPrefsProvider));
    // The Cal wiring sits after UDIDHelper because CalCardProvider also needs uDIDHelperProvider.
    this.providesCalApiUrlProvider = CalCardProviderModule_ProvidesCalApiUrlFactory
        .create(calCardProviderModuleParam);
    this.provideCalRestServiceProvider = CalCardProviderModule_ProvideCalRestServiceFactory
        .create(calCardProviderModuleParam, providesCalApiUrlProvider,
            providesApplicationContextProvider);
    // The card providers are plain factories, so a new one is made on each get().
    this.calCardProvider = CalCardProvider_Factory.create(provideCalRestServiceProvider,
        uDIDHelperProvider);
    this.israCardProvider = IsraCardProvider_Factory.create(provideIsraCardRestServiceProvider);
    this.americanExpressProvider = AmericanExpressProvider_Factory
        .create(provideAmericanExpressRestServiceProvider);
    // NLCProviderCache_Factory.create() is passed inline and not kept in a field. Because it is
    // not memoized, each get() on it yields its own cache.
    this.newLeumiCardProvider = NewLeumiCardProvider_Factory
        .create(provideNewLeumiCardRestServiceProvider, nLCPrefsProvider, NLCProviderCache_Factory.create());
    // Memoized collector of the four card providers. CCManager is its only reader.
    this.cardProviderFactoryProvider = DoubleCheck
        .provider(CardProviderFactory_Factory.create(calCardProvider, israCardProvider,
            americanExpressProvider, newLeumiCardProvider));
    // The migrator takes no inputs. It must be wired before SCDataStore, which takes it.
    this.sCDataStoreMigratorProvider = DoubleCheck
        .provider(SCDataStoreMigrator_Factory.create());
    this.sCDataStoreProvider = DoubleCheck
        .provider(SCDataStore_Factory.create(sCDataStoreMigratorProvider));
    // UserData takes no inputs. It is shared by CCManager and by several screens and services
    // below.
    this.userDataProvider = DoubleCheck.provider(UserData_Factory.create());
    // CCManager takes Context, its prefs, CardProviderFactory, the data store, UserData and
    // AnalyticsHelper, so it is placed after all of them. Example: when injectMainActivityMembers
    // calls get() on this provider, any of those not yet built are created first. That means
    // HawkWrapper, CCManagerPrefs, CardProviderFactory, SCDataStore with its migrator, UserData,
    // and AnalyticsHelper with its prefs.
    this.cCManagerProvider = DoubleCheck
        .provider(CCManager_Factory.create(providesApplicationContextProvider, cCManagerPrefsProvider, cardProviderFactoryProvider, sCDataStoreProvider, userDataProvider, analyticsHelperProvider));
    // Unlike the other prefs holders, StartupDialogsPrefs takes the Context rather than
    // HawkWrapper.
    this.startupDialogsPrefsProvider = DoubleCheck
        .provider(StartupDialogsPrefs_Factory.create(providesApplicationContextProvider));
    // SC base URL from SCApiModule. build() requires that module to be set, so it is never a
    // default instance.
    this.providesCalApiUrlProvider2 = SCApiModule_ProvidesCalApiUrlFactory.create(sCApiModuleParam);
    // The version handler is memoized and takes no inputs. The SC REST service below receives it.
    this.sCUnsupportedVersionHandlerProvider = DoubleCheck
        .provider(SCUnsupportedVersionHandler_Factory.create());
    this.provideSCRestServiceProvider = SCApiModule_ProvideSCRestServiceFactory.create(sCApiModuleParam,
        providesCalApiUrlProvider2, sCUnsupportedVersionHandlerProvider);
    // SCApiService combines the REST interface with SCPrefs. Because it is memoized, every manager
    // below that takes it gets the same instance.
    this.sCApiServiceProvider = DoubleCheck
        .provider(SCApiService_Factory.create(provideSCRestServiceProvider, scPrefsProvider));
    // OffersManager is wired before StartupDialogsHelper because the helper takes it.
    this.offersManagerProvider = DoubleCheck.provider(OffersManager_Factory
        .create(providesApplicationContextProvider, sCApiServiceProvider, scPrefsProvider,
            analyticsHelperProvider));
    this.startupDialogsHelperProvider = DoubleCheck.provider(StartupDialogsHelper_Factory
        .create(startupDialogsPrefsProvider, analyticsHelperProvider, offersManagerProvider));
    // TimeProvider feeds PurchasesManager, which in turn feeds SubscriptionManager, and these
    // statements keep that order.
    this.timeProvider = DoubleCheck.provider(TimeProvider_Factory.create());
    this.purchasesManagerProvider = DoubleCheck
        .provider(PurchasesManager_Factory.create(providesApplicationContextProvider, timeProvider));
    this.subscriptionManagerProvider = DoubleCheck
        .provider(SubscriptionManager_Factory.create(purchasesManagerProvider, sCApiServiceProvider));
    // ErrorHelper needs nothing. getInstance() supplies its factory, and DoubleCheck still keeps a
    // single ErrorHelper.
    this.errorHelperProvider = DoubleCheck.provider(ErrorHelper_Factory.getInstance());
    // CategoriesManager and BenefitsManager both need SCApiService and AnalyticsHelper, which are
    // assigned above. BenefitsManager also takes UserPrefs.
    this.categoriesManagerProvider = DoubleCheck
        .provider(CategoriesManager_Factory.create(sCApiServiceProvider, providesApplicationContextProvider, analyticsHelperProvider));
    this.benefitsManagerProvider = DoubleCheck.provider(BenefitsManager_Factory.create(
        providesApplicationContextProvider, sCApiServiceProvider, analyticsHelperProvider, userPrefsProvider));
    // LocationGeocoder is the only consumer of the geocoding service provider set near the top.
    this.locationGeocoderProvider = DoubleCheck.provider(
        LocationGeocoder_Factory.create(provideGoogleGeocodingApiServiceProvider));
    // SyncManager needs CCManager and SCApiService, both of which are assigned above.
    this.syncManagerProvider = DoubleCheck.provider(SyncManager_Factory
        .create(scPrefsProvider, cCManagerProvider, sCApiServiceProvider, providesApplicationContextProvider));
    // Needs SyncManager and SubscriptionManager, so it cannot move above either of them.
    this.transactionsNotificationWorkerProvider = DoubleCheck.provider(
        TransactionsNotificationWorker_Factory.create(providesApplicationContextProvider,
            cCManagerProvider, userPrefsProvider, analyticsHelperProvider, syncManagerProvider, subscriptionManagerProvider));
    // MerchantsManager needs only SCApiService. It is injected into OfferDialogFragment and
    // nowhere else.
    this.merchantsManagerProvider = DoubleCheck
        .provider(MerchantsManager_Factory.create(sCApiServiceProvider));
  }

  @Override
  public void injectSafeChargeApplication(SafeChargeApplication application) {
    // The public entry points discard the instance the helper returns. Injection works as a side
    // effect on the object passed in.
    injectSafeChargeApplicationMembers(application);
  }

  /**
   * Gives the application its AnalyticsHelper and HawkIssueResolver. The resolver's first get()
   * can build HawkWrapper and the prefs holders it depends on.
   */
  private SafeChargeApplication injectSafeChargeApplicationMembers(
      SafeChargeApplication instance) {
    SafeChargeApplication_MembersInjector.injectMAnalyticsHelper(instance, analyticsHelperProvider.get());
    SafeChargeApplication_MembersInjector.injectMHawkIssueResolver(instance, hawkIssueResolverProvider.get());
    return instance;
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    injectMainActivityMembers(activity);
  }

  /**
   * The order of these get() calls only decides which singletons are created first, since a get()
   * builds whatever it depends on before returning. StartupDialogsHelper here brings OffersManager
   * and SCApiService with it, and the later get() calls for those return the same instances.
   */
  private MainActivity injectMainActivityMembers(MainActivity instance) {
    MainActivity_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    MainActivity_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    MainActivity_MembersInjector.injectUserData(instance, userDataProvider.get());
    MainActivity_MembersInjector.injectStartupDialogsHelper(instance, startupDialogsHelperProvider.get());
    MainActivity_MembersInjector.injectApiService(instance, sCApiServiceProvider.get());
    MainActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    MainActivity_MembersInjector.injectOffersManager(instance, offersManagerProvider.get());
    MainActivity_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    return instance;
  }

  @Override
  public void injectCardFragment(CardFragment fragment) {
    injectCardFragmentMembers(fragment);
  }

  /**
   * Only ErrorHelper is injected here. CardFragment receives no manager from this component.
   */
  private CardFragment injectCardFragmentMembers(CardFragment instance) {
    CardFragment_MembersInjector.injectErrorHelper(instance, errorHelperProvider.get());
    return instance;
  }

  @Override
  public void injectWhatsNewExportDialog(WhatsNewExportDialog dialog) {
    injectWhatsNewExportDialogMembers(dialog);
  }

  /**
   * Receives only the shared AnalyticsHelper.
   */
  private WhatsNewExportDialog injectWhatsNewExportDialogMembers(WhatsNewExportDialog instance) {
    WhatsNewExportDialog_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectRateUsDialogFragment(RateUsDialogFragment fragment) {
    injectRateUsDialogFragmentMembers(fragment);
  }

  /**
   * Receives StartupDialogsPrefs directly: the same instance that StartupDialogsHelper was built
   * with.
   */
  private RateUsDialogFragment injectRateUsDialogFragmentMembers(RateUsDialogFragment instance) {
    RateUsDialogFragment_MembersInjector.injectStartupPrefs(instance, startupDialogsPrefsProvider.get());
    RateUsDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectChooseClubsActivity(ChooseClubsActivity activity) {
    injectChooseClubsActivityMembers(activity);
  }

  /**
   * BenefitsManager is fetched first. Because it needs UserPrefs, it creates that if needed, and
   * userPrefsProvider.get() below then returns the same instance.
   */
  private ChooseClubsActivity injectChooseClubsActivityMembers(ChooseClubsActivity instance) {
    ChooseClubsActivity_MembersInjector.injectBenefitsManager(instance, benefitsManagerProvider.get());
    ChooseClubsActivity_MembersInjector.injectApiService(instance, sCApiServiceProvider.get());
    ChooseClubsActivity_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    ChooseClubsActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    ChooseClubsActivity_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    return instance;
  }

  @Override
  public void injectEditCardsDisplayActivity(EditCardsDisplayActivity activity) {
    injectEditCardsDisplayActivityMembers(activity);
  }

  private EditCardsDisplayActivity injectEditCardsDisplayActivityMembers(
      EditCardsDisplayActivity instance) {
    // Gets the shared CCManager and UserPrefs, so changes made here are visible to other screens
    // holding the same instances.
    EditCardsDisplayActivity_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    EditCardsDisplayActivity_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    EditCardsDisplayActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectWorkerService(WorkerService service) {
    injectWorkerServiceMembers(service);
  }

  /**
   * This service receives UserData, AnalyticsHelper and SCApiService, but no CCManager.
   */
  private WorkerService injectWorkerServiceMembers(WorkerService instance) {
    WorkerService_MembersInjector.injectUserData(instance, userDataProvider.get());
    WorkerService_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    WorkerService_MembersInjector.injectApiService(instance, sCApiServiceProvider.get());
    return instance;
  }

  @Override
  public void injectTransactionsFragment(TransactionsFragment fragment) {
    injectTransactionsFragmentMembers(fragment);
  }

  /**
   * CategoriesManager's first get() needs SCApiService, and so also SCPrefs and the SC REST
   * service, unless another target already built them.
   */
  private TransactionsFragment injectTransactionsFragmentMembers(TransactionsFragment instance) {
    TransactionsFragment_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    TransactionsFragment_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    TransactionsFragment_MembersInjector.injectUserData(instance, userDataProvider.get());
    TransactionsFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    TransactionsFragment_MembersInjector.injectErrorHelper(instance, errorHelperProvider.get());
    TransactionsFragment_MembersInjector.injectCategoriesManager(instance, categoriesManagerProvider.get());
    return instance;
  }

  @Override
  public void injectFilterSortDialogFragment(FilterSortDialogFragment fragment) {
    injectFilterSortDialogFragmentMembers(fragment);
  }

  private FilterSortDialogFragment injectFilterSortDialogFragmentMembers(
      FilterSortDialogFragment instance) {
    // Receives only the shared AnalyticsHelper.
    FilterSortDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectNewAccountActivity(NewAccountActivity activity) {
    injectNewAccountActivityMembers(activity);
  }

  /**
   * Gets CCManager, whose first get() builds the card-provider chain down to the REST services.
   */
  private NewAccountActivity injectNewAccountActivityMembers(NewAccountActivity instance) {
    NewAccountActivity_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    NewAccountActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectSmsConfirmActivity(SmsConfirmActivity activity) {
    injectSmsConfirmActivityMembers(activity);
  }

  /**
   * Same CCManager and AnalyticsHelper as NewAccountActivity, plus ErrorHelper.
   */
  private SmsConfirmActivity injectSmsConfirmActivityMembers(SmsConfirmActivity instance) {
    SmsConfirmActivity_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    SmsConfirmActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    SmsConfirmActivity_MembersInjector.injectErrorHelper(instance, errorHelperProvider.get());
    return instance;
  }

  @Override
  public void injectTransactionDetailsActivity(TransactionDetailsActivity activity) {
    injectTransactionDetailsActivityMembers(activity);
  }

  private TransactionDetailsActivity injectTransactionDetailsActivityMembers(
      TransactionDetailsActivity instance) {
    // Besides CCManager, this activity is the only target that receives LocationGeocoder, so that
    // object is first built here.
    TransactionDetailsActivity_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    TransactionDetailsActivity_MembersInjector.injectLocationGeocoder(instance, locationGeocoderProvider.get());
    TransactionDetailsActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    TransactionDetailsActivity_MembersInjector.injectErrorHelper(instance, errorHelperProvider.get());
    return instance;
  }

  @Override
  public void injectSettingsActivity(SettingsActivity activity) {
    injectSettingsActivityMembers(activity);
  }

  /**
   * Shares CCManager, BenefitsManager, UserPrefs and SubscriptionManager with the other screens
   * that receive them.
   */
  private SettingsActivity injectSettingsActivityMembers(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    SettingsActivity_MembersInjector.injectBenefitsManager(instance, benefitsManagerProvider.get());
    SettingsActivity_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    SettingsActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    SettingsActivity_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    return instance;
  }

  @Override
  public void injectExportActivity(ExportActivity activity) {
    injectExportActivityMembers(activity);
  }

  /**
   * Gets CCManager, ErrorHelper, UserPrefs and AnalyticsHelper. ExportPreviewActivity receives
   * these same instances too.
   */
  private ExportActivity injectExportActivityMembers(ExportActivity instance) {
    ExportActivity_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    ExportActivity_MembersInjector.injectErrorHelper(instance, errorHelperProvider.get());
    ExportActivity_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    ExportActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectOfferDialogFragment(OfferDialogFragment fragment) {
    injectOfferDialogFragmentMembers(fragment);
  }

  /**
   * This is the only place MerchantsManager is injected, so its first get() happens here.
   */
  private OfferDialogFragment injectOfferDialogFragmentMembers(OfferDialogFragment instance) {
    OfferDialogFragment_MembersInjector.injectOffersManager(instance, offersManagerProvider.get());
    OfferDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    OfferDialogFragment_MembersInjector.injectMerchantsManager(instance, merchantsManagerProvider.get());
    OfferDialogFragment_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    return instance;
  }

  @Override
  public void injectShareWithFriendsDialogFragment(ShareWithFriendsDialogFragment fragment) {
    injectShareWithFriendsDialogFragmentMembers(fragment);
  }

  private ShareWithFriendsDialogFragment injectShareWithFriendsDialogFragmentMembers(
      ShareWithFriendsDialogFragment instance) {
    // The injector's prefs member receives StartupDialogsPrefs, not SCPrefs.
    ShareWithFriendsDialogFragment_MembersInjector.injectPrefs(instance, startupDialogsPrefsProvider.get());
    ShareWithFriendsDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectOffersInboxFragment(OffersInboxFragment fragment) {
    injectOffersInboxFragmentMembers(fragment);
  }

  /**
   * The inbox and archive fragments receive the same OffersManager instance.
   */
  private OffersInboxFragment injectOffersInboxFragmentMembers(OffersInboxFragment instance) {
    OffersInboxFragment_MembersInjector.injectOffersManager(instance, offersManagerProvider.get());
    OffersInboxFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectOffersArchiveFragment(OffersArchiveFragment fragment) {
    injectOffersArchiveFragmentMembers(fragment);
  }

  private OffersArchiveFragment injectOffersArchiveFragmentMembers(OffersArchiveFragment instance) {
    OffersArchiveFragment_MembersInjector.injectOffersManager(instance, offersManagerProvider.get());
    OffersArchiveFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectOfferConfirmDialogFragment(OfferConfirmDialogFragment fragment) {
    injectOfferConfirmDialogFragmentMembers(fragment);
  }

  /**
   * Receives SCPrefs directly: the same instance SCApiService and OffersManager were built with.
   */
  private OfferConfirmDialogFragment injectOfferConfirmDialogFragmentMembers(
      OfferConfirmDialogFragment instance) {
    OfferConfirmDialogFragment_MembersInjector.injectOffersManager(instance, offersManagerProvider.get());
    OfferConfirmDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    OfferConfirmDialogFragment_MembersInjector.injectApiService(instance, sCApiServiceProvider.get());
    OfferConfirmDialogFragment_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    OfferConfirmDialogFragment_MembersInjector.injectPrefs(instance, scPrefsProvider.get());
    return instance;
  }

  @Override
  public void injectShareDialogFragment(ShareDialogFragment fragment) {
    injectShareDialogFragmentMembers(fragment);
  }

  /**
   * Receives only the shared AnalyticsHelper.
   */
  private ShareDialogFragment injectShareDialogFragmentMembers(ShareDialogFragment instance) {
    ShareDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectChooseProviderActivity(ChooseProviderActivity activity) {
    injectChooseProviderActivityMembers(activity);
  }

  /**
   * Gets CCManager and AnalyticsHelper.
   */
  private ChooseProviderActivity injectChooseProviderActivityMembers(
      ChooseProviderActivity instance) {
    ChooseProviderActivity_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    ChooseProviderActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectBenefitsListFragment(BenefitsListFragment fragment) {
    injectBenefitsListFragmentMembers(fragment);
  }

  /**
   * The injector method is named injectAnalytics, but the value is still the shared
   * AnalyticsHelper.
   */
  private BenefitsListFragment injectBenefitsListFragmentMembers(BenefitsListFragment instance) {
    BenefitsListFragment_MembersInjector.injectBenefitsManager(instance, benefitsManagerProvider.get());
    BenefitsListFragment_MembersInjector.injectAnalytics(instance, analyticsHelperProvider.get());
    BenefitsListFragment_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    return instance;
  }

  @Override
  public void injectAboutActivity(AboutActivity activity) {
    injectAboutActivityMembers(activity);
  }

  /**
   * AboutActivity, NewVersionActivity, CategorySelectDialogFragment, AboutMenuActivity and
   * TroubleshootingActivity each receive only AnalyticsHelper.
   */
  private AboutActivity injectAboutActivityMembers(AboutActivity instance) {
    AboutActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectNewVersionActivity(NewVersionActivity activity) {
    injectNewVersionActivityMembers(activity);
  }

  private NewVersionActivity injectNewVersionActivityMembers(NewVersionActivity instance) {
    NewVersionActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectCategorySelectDialogFragment(CategorySelectDialogFragment fragment) {
    injectCategorySelectDialogFragmentMembers(fragment);
  }

  private CategorySelectDialogFragment injectCategorySelectDialogFragmentMembers(
      CategorySelectDialogFragment instance) {
    CategorySelectDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectAboutMenuActivity(AboutMenuActivity activity) {
    injectAboutMenuActivityMembers(activity);
  }

  private AboutMenuActivity injectAboutMenuActivityMembers(AboutMenuActivity instance) {
    AboutMenuActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectExportPreviewActivity(ExportPreviewActivity activity) {
    injectExportPreviewActivityMembers(activity);
  }

  /**
   * The PurchasesManager here is the same instance SubscriptionManager was built with.
   * CategoriesManager and UserData are shared with TransactionsFragment and PieChartFragment.
   */
  private ExportPreviewActivity injectExportPreviewActivityMembers(ExportPreviewActivity instance) {
    ExportPreviewActivity_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    ExportPreviewActivity_MembersInjector.injectErrorHelper(instance, errorHelperProvider.get());
    ExportPreviewActivity_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    ExportPreviewActivity_MembersInjector.injectUserData(instance, userDataProvider.get());
    ExportPreviewActivity_MembersInjector.injectCategoriesManager(instance, categoriesManagerProvider.get());
    ExportPreviewActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    ExportPreviewActivity_MembersInjector.injectPurchasesManager(instance, purchasesManagerProvider.get());
    return instance;
  }

  @Override
  public void injectSubscriptionActivity(SubscriptionActivity activity) {
    injectSubscriptionActivityMembers(activity);
  }

  /**
   * Gets SubscriptionManager and PurchasesManager. If SubscriptionManager is fetched first,
   * PurchasesManager already exists by the next call.
   */
  private SubscriptionActivity injectSubscriptionActivityMembers(SubscriptionActivity instance) {
    SubscriptionActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    SubscriptionActivity_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    SubscriptionActivity_MembersInjector.injectPurchasesManager(instance, purchasesManagerProvider.get());
    return instance;
  }

  @Override
  public void injectPieChartFragment(PieChartFragment fragment) {
    injectPieChartFragmentMembers(fragment);
  }

  /**
   * Gets the same CategoriesManager, UserData, CCManager, ErrorHelper and AnalyticsHelper as the
   * transaction screens.
   */
  private PieChartFragment injectPieChartFragmentMembers(PieChartFragment instance) {
    PieChartFragment_MembersInjector.injectCategoriesManager(instance, categoriesManagerProvider.get());
    PieChartFragment_MembersInjector.injectUserData(instance, userDataProvider.get());
    PieChartFragment_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    PieChartFragment_MembersInjector.injectErrorHelper(instance, errorHelperProvider.get());
    PieChartFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectTroubleshootingActivity(TroubleshootingActivity activity) {
    injectTroubleshootingActivityMembers(activity);
  }

  private TroubleshootingActivity injectTroubleshootingActivityMembers(
      TroubleshootingActivity instance) {
    TroubleshootingActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectSCFirebaseMessagingService(SCFirebaseMessagingService service) {
    injectSCFirebaseMessagingServiceMembers(service);
  }

  /**
   * A service can be injected without any activity having run. In that case these get() calls
   * build SCApiService, OffersManager and CCManager if they do not already exist.
   */
  private SCFirebaseMessagingService injectSCFirebaseMessagingServiceMembers(
      SCFirebaseMessagingService instance) {
    SCFirebaseMessagingService_MembersInjector.injectApiService(instance, sCApiServiceProvider.get());
    SCFirebaseMessagingService_MembersInjector.injectOffersManager(instance, offersManagerProvider.get());
    SCFirebaseMessagingService_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    SCFirebaseMessagingService_MembersInjector.injectPrefs(instance, scPrefsProvider.get());
    return instance;
  }

  @Override
  public void injectTransactionNotificationJob(TransactionNotificationJob job) {
    injectTransactionNotificationJobMembers(job);
  }

  /**
   * The worker is fetched first. Because it is built with CCManager and AnalyticsHelper, the later
   * get() calls for those return the same instances.
   */
  private TransactionNotificationJob injectTransactionNotificationJobMembers(
      TransactionNotificationJob instance) {
    TransactionNotificationJob_MembersInjector.injectWorker(instance, transactionsNotificationWorkerProvider.get());
    TransactionNotificationJob_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    TransactionNotificationJob_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    return instance;
  }

  @Override
  public void injectRescheduleGcmTaskService(RescheduleGcmTaskService service) {
    injectRescheduleGcmTaskServiceMembers(service);
  }

  private RescheduleGcmTaskService injectRescheduleGcmTaskServiceMembers(
      RescheduleGcmTaskService instance) {
    // Only CCManager is injected into this service.
    RescheduleGcmTaskService_MembersInjector.injectCcManager(instance, cCManagerProvider.get());
    return instance;
  }

  @Override
  public void injectSCOffersJob(SCOffersJob job) {
    injectSCOffersJobMembers(job);
  }

  /**
   * Gets the shared OffersManager and AnalyticsHelper.
   */
  private SCOffersJob injectSCOffersJobMembers(SCOffersJob instance) {
    SCOffersJob_MembersInjector.injectOffersManager(instance, offersManagerProvider.get());
    SCOffersJob_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  @Override
  public void injectSCSyncJob(SCSyncJob job) {
    injectSCSyncJobMembers(job);
  }

  /**
   * SyncManager's first get() needs SCPrefs, CCManager, SCApiService and the Context, so it can
   * build much of the graph.
   */
  private SCSyncJob injectSCSyncJobMembers(SCSyncJob instance) {
    SCSyncJob_MembersInjector.injectSyncManager(instance, syncManagerProvider.get());
    SCSyncJob_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    return instance;
  }

  /**
   * Returns a new Builder with no modules set. Call the setters, then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the modules until build(). IsraCardProviderModule and NewLeumiCardProviderModule have no
   * setter, so build() always creates them with their no-argument constructors.
   */
  public static final class Builder {
    private AppModule appModule;

    private CalCardProviderModule calCardProviderModule;

    private IsraCardProviderModule israCardProviderModule;

    private AmericanExpressProviderModule americanExpressProviderModule;

    private NewLeumiCardProviderModule newLeumiCardProviderModule;

    private LocationGeocoderModule locationGeocoderModule;

    private SCApiModule sCApiModule;

    private Builder() {
    }

    /**
     * AppModule and SCApiModule must be set, or Preconditions.checkBuilderRequirement throws. The
     * AppModule check runs before any default is created. The other five modules fall back to new
     * instances that are stored back into the builder, so a second build() reuses those module
     * objects while creating a new component with its own singletons. Example:
     * builder().setAppModule(a).setSCApiModule(s).build() gets new Cal, Isra Card, American
     * Express, New Leumi Card and geocoder modules.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (calCardProviderModule == null) {
        this.calCardProviderModule = new CalCardProviderModule();
      }
      if (israCardProviderModule == null) {
        this.israCardProviderModule = new IsraCardProviderModule();
      }
      if (americanExpressProviderModule == null) {
        this.americanExpressProviderModule = new AmericanExpressProviderModule();
      }
      if (newLeumiCardProviderModule == null) {
        this.newLeumiCardProviderModule = new NewLeumiCardProviderModule();
      }
      if (locationGeocoderModule == null) {
        this.locationGeocoderModule = new LocationGeocoderModule();
      }
      Preconditions.checkBuilderRequirement(sCApiModule, SCApiModule.class);
      return new DaggerApplicationComponent(appModule, calCardProviderModule, israCardProviderModule, americanExpressProviderModule, newLeumiCardProviderModule, locationGeocoderModule, sCApiModule);
    }

    /**
     * checkNotNull rejects null with a NullPointerException, so a module cannot be cleared once
     * set. A second call replaces the first. Returns this for chaining.
     */
    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional. Without it, build() uses a new CalCardProviderModule.
     */
    public Builder setCalCardProviderModule(CalCardProviderModule calCardProviderModule) {
      this.calCardProviderModule = Preconditions.checkNotNull(calCardProviderModule);
      return this;
    }

    /**
     * Optional. Without it, build() uses a new AmericanExpressProviderModule.
     */
    public Builder setAmericanExpressProviderModule(
        AmericanExpressProviderModule americanExpressProviderModule) {
      this.americanExpressProviderModule = Preconditions.checkNotNull(americanExpressProviderModule);
      return this;
    }

    // The module is only checked for null; it is not kept.
    @Deprecated
    public Builder setLeumiCardProviderModule(LeumiCardProviderModule leumiCardProviderModule) {
      // The component constructor takes no LeumiCardProviderModule, so this call leaves build()
      // unaffected.
      Preconditions.checkNotNull(leumiCardProviderModule);
      return this;
    }

    /**
     * Optional. Without it, build() uses a new LocationGeocoderModule.
     */
    public Builder setLocationGeocoderModule(LocationGeocoderModule locationGeocoderModule) {
      this.locationGeocoderModule = Preconditions.checkNotNull(locationGeocoderModule);
      return this;
    }

    /**
     * Required. build() throws if this was never called.
     */
    public Builder setSCApiModule(SCApiModule sCApiModule) {
      this.sCApiModule = Preconditions.checkNotNull(sCApiModule);
      return this;
    }
  }
}
