/*
 * Wires the release updater app's object graph with Dagger provider objects and fills the
 * Application's fields from it. The Builder collects five module instances, filling in defaults
 * where none were set. The private constructor hands them to initialize, which assigns one
 * Provider field per binding in dependency order. inject(application) then reads those providers.
 * Providers wrapped in DoubleCheck hand out one shared instance for the life of the component;
 * unwrapped ones go back to their factory on every get. Activities, fragments, services and
 * receivers are injected through a DispatchingAndroidInjector whose map points at nested
 * subcomponent factories, and those subcomponents read the enclosing component's providers.
 */
package com.stripe.updater.dagger.component;

import android.app.Application;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.bbpos.CustServiceManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import androidx.lifecycle.ViewModelProvider;

import com.stripe.core.bbpos.BBPOSPlatformDeviceInfo;
import com.stripe.core.bbpos.BBPOSPlatformDeviceInfo_Factory;
import com.stripe.core.bbpos.dagger.BBPOSModule;
import com.stripe.core.bbpos.dagger.BBPOSModule_ProvideCustServiceManagerFactory;
import com.stripe.core.bbpos.dagger.BBPOSModule_ProvidePlatformDeviceInfoFactory;
import com.stripe.core.client.dagger.HttpClientModule;
import com.stripe.core.client.dagger.HttpClientModule_ProvideHttpClientFactory;
import com.stripe.core.connectivity.ConnectivityRepository;
import com.stripe.core.connectivity.ConnectivityRepository_Factory;
import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.crpcclient.dagger.CrpcClientModule;
import com.stripe.core.crpcclient.dagger.CrpcClientModule_ProvideVersionInfoPbFactory;
import com.stripe.core.crpcclient.dagger.WardenModule;
import com.stripe.core.crpcclient.dagger.WardenModule_ProvideCrpcClientFactory;
import com.stripe.core.crpcclient.dagger.WardenModule_ProvideServiceUrlFactory;
import com.stripe.core.crpcclient.dagger.WardenModule_ProvideWardenApiFactory;
import com.stripe.core.dagger.modules.ApplicationModule;
import com.stripe.core.dagger.modules.ApplicationModule_ProvideApplicationFactory;
import com.stripe.core.dagger.modules.ApplicationModule_ProvideContextFactory;
import com.stripe.core.dagger.modules.SystemServiceModule;
import com.stripe.core.dagger.modules.SystemServiceModule_ProvideConnectivityManagerFactory;
import com.stripe.core.dagger.modules.SystemServiceModule_ProvideDevicePolicyManagerFactory;
import com.stripe.core.dagger.modules.SystemServiceModule_ProvideNotificationManagerFactory;
import com.stripe.core.dagger.modules.SystemServiceModule_ProvidePackageManagerFactory;
import com.stripe.core.device.ApiDeviceInfoProvider;
import com.stripe.core.device.ApiDeviceInfoProvider_Factory;
import com.stripe.core.device.BuildWrapper;
import com.stripe.core.device.BuildWrapper_Factory;
import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.device.DeviceInfoRepository_Factory;
import com.stripe.core.device.PlatformDeviceInfo;
import com.stripe.core.environment.Environment;
import com.stripe.core.environment.dagger.ProdEnvironmentModule;
import com.stripe.core.environment.dagger.ProdEnvironmentModule_ProvideProdEnvironmentFactory;
import com.stripe.core.fragments.BaseFragment_MembersInjector;
import com.stripe.core.power.PowerReceiver;
import com.stripe.core.power.PowerReceiver_Factory;
import com.stripe.core.power.PowerRepository;
import com.stripe.core.power.PowerRepository_Factory;
import com.stripe.core.scheduling.dagger.SchedulingModule;
import com.stripe.core.scheduling.dagger.SchedulingModule_ProvideComputationDispatcherFactory;
import com.stripe.core.scheduling.dagger.SchedulingModule_ProvideIoDispatcherFactory;
import com.stripe.proto.api.warden.WardenApi;
import com.stripe.proto.model.common.CommonModel.VersionInfoPb;
import com.stripe.proto.model.common.CommonModel.VersionInfoPb.ClientType;
import com.stripe.updater.MainActivity;
import com.stripe.updater.MainActivity_MembersInjector;
import com.stripe.updater.StripeReaderUpdaterApplication;
import com.stripe.updater.StripeReaderUpdaterApplication_MembersInjector;
import com.stripe.updater.bbpos.BBPOSDeviceOwnerPlatformAdapter;
import com.stripe.updater.bbpos.BBPOSDeviceOwnerPlatformAdapter_Factory;
import com.stripe.updater.bbpos.dagger.UpdaterBBPOSModule;
import com.stripe.updater.bbpos.dagger.UpdaterBBPOSModule_ProvideDeviceOwnerServicePlatformAdapterFactory;
import com.stripe.updater.controlreceiver.release.ReleaseControlReceiverInitializer;
import com.stripe.updater.controlreceiver.release.ReleaseControlReceiverInitializer_Factory;
import com.stripe.updater.crpcclient.UpdaterCrpcRequestContextProvider;
import com.stripe.updater.crpcclient.UpdaterCrpcRequestContextProvider_Factory;
import com.stripe.updater.crpcclient.dagger.UpdaterCrpcClientModule;
import com.stripe.updater.crpcclient.dagger.UpdaterCrpcClientModule_ProvideClientTypeFactory;
import com.stripe.updater.crpcclient.dagger.UpdaterCrpcClientModule_ProvideCrpcClientRequestContextProviderFactory;
import com.stripe.updater.dagger.modules.ActivityModule_BindMainActivity;
import com.stripe.updater.dagger.modules.MainActivityIntentModule;
import com.stripe.updater.dagger.modules.MainActivityIntentModule_ProvideMainActivityIntentFactory;
import com.stripe.updater.dagger.modules.PersistentPreferredActivityModule;
import com.stripe.updater.dagger.modules.PersistentPreferredActivityModule_ProvidePersistentPreferredActivityComponentNameFactory;
import com.stripe.updater.dagger.modules.UpdaterVersionModule;
import com.stripe.updater.dagger.modules.UpdaterVersionModule_ProvideVersionNameFactory;
import com.stripe.updater.deviceowner.DeviceOwnerService;
import com.stripe.updater.deviceowner.DeviceOwnerService_Factory;
import com.stripe.updater.deviceowner.dagger.DeviceOwnerModule;
import com.stripe.updater.deviceowner.dagger.DeviceOwnerModule_ProvideUpdaterDeviceAdminReceiverComponentNameFactory;
import com.stripe.updater.fragments.dagger.FragmentFactoryModule;
import com.stripe.updater.fragments.dagger.FragmentFactoryModule_ProvideViewModelProviderNewInstanceFactoryFactory;
import com.stripe.updater.fragments.dagger.FragmentModule_BindUpdaterFragment;
import com.stripe.updater.fragments.updater.UpdaterFragment;
import com.stripe.updater.fragments.updater.UpdaterFragment_MembersInjector;
import com.stripe.updater.fragments.updater.UpdaterViewModel;
import com.stripe.updater.fragments.updater.UpdaterViewModel_Factory;
import com.stripe.updater.navigation.NavigationRepository;
import com.stripe.updater.navigation.NavigationRepository_Factory;
import com.stripe.updater.packages.FileLoader;
import com.stripe.updater.packages.InstallManager;
import com.stripe.updater.packages.InstallManager_Factory;
import com.stripe.updater.packages.InternalStorageFileLoader;
import com.stripe.updater.packages.InternalStorageFileLoader_Factory;
import com.stripe.updater.packages.PackageRepository;
import com.stripe.updater.packages.PackageRepository_Factory;
import com.stripe.updater.packages.dagger.PackagesModule;
import com.stripe.updater.packages.dagger.PackagesModule_ProvideFileLoaderFactory;
import com.stripe.updater.packages.dagger.PackagesModule_ProvidePackageInstallerFactory;
import com.stripe.updater.packages.dagger.ReceiversModule_ProvideUninstallBroadcastReceiver;
import com.stripe.updater.packages.receivers.InstallBroadcastReceiver;
import com.stripe.updater.packages.receivers.InstallBroadcastReceiver_Factory;
import com.stripe.updater.packages.receivers.UninstallBroadcastReceiver;
import com.stripe.updater.packages.receivers.UninstallBroadcastReceiver_Factory;
import com.stripe.updater.power.PowerListener;
import com.stripe.updater.power.PowerListener_Factory;
import com.stripe.updater.service.UpdaterService;
import com.stripe.updater.service.UpdaterServiceLauncher;
import com.stripe.updater.service.UpdaterServiceLauncher_Factory;
import com.stripe.updater.service.UpdaterService_MembersInjector;
import com.stripe.updater.service.dagger.UpdaterServiceModule_BindUpdaterService;
import com.stripe.updater.storage.ReaderUpdaterDatabase;
import com.stripe.updater.storage.UpdateDao;
import com.stripe.updater.storage.dagger.RoomModule;
import com.stripe.updater.storage.dagger.RoomModule_ProvideRoomDatabaseFactory;
import com.stripe.updater.storage.dagger.RoomModule_ProvideUpdateDaoFactory;
import com.stripe.updater.updates.CheckAppVersionResponseValidator;
import com.stripe.updater.updates.CheckAppVersionResponseValidator_Factory;
import com.stripe.updater.updates.TarDownloader;
import com.stripe.updater.updates.TarDownloader_Factory;
import com.stripe.updater.updates.TarExtractor;
import com.stripe.updater.updates.TarExtractor_Factory;
import com.stripe.updater.updates.UpdateEntityAssetManager;
import com.stripe.updater.updates.UpdateEntityAssetManager_Factory;
import com.stripe.updater.updates.UpdatesFilePathBuilder;
import com.stripe.updater.updates.UpdatesFilePathBuilder_Factory;
import com.stripe.updater.updates.UpdatesRepository;
import com.stripe.updater.updates.UpdatesRepository_Factory;
import com.stripe.updater.updates.WardenService;
import com.stripe.updater.updates.WardenService_Factory;
import com.stripe.updater.viewmodels.MainViewModel;
import com.stripe.updater.viewmodels.MainViewModel_Factory;
import com.stripe.updater.viewmodels.ViewModelFactory;
import com.stripe.updater.viewmodels.ViewModelFactory_Factory;

import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.AndroidInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import java.util.Collections;
import java.util.Map;

/**
 * Implements ReleaseAppComponent. Outside code reaches it only through builder(), then build(),
 * then inject(application). Every Provider field below is assigned exactly once, inside
 * initialize, which the constructor calls, so each field stays null until construction finishes.
 */
public final class DaggerReleaseAppComponent implements ReleaseAppComponent {
  /**
   * Cached adapter built from the cached CustServiceManager. It is exposed to DeviceOwnerService
   * only through provideDeviceOwnerServicePlatformAdapterProvider, which binds it to the
   * PlatformAdapter interface.
   */
  public Provider<BBPOSDeviceOwnerPlatformAdapter> bBPOSDeviceOwnerPlatformAdapterProvider;

  /**
   * One DeviceOwnerService is shared by the Application, PowerListener, PackageRepository and
   * UpdaterViewModel, because all four read it through this DoubleCheck provider.
   */
  public Provider<DeviceOwnerService> deviceOwnerServiceProvider;

  public Provider<InstallBroadcastReceiver> installBroadcastReceiverProvider;

  public Provider<UninstallBroadcastReceiver> uninstallBroadcastReceiverProvider;

  /**
   * Built from a factory with no inputs, so its instance depends on nothing else in this graph.
   */
  public Provider<ReleaseControlReceiverInitializer> releaseControlReceiverInitializerProvider;

  public Provider<PowerReceiver> powerReceiverProvider;

  public Provider<PowerListener> powerListenerProvider;

  public Provider<UpdaterServiceLauncher> updaterServiceLauncherProvider;

  /**
   * Not wrapped in DoubleCheck, so every get goes back to ApplicationModule. Its only reader in
   * this graph is the PackageManager provider, which is cached, so in practice it is asked once.
   */
  public Provider<Application> provideApplicationProvider;

  /**
   * Holds a single NavigationRepository, so MainViewModel and UpdaterViewModel instances all share
   * one navigation state object.
   */
  public Provider<NavigationRepository> navigationRepositoryProvider;

  /**
   * Unwrapped, so each get builds a fresh MainViewModel around the shared NavigationRepository.
   */
  public Provider<MainViewModel> mainViewModelProvider;

  /**
   * Cached version string with two readers: it fills UpdaterFragment's version name, and together
   * with the client type it is combined into the VersionInfoPb sent with Crpc requests.
   */
  public Provider<String> provideVersionNameProvider;

  public Provider<CheckAppVersionResponseValidator> checkAppVersionResponseValidatorProvider;

  /**
   * One OkHttpClient is shared by TarDownloader and the CrpcClient, so both use the same client
   * instance.
   */
  public Provider<OkHttpClient> provideHttpClientProvider;

  public Provider<TarDownloader> tarDownloaderProvider;

  /**
   * The database must be assigned before provideUpdateDaoProvider, whose factory takes this
   * provider; the DAO is then cached once per component.
   */
  public Provider<ReaderUpdaterDatabase> provideRoomDatabaseProvider;

  public Provider<UpdateDao> provideUpdateDaoProvider;

  public Provider<TarExtractor> tarExtractorProvider;

  public Provider<UpdatesFilePathBuilder> updatesFilePathBuilderProvider;

  public Provider<UpdateEntityAssetManager> updateEntityAssetManagerProvider;

  /**
   * Unwrapped: each get derives the URL again from the cached Environment. It is read once in
   * practice, because the CrpcClient that consumes it is cached.
   */
  public Provider<String> provideServiceUrlProvider;

  public Provider<VersionInfoPb.ClientType> provideClientTypeProvider;

  public Provider<VersionInfoPb> provideVersionInfoPbProvider;

  public Provider<UpdaterCrpcRequestContextProvider> updaterCrpcRequestContextProvider;

  /**
   * The CrpcClient depends on this interface type; the binding below routes it to the cached
   * UpdaterCrpcRequestContextProvider.
   */
  public Provider<CrpcClient.CrpcRequestContextProvider> provideCrpcClientRequestContextProvider;

  public Provider<CrpcClient> provideCrpcClientProvider;

  public Provider<WardenApi> provideWardenApiProvider;

  public Provider<WardenService> wardenServiceProvider;

  public Provider<UpdatesRepository> updatesRepositoryProvider;

  public Provider<PackageRepository> packageRepositoryProvider;

  /**
   * Unwrapped, so each get creates a new UpdaterViewModel. All such instances share the cached
   * repositories and service it is built from.
   */
  public Provider<UpdaterViewModel> updaterViewModelProvider;

  public Provider<ViewModelFactory> viewModelFactoryProvider;

  public Provider<ViewModelProvider.NewInstanceFactory> provideViewModelProviderNewInstanceFactoryProvider;

  public Provider<NotificationManager> provideNotificationManagerProvider;

  /**
   * Unwrapped provider that is read by both UpdaterCrpcRequestContextProvider and WardenService.
   * Each of those cached consumers gets its own ApiDeviceInfoProvider built over the same shared
   * repositories.
   */
  public Provider<ApiDeviceInfoProvider> apiDeviceInfoProvider;

  public Provider<BBPOSPlatformDeviceInfo> bBPOSPlatformDeviceInfoProvider;

  public Provider<BuildWrapper> buildWrapperProvider;

  public Provider<ConnectivityRepository> connectivityRepositoryProvider;

  public Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  public Provider<InstallManager> installManagerProvider;

  public Provider<InternalStorageFileLoader> internalStorageFileLoaderProvider;

  /**
   * This field and the three other SubcomponentFactory providers are the values of the class-keyed
   * injector map. Each get returns a new, stateless factory object.
   */
  public Provider<ActivityModule_BindMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  public Provider<PowerRepository> powerRepositoryProvider;

  public Provider<ConnectivityManager> provideConnectivityManagerProvider;

  /**
   * Unwrapped Context provider. Most bindings in initialize take it, so it is assigned before any
   * of them.
   */
  public Provider<Context> provideContextProvider;

  public Provider<CustServiceManager> provideCustServiceManagerProvider;

  public Provider<DeviceOwnerService.PlatformAdapter> provideDeviceOwnerServicePlatformAdapterProvider;

  public Provider<DevicePolicyManager> provideDevicePolicyManagerProvider;

  public Provider<FileLoader> provideFileLoaderProvider;

  public Provider<Intent> provideMainActivityIntentProvider;

  public Provider<PackageInstaller> providePackageInstallerProvider;

  public Provider<PackageManager> providePackageManagerProvider;

  /**
   * Two ComponentName providers share a type and are told apart only by field.
   * DeviceOwnerService_Factory.create receives the admin-receiver name before the
   * preferred-activity name, and swapping the arguments would swap their roles.
   */
  public Provider<ComponentName> providePersistentPreferredActivityComponentNameProvider;

  /**
   * PlatformDeviceInfo is bound to the BBPOS implementation, which reads build data through
   * BuildWrapper.
   */
  public Provider<PlatformDeviceInfo> providePlatformDeviceInfoProvider;

  public Provider<Environment> provideProdEnvironmentProvider;

  public Provider<ComponentName> provideUpdaterDeviceAdminReceiverComponentNameProvider;

  public Provider<ReceiversModule_ProvideUninstallBroadcastReceiver.UninstallBroadcastReceiverSubcomponent.Factory> uninstallBroadcastReceiverSubcomponentFactoryProvider;

  public Provider<FragmentModule_BindUpdaterFragment.UpdaterFragmentSubcomponent.Factory> updaterFragmentSubcomponentFactoryProvider;

  public Provider<UpdaterServiceModule_BindUpdaterService.UpdaterServiceSubcomponent.Factory> updaterServiceSubcomponentFactoryProvider;

  /**
   * Private: only Builder.build calls this, and it always supplies five non-null modules, because
   * build either rejects a missing module or creates a default one.
   */
  private DaggerReleaseAppComponent(
      ApplicationModule applicationModuleParam, FragmentFactoryModule fragmentFactoryModuleParam,
      MainActivityIntentModule mainActivityIntentModuleParam,
      PersistentPreferredActivityModule persistentPreferredActivityModuleParam,
      RoomModule roomModuleParam) {

    initialize(
        applicationModuleParam, fragmentFactoryModuleParam, mainActivityIntentModuleParam,
        persistentPreferredActivityModuleParam, roomModuleParam);
  }

  /**
   * Starting point for outside callers. The returned Builder holds no modules until its setters
   * run.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new DispatchingAndroidInjector on each call. The only caller is Application
   * injection, which hands the result to the Application.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // The class-keyed map supplies the four subcomponent factories. The empty second map means no
    // string-keyed factories exist, so only the four mapped classes can be injected through this
    // dispatcher.
    return dagger.android.DispatchingAndroidInjector_Factory.<Object>newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.emptyMap());
  }

  /**
   * Maps each injectable Android class to the provider of its subcomponent factory; the dispatcher
   * looks up an object's class in this map to find how to inject it.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The expected size of 4 matches the four puts below, so the map is sized to avoid rehashing.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
    // The cast through raw Provider bridges the gap between each field's specific factory type and
    // Provider<AndroidInjector.Factory<?>>, which Java generics would otherwise reject.
    map.put(MainActivity.class, ((Provider) mainActivitySubcomponentFactoryProvider));
    map.put(UpdaterFragment.class, ((Provider) updaterFragmentSubcomponentFactoryProvider));
    map.put(
        UninstallBroadcastReceiver.class,
        ((Provider) uninstallBroadcastReceiverSubcomponentFactoryProvider));
    map.put(UpdaterService.class, ((Provider) updaterServiceSubcomponentFactoryProvider));
    // The four keys are distinct classes, so the size here is 4 and the caller receives a
    // read-only view rather than the mutable map.
    if (map.size() != 0) {
      return Collections.unmodifiableMap(map);
    }
    return Collections.emptyMap();
  }

  /**
   * Assigns every provider in an order where each factory receives only providers already set. For
   * example, deviceOwnerServiceProvider is assigned after the five providers it takes (device
   * policy manager, platform adapter, two component names, context). Moving a line above one of
   * its inputs would pass a null provider into the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final FragmentFactoryModule fragmentFactoryModuleParam,
      final MainActivityIntentModule mainActivityIntentModuleParam,
      final PersistentPreferredActivityModule persistentPreferredActivityModuleParam,
      final RoomModule roomModuleParam) {
    // The four subcomponent factory providers need no other bindings, so they can be assigned
    // first. Each get returns a new factory.
    this.mainActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_BindMainActivity.MainActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_BindMainActivity.MainActivitySubcomponent.Factory get() {
            return new MainActivitySubcomponentFactory();
          }
        };
    this.updaterFragmentSubcomponentFactoryProvider =
        new Provider<
            FragmentModule_BindUpdaterFragment.UpdaterFragmentSubcomponent.Factory>() {
          @Override
          public FragmentModule_BindUpdaterFragment.UpdaterFragmentSubcomponent.Factory get() {
            return new UpdaterFragmentSubcomponentFactory();
          }
        };
    this.uninstallBroadcastReceiverSubcomponentFactoryProvider =
        new Provider<
            ReceiversModule_ProvideUninstallBroadcastReceiver
                .UninstallBroadcastReceiverSubcomponent.Factory>() {
          @Override
          public ReceiversModule_ProvideUninstallBroadcastReceiver
                  .UninstallBroadcastReceiverSubcomponent.Factory
              get() {
            return new UninstallBroadcastReceiverSubcomponentFactory();
          }
        };
    this.updaterServiceSubcomponentFactoryProvider =
        new Provider<UpdaterServiceModule_BindUpdaterService.UpdaterServiceSubcomponent.Factory>() {
          @Override
          public UpdaterServiceModule_BindUpdaterService.UpdaterServiceSubcomponent.Factory get() {
            return new UpdaterServiceSubcomponentFactory();
          }
        };
    // Assigned before every Context-based binding below, since their factories capture this
    // provider at create time.
    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
    // Bindings wrapped with DoubleCheck.provider are kept apart from the unwrapped ones assigned directly
    // from create, such as provideContextProvider. Changing which set a binding belongs to can
    // change whether callers share one instance. Keep the wrapping as it is unless that is
    // intended.
    this.provideDevicePolicyManagerProvider =
        DoubleCheck.provider(
            SystemServiceModule_ProvideDevicePolicyManagerFactory.create(
                provideContextProvider));
    // This chain runs in order: CustServiceManager, then the BBPOS adapter, then its
    // PlatformAdapter binding. Each step is cached, so the whole chain resolves to one object per
    // step.
    this.provideCustServiceManagerProvider =
        DoubleCheck.provider(
            BBPOSModule_ProvideCustServiceManagerFactory.create(provideContextProvider));
    this.bBPOSDeviceOwnerPlatformAdapterProvider =
        DoubleCheck.provider(
            BBPOSDeviceOwnerPlatformAdapter_Factory.create(provideCustServiceManagerProvider));
    this.provideDeviceOwnerServicePlatformAdapterProvider =
        DoubleCheck.provider(
            UpdaterBBPOSModule_ProvideDeviceOwnerServicePlatformAdapterFactory.create(
                bBPOSDeviceOwnerPlatformAdapterProvider));
    this.provideUpdaterDeviceAdminReceiverComponentNameProvider =
        DoubleCheck.provider(
            DeviceOwnerModule_ProvideUpdaterDeviceAdminReceiverComponentNameFactory.create(
                provideContextProvider));
    this.providePersistentPreferredActivityComponentNameProvider =
        DoubleCheck.provider(
            PersistentPreferredActivityModule_ProvidePersistentPreferredActivityComponentNameFactory
                .create(persistentPreferredActivityModuleParam, provideContextProvider));
    // Cached, so the Application, PowerListener, PackageRepository and UpdaterViewModel all
    // receive the same DeviceOwnerService.
    this.deviceOwnerServiceProvider =
        DoubleCheck.provider(
            DeviceOwnerService_Factory.create(
                provideDevicePolicyManagerProvider,
                provideDeviceOwnerServicePlatformAdapterProvider,
                provideUpdaterDeviceAdminReceiverComponentNameProvider,
                providePersistentPreferredActivityComponentNameProvider,
                provideContextProvider));
    // Assigned just before the PackageManager provider, its only reader here.
    this.provideApplicationProvider =
        ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam);
    this.providePackageManagerProvider =
        DoubleCheck.provider(
            SystemServiceModule_ProvidePackageManagerFactory.create(provideApplicationProvider));
    // These four providers are not cached, but their only reader is the cached InstallManager
    // below, so each is asked once, when the InstallManager is first built.
    this.providePackageInstallerProvider =
        PackagesModule_ProvidePackageInstallerFactory.create(provideContextProvider);
    this.internalStorageFileLoaderProvider =
        InternalStorageFileLoader_Factory.create(provideContextProvider);
    // FileLoader is bound to InternalStorageFileLoader, so InstallManager loads files through
    // internal storage.
    this.provideFileLoaderProvider =
        PackagesModule_ProvideFileLoaderFactory.create(internalStorageFileLoaderProvider);
    this.provideMainActivityIntentProvider =
        MainActivityIntentModule_ProvideMainActivityIntentFactory.create(
            mainActivityIntentModuleParam, provideContextProvider);
    // One InstallManager is shared by the install and uninstall receivers, WardenService and
    // PackageRepository.
    this.installManagerProvider =
        DoubleCheck.provider(
            InstallManager_Factory.create(
                provideContextProvider,
                providePackageManagerProvider,
                providePackageInstallerProvider,
                provideFileLoaderProvider,
                provideMainActivityIntentProvider));
    // Both receivers wrap the same cached InstallManager and are themselves cached, so repeated
    // Application injection hands over the same receiver objects.
    this.installBroadcastReceiverProvider =
        DoubleCheck.provider(
            InstallBroadcastReceiver_Factory.create(installManagerProvider));
    this.uninstallBroadcastReceiverProvider =
        DoubleCheck.provider(
            UninstallBroadcastReceiver_Factory.create(installManagerProvider));
    // Takes no dependencies; caching gives the Application one instance for the life of the
    // component.
    this.releaseControlReceiverInitializerProvider =
        DoubleCheck.provider(ReleaseControlReceiverInitializer_Factory.create());
    // A single PowerRepository feeds both PowerReceiver and PowerListener, so both work on the
    // same power state object.
    this.powerRepositoryProvider =
        DoubleCheck.provider(PowerRepository_Factory.create(provideContextProvider));
    this.powerReceiverProvider =
        DoubleCheck.provider(PowerReceiver_Factory.create(powerRepositoryProvider));
    // Must follow deviceOwnerServiceProvider and powerRepositoryProvider, its two inputs.
    this.powerListenerProvider =
        DoubleCheck.provider(
            PowerListener_Factory.create(deviceOwnerServiceProvider, powerRepositoryProvider));
    this.updaterServiceLauncherProvider =
        DoubleCheck.provider(UpdaterServiceLauncher_Factory.create(provideContextProvider));
    this.navigationRepositoryProvider =
        DoubleCheck.provider(NavigationRepository_Factory.create());
    // Left unwrapped, so each request for a MainViewModel creates a new one. All of them share the
    // cached NavigationRepository.
    this.mainViewModelProvider = MainViewModel_Factory.create(navigationRepositoryProvider);
    this.provideVersionNameProvider =
        DoubleCheck.provider(UpdaterVersionModule_ProvideVersionNameFactory.create());
    this.updatesFilePathBuilderProvider =
        DoubleCheck.provider(UpdatesFilePathBuilder_Factory.create());
    // The validator and UpdateEntityAssetManager share one cached UpdatesFilePathBuilder.
    this.checkAppVersionResponseValidatorProvider =
        DoubleCheck.provider(
            CheckAppVersionResponseValidator_Factory.create(updatesFilePathBuilderProvider));
    this.provideRoomDatabaseProvider =
        DoubleCheck.provider(
            RoomModule_ProvideRoomDatabaseFactory.create(roomModuleParam, provideContextProvider));
    // The DAO factory takes the database provider, so the database line must come first; both are
    // cached, giving one DAO over one database.
    this.provideUpdateDaoProvider =
        DoubleCheck.provider(
            RoomModule_ProvideUpdateDaoFactory.create(
                roomModuleParam, provideRoomDatabaseProvider));
    this.provideHttpClientProvider =
        DoubleCheck.provider(HttpClientModule_ProvideHttpClientFactory.create());
    // TarDownloader reuses the shared OkHttpClient assigned just above.
    this.tarDownloaderProvider =
        DoubleCheck.provider(TarDownloader_Factory.create(provideHttpClientProvider));
    this.tarExtractorProvider = DoubleCheck.provider(TarExtractor_Factory.create());
    // The computation and IO dispatcher factories are created inline and not stored. The IO
    // dispatcher factory is created again for UpdatesRepository and UpdaterViewModel.
    this.updateEntityAssetManagerProvider =
        DoubleCheck.provider(
            UpdateEntityAssetManager_Factory.create(
                SchedulingModule_ProvideComputationDispatcherFactory.create(),
                provideContextProvider,
                SchedulingModule_ProvideIoDispatcherFactory.create(),
                tarDownloaderProvider,
                tarExtractorProvider,
                updatesFilePathBuilderProvider));
    this.provideProdEnvironmentProvider =
        DoubleCheck.provider(
            ProdEnvironmentModule_ProvideProdEnvironmentFactory.create());
    // The service URL comes from the cached production Environment assigned just above.
    this.provideServiceUrlProvider =
        WardenModule_ProvideServiceUrlFactory.create(provideProdEnvironmentProvider);
    this.provideClientTypeProvider =
        DoubleCheck.provider(UpdaterCrpcClientModule_ProvideClientTypeFactory.create());
    // Combines the cached client type and version name into one cached VersionInfoPb.
    this.provideVersionInfoPbProvider =
        DoubleCheck.provider(
            CrpcClientModule_ProvideVersionInfoPbFactory.create(
                provideClientTypeProvider, provideVersionNameProvider));
    this.provideConnectivityManagerProvider =
        DoubleCheck.provider(
            SystemServiceModule_ProvideConnectivityManagerFactory.create(provideContextProvider));
    // ConnectivityRepository is cached and shared by the request context provider,
    // ApiDeviceInfoProvider and UpdaterViewModel.
    this.connectivityRepositoryProvider =
        DoubleCheck.provider(
            ConnectivityRepository_Factory.create(provideConnectivityManagerProvider));
    // This chain runs in order: BuildWrapper, then BBPOSPlatformDeviceInfo, then the
    // PlatformDeviceInfo binding, then DeviceInfoRepository. Each step is cached.
    this.buildWrapperProvider = DoubleCheck.provider(BuildWrapper_Factory.create());
    this.bBPOSPlatformDeviceInfoProvider =
        DoubleCheck.provider(BBPOSPlatformDeviceInfo_Factory.create(buildWrapperProvider));
    this.providePlatformDeviceInfoProvider =
        DoubleCheck.provider(
            BBPOSModule_ProvidePlatformDeviceInfoFactory.create(bBPOSPlatformDeviceInfoProvider));
    this.deviceInfoRepositoryProvider =
        DoubleCheck.provider(
            DeviceInfoRepository_Factory.create(providePlatformDeviceInfoProvider));
    this.apiDeviceInfoProvider =
        ApiDeviceInfoProvider_Factory.create(
            connectivityRepositoryProvider, deviceInfoRepositoryProvider);
    // Takes connectivity, device info and version info, all assigned above. This fixes which
    // device and version data the request context provider draws on.
    this.updaterCrpcRequestContextProvider =
        DoubleCheck.provider(
            UpdaterCrpcRequestContextProvider_Factory.create(
                connectivityRepositoryProvider, apiDeviceInfoProvider, provideVersionInfoPbProvider));
    this.provideCrpcClientRequestContextProvider =
        DoubleCheck.provider(
            UpdaterCrpcClientModule_ProvideCrpcClientRequestContextProviderFactory.create(
                updaterCrpcRequestContextProvider));
    // The CrpcClient needs the shared HTTP client, the service URL and the request context
    // provider. WardenApi is then built over that one cached client.
    this.provideCrpcClientProvider =
        DoubleCheck.provider(
            WardenModule_ProvideCrpcClientFactory.create(
                provideHttpClientProvider,
                provideServiceUrlProvider,
                provideCrpcClientRequestContextProvider));
    this.provideWardenApiProvider =
        DoubleCheck.provider(WardenModule_ProvideWardenApiFactory.create(provideCrpcClientProvider));
    // WardenService combines device info, the shared InstallManager and WardenApi, so it must
    // follow all three.
    this.wardenServiceProvider =
        DoubleCheck.provider(
            WardenService_Factory.create(
                apiDeviceInfoProvider, installManagerProvider, provideWardenApiProvider));
    // UpdatesRepository is assigned after every input it takes (validator, DAO, asset manager,
    // WardenService) and also gets a fresh IO dispatcher factory.
    this.updatesRepositoryProvider =
        DoubleCheck.provider(
            UpdatesRepository_Factory.create(
                checkAppVersionResponseValidatorProvider,
                provideUpdateDaoProvider,
                updateEntityAssetManagerProvider,
                wardenServiceProvider,
                SchedulingModule_ProvideIoDispatcherFactory.create()));
    // PackageRepository reuses the same InstallManager and DeviceOwnerService that the Application
    // receives.
    this.packageRepositoryProvider =
        DoubleCheck.provider(
            PackageRepository_Factory.create(installManagerProvider, deviceOwnerServiceProvider));
    // The factory captures providers rather than instances, so each new UpdaterViewModel resolves
    // its inputs at creation time; those inputs are cached apart from the dispatcher.
    this.updaterViewModelProvider =
        UpdaterViewModel_Factory.create(
            SchedulingModule_ProvideIoDispatcherFactory.create(),
            navigationRepositoryProvider,
            updatesRepositoryProvider,
            packageRepositoryProvider,
            deviceOwnerServiceProvider,
            connectivityRepositoryProvider);
    // ViewModelFactory is cached and receives the two unwrapped view model providers, not view
    // model instances.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(ViewModelFactory_Factory.create(mainViewModelProvider, updaterViewModelProvider));
    // FragmentFactoryModule turns the cached ViewModelFactory into the NewInstanceFactory that
    // UpdaterFragment receives through BaseFragment injection.
    this.provideViewModelProviderNewInstanceFactoryProvider =
        DoubleCheck.provider(
            FragmentFactoryModule_ProvideViewModelProviderNewInstanceFactoryFactory.create(
                fragmentFactoryModuleParam, viewModelFactoryProvider));
    // Read only by UpdaterService injection.
    this.provideNotificationManagerProvider =
        DoubleCheck.provider(
            SystemServiceModule_ProvideNotificationManagerFactory.create(provideContextProvider));
  }

  /**
   * Sets the Application's fields one by one from the providers. Every provider read here is
   * cached, so injecting twice hands over the same objects. The dispatching injector is the
   * exception: a new one is built on each call.
   */
  private StripeReaderUpdaterApplication injectStripeReaderUpdaterApplication(
      StripeReaderUpdaterApplication instance) {
    // The dispatching injector is set first. It carries the four subcomponent factories that the
    // Application later uses to inject activities, fragments, services and receivers.
    StripeReaderUpdaterApplication_MembersInjector.injectDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfObject());
    StripeReaderUpdaterApplication_MembersInjector.injectDeviceOwnerService(
        instance, deviceOwnerServiceProvider.get());
    StripeReaderUpdaterApplication_MembersInjector.injectInstallReceiver(
        instance, installBroadcastReceiverProvider.get());
    StripeReaderUpdaterApplication_MembersInjector.injectUninstallReceiver(
        instance, uninstallBroadcastReceiverProvider.get());
    StripeReaderUpdaterApplication_MembersInjector.injectControlReceiverInitializer(
        instance, releaseControlReceiverInitializerProvider.get());
    StripeReaderUpdaterApplication_MembersInjector.injectPowerReceiver(
        instance, powerReceiverProvider.get());
    StripeReaderUpdaterApplication_MembersInjector.injectPowerListener(
        instance, powerListenerProvider.get());
    StripeReaderUpdaterApplication_MembersInjector.injectUpdaterServiceLauncher(
        instance, updaterServiceLauncherProvider.get());
    return instance;
  }

  @Override
  public void inject(StripeReaderUpdaterApplication application) {
    injectStripeReaderUpdaterApplication(application);
  }

  /**
   * Non-static inner class, so the subcomponents it creates can read the enclosing component's
   * providers.
   */
  public final class MainActivitySubcomponentFactory
      implements ActivityModule_BindMainActivity.MainActivitySubcomponent.Factory {
    private MainActivitySubcomponentFactory() {}

    @Override
    public ActivityModule_BindMainActivity.MainActivitySubcomponent create(MainActivity activity) {
      // A null activity is rejected here, before any subcomponent exists.
      if (activity == null) {
        throw new NullPointerException();
      }
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Keeps no state of its own; it reads the cached ViewModelFactory from the enclosing component
   * each time it injects.
   */
  public final class MainActivitySubcomponentImpl
      implements ActivityModule_BindMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity mainActivity) {}

    private MainActivity injectMainActivity(MainActivity instance) {
      // Every MainActivity receives the same cached ViewModelFactory.
      MainActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerReleaseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  /**
   * Inner class for the same reason as the activity factory: its subcomponent reads the outer
   * providers.
   */
  public final class UpdaterFragmentSubcomponentFactory
      implements FragmentModule_BindUpdaterFragment.UpdaterFragmentSubcomponent.Factory {
    private UpdaterFragmentSubcomponentFactory() {}

    @Override
    public FragmentModule_BindUpdaterFragment.UpdaterFragmentSubcomponent create(
        UpdaterFragment fragment) {
      // A null fragment fails here rather than during injection.
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new UpdaterFragmentSubcomponentImpl(fragment);
    }
  }

  public final class UpdaterFragmentSubcomponentImpl
      implements FragmentModule_BindUpdaterFragment.UpdaterFragmentSubcomponent {
    private UpdaterFragmentSubcomponentImpl(UpdaterFragment updaterFragment) {}

    /**
     * Sets the BaseFragment field first and then the UpdaterFragment field. Both values come from
     * cached providers, so every UpdaterFragment shares them.
     */
    private UpdaterFragment injectUpdaterFragment(UpdaterFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerReleaseAppComponent.this.provideViewModelProviderNewInstanceFactoryProvider.get());
      UpdaterFragment_MembersInjector.injectVersionName(
          instance, DaggerReleaseAppComponent.this.provideVersionNameProvider.get());
      return instance;
    }

    @Override
    public void inject(UpdaterFragment fragment) {
      injectUpdaterFragment(fragment);
    }
  }

  /**
   * Creates the subcomponent the dispatcher uses for UninstallBroadcastReceiver.
   */
  public final class UninstallBroadcastReceiverSubcomponentFactory
      implements ReceiversModule_ProvideUninstallBroadcastReceiver.UninstallBroadcastReceiverSubcomponent.Factory {
    private UninstallBroadcastReceiverSubcomponentFactory() {}

    @Override
    public ReceiversModule_ProvideUninstallBroadcastReceiver.UninstallBroadcastReceiverSubcomponent
        create(UninstallBroadcastReceiver receiver) {
      // A null receiver is rejected before a subcomponent is created.
      if (receiver == null) {
        throw new NullPointerException();
      }
      return new UninstallBroadcastReceiverSubcomponentImpl(receiver);
    }
  }

  public final class UninstallBroadcastReceiverSubcomponentImpl
      implements ReceiversModule_ProvideUninstallBroadcastReceiver.UninstallBroadcastReceiverSubcomponent {
    private UninstallBroadcastReceiverSubcomponentImpl(
        UninstallBroadcastReceiver uninstallBroadcastReceiver) {}

    @Override
    public void inject(UninstallBroadcastReceiver receiver) {}
  }

  /**
   * Creates the subcomponent the dispatcher uses for UpdaterService.
   */
  public final class UpdaterServiceSubcomponentFactory
      implements UpdaterServiceModule_BindUpdaterService.UpdaterServiceSubcomponent.Factory {
    private UpdaterServiceSubcomponentFactory() {}

    @Override
    public UpdaterServiceModule_BindUpdaterService.UpdaterServiceSubcomponent create(
        UpdaterService service) {
      // A null service is rejected here.
      if (service == null) {
        throw new NullPointerException();
      }
      return new UpdaterServiceSubcomponentImpl(service);
    }
  }

  public final class UpdaterServiceSubcomponentImpl
      implements UpdaterServiceModule_BindUpdaterService.UpdaterServiceSubcomponent {
    private UpdaterServiceSubcomponentImpl(UpdaterService updaterService) {}

    /**
     * Sets only the NotificationManager, taken from the enclosing component's cached provider.
     */
    private UpdaterService injectUpdaterService(UpdaterService instance) {
      UpdaterService_MembersInjector.injectNotificationManager(
          instance, DaggerReleaseAppComponent.this.provideNotificationManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(UpdaterService service) {
      injectUpdaterService(service);
    }
  }

  /**
   * Collects module instances for build. Each field stays null until its setter runs, and build
   * replaces the null ones except ApplicationModule.
   */
  public static final class Builder {
    public ApplicationModule applicationModule;

    public FragmentFactoryModule fragmentFactoryModule;

    public MainActivityIntentModule mainActivityIntentModule;

    public PersistentPreferredActivityModule persistentPreferredActivityModule;

    public RoomModule roomModule;

    private Builder() {}

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder bBPOSModule(BBPOSModule bBPOSModule) {
      // Null is still rejected here even though the module is otherwise dropped, so a null
      // argument fails at the call, not at build.
      if (bBPOSModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder commonModule(CommonModule commonModule) {
      if (commonModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder crpcClientModule(CrpcClientModule crpcClientModule) {
      if (crpcClientModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder deviceOwnerModule(DeviceOwnerModule deviceOwnerModule) {
      if (deviceOwnerModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder httpClientModule(HttpClientModule httpClientModule) {
      if (httpClientModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder packagesModule(PackagesModule packagesModule) {
      if (packagesModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder prodEnvironmentModule(ProdEnvironmentModule prodEnvironmentModule) {
      if (prodEnvironmentModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder releaseModule(ReleaseModule releaseModule) {
      if (releaseModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder schedulingModule(SchedulingModule schedulingModule) {
      if (schedulingModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder systemServiceModule(SystemServiceModule systemServiceModule) {
      if (systemServiceModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder updaterBBPOSModule(UpdaterBBPOSModule updaterBBPOSModule) {
      if (updaterBBPOSModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder updaterCrpcClientModule(UpdaterCrpcClientModule updaterCrpcClientModule) {
      if (updaterCrpcClientModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder updaterVersionModule(UpdaterVersionModule updaterVersionModule) {
      if (updaterVersionModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder wardenModule(WardenModule wardenModule) {
      if (wardenModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * The one module with no default: build throws if this setter was never called.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException();
      }
      this.applicationModule = applicationModule;
      return this;
    }

    /**
     * Optional: if not set, build creates a default FragmentFactoryModule.
     */
    public Builder fragmentFactoryModule(FragmentFactoryModule fragmentFactoryModule) {
      if (fragmentFactoryModule == null) {
        throw new NullPointerException();
      }
      this.fragmentFactoryModule = fragmentFactoryModule;
      return this;
    }

    public Builder mainActivityIntentModule(MainActivityIntentModule mainActivityIntentModule) {
      if (mainActivityIntentModule == null) {
        throw new NullPointerException();
      }
      this.mainActivityIntentModule = mainActivityIntentModule;
      return this;
    }

    public Builder persistentPreferredActivityModule(
        PersistentPreferredActivityModule persistentPreferredActivityModule) {
      if (persistentPreferredActivityModule == null) {
        throw new NullPointerException();
      }
      this.persistentPreferredActivityModule = persistentPreferredActivityModule;
      return this;
    }

    /**
     * Optional: if not set, build creates a default RoomModule, which supplies the database and
     * DAO.
     */
    public Builder roomModule(RoomModule roomModule) {
      if (roomModule == null) {
        throw new NullPointerException();
      }
      this.roomModule = roomModule;
      return this;
    }

    /**
     * Checks for ApplicationModule first, then fills in the four optional modules. For example,
     * builder().applicationModule(m).build() runs with m plus four newly created modules.
     */
    public ReleaseAppComponent build() {
      // Fails with an IllegalStateException that names the missing class, before any provider is
      // created.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (fragmentFactoryModule == null) {
        this.fragmentFactoryModule = new FragmentFactoryModule();
      }
      if (mainActivityIntentModule == null) {
        this.mainActivityIntentModule = new MainActivityIntentModule();
      }
      if (persistentPreferredActivityModule == null) {
        this.persistentPreferredActivityModule = new PersistentPreferredActivityModule();
      }
      if (roomModule == null) {
        this.roomModule = new RoomModule();
      }
      // Every module passed here is non-null, because of the check and the defaults above.
      return new DaggerReleaseAppComponent(
          applicationModule,
          fragmentFactoryModule,
          mainActivityIntentModule,
          persistentPreferredActivityModule,
          roomModule);
    }
  }
}
