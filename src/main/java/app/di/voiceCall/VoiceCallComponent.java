/*
 * Wires a VoiceCallActivity from four modules and a parent AppComponent. The Builder requires all
 * five before build. The implementation's initialize then lays out providers in dependency order:
 * thin adapters read single objects from the AppComponent on every get(), and DoubleCheck wrappers
 * cache module results per component instance. inject is the entry point: it resolves the cached
 * BaseView, which on first use pulls the whole chain, and sets it on the activity.
 */
package app.di.voiceCall;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;

import app.analytics.AnalyticsEvents;
import app.audio.MicrophonePermissionHelper;
import app.call.CallEventListener;
import app.call.VoiceCallInjector;
import app.call2.CallManager;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.di.AppComponent;
import app.di.PermissionsModule;
import app.di.PreferenceStoreFactory;
import app.di.RxPermissionsFactory;
import app.di.RxPermissionsModule;
import app.errors.ErrorMapper;
import app.support.IntentFactory;
import app.support.LazyProvider;
import app.voicecall.BaseView;
import app.voicecall.VoiceCallPresenter;
import app.voicecall.VoiceCallPresenterCreator;

import account.network.UserAccountInteractor;

import auth.AuthModule;
import auth.PipelineFactory;

import config.AppConfiguration;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.dortatia.connect.utils.MainScreenLifecycleWrapper;
import io.dortatia.connect.voiceCall.view.VoiceCallActivity;

import javax.inject.Provider;

public final class VoiceCallComponent {
  /**
   * Each build creates a component with its own caches, so cached objects are shared only among
   * activities injected by the same instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Holds the VoiceCallModule, which is set through the component method.
     */
    private VoiceCallModule component;

    private AuthModule authModule;

    private PermissionsModule permissionsModule;

    private RxPermissionsModule rxPermissionsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with NullPointerException and returns the builder for
     * chaining; calling a setter again replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Stores the AuthModule, which later supplies the cached DialogPresenter through
     * PipelineFactory.
     */
    public Builder voiceCallModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    /**
     * Stores the PermissionsModule; it is used only to build the MicrophonePermissionHelper.
     */
    public Builder voiceCallPresenterModule(PermissionsModule permissionsModule) {
      this.permissionsModule = Preconditions.checkNotNull(permissionsModule);
      return this;
    }

    /**
     * Stores the RxPermissionsModule; it is used only for the cached RxPermissions.
     */
    public Builder voiceCallServiceModule(RxPermissionsModule rxPermissionsModule) {
      this.rxPermissionsModule = Preconditions.checkNotNull(rxPermissionsModule);
      return this;
    }

    /**
     * Stores the VoiceCallModule, which supplies both the CallEventListener and the final
     * BaseView.
     */
    public Builder component(VoiceCallModule component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * All five values are required. checkBuilderRequirement throws IllegalStateException naming
     * the first missing class, checked in this order: VoiceCallModule, AuthModule,
     * PermissionsModule, RxPermissionsModule, AppComponent.
     */
    public VoiceCallActivityInjector build() {
      Preconditions.checkBuilderRequirement(component, VoiceCallModule.class);
      Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
      Preconditions.checkBuilderRequirement(permissionsModule, PermissionsModule.class);
      Preconditions.checkBuilderRequirement(rxPermissionsModule, RxPermissionsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new VoiceCallComponentImpl(component, authModule, permissionsModule, rxPermissionsModule, appComponent);
    }
  }

  private static final class VoiceCallComponentImpl implements VoiceCallActivityInjector {
    private final VoiceCallComponentImpl self = this;

    private Provider<CallEventListener> callEventListenerProvider;

    private Provider<CallManager> callManagerProvider;

    private Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

    private Provider<AudioManager> audioManagerProvider;

    private Provider<RxPermissions> rxPermissionsProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<MicrophonePermissionHelper> microphonePermissionHelperProvider;

    private Provider<MainScreenLifecycleWrapper> lifecycleWrapperProvider;

    private Provider<AnalyticsEvents> analyticsEventsProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<Application> applicationProvider;

    private Provider<IntentFactory> intentFactoryProvider;

    private Provider<UserAccountInteractor> userAccountInteractorProvider;

    private Provider<AppConfiguration> appConfigurationProvider;

    private Provider<DialogPresenter> dialogPresenterProvider;

    private Provider<ErrorMapper> errorMapperProvider;

    private Provider<VoiceCallPresenter> voiceCallPresenterProvider;

    private Provider<BaseView> baseViewProvider;

    private VoiceCallComponentImpl(VoiceCallModule component, AuthModule authModule,
        PermissionsModule permissionsModule, RxPermissionsModule rxPermissionsModule,
        AppComponent appComponent) {
      initialize(component, authModule, permissionsModule, rxPermissionsModule, appComponent);
    }

    /**
     * Assignment order is a requirement, because factories capture provider fields when create is
     * called, so each dependency must be assigned above its consumer. rxPermissionsProvider and
     * sharedPreferencesProvider precede the permission helper. The intent factory, backend
     * configuration, account, resources and configuration providers precede the dialog presenter.
     * Every presenter input precedes VoiceCallPresenterCreator, and that presenter provider
     * precedes the BaseView factory. No object is built here; work starts at the first get().
     */
    private void initialize(final VoiceCallModule component, final AuthModule authModule,
        final PermissionsModule permissionsModule, final RxPermissionsModule rxPermissionsModule,
        final AppComponent appComponent) {
      // Cached, so the module's provideCallEventListener runs at most once per component.
      this.callEventListenerProvider = DoubleCheck.provider(VoiceCallServiceFactory.create(component));
      // Parent adapters like this one do not cache: each get() asks the AppComponent again.
      this.callManagerProvider = new CallManagerProvider(appComponent);
      this.backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appComponent);
      this.audioManagerProvider = new AudioManagerProvider(appComponent);
      // Cached RxPermissions from the RxPermissionsModule; the only reader is the permission
      // helper below.
      this.rxPermissionsProvider = DoubleCheck.provider(RxPermissionsFactory.create(rxPermissionsModule));
      this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponent);
      // The helper is cached too, so the RxPermissions and the SharedPreferences adapter are read
      // only when it is first built.
      this.microphonePermissionHelperProvider = DoubleCheck.provider(PreferenceStoreFactory.create(permissionsModule, rxPermissionsProvider, sharedPreferencesProvider));
      this.lifecycleWrapperProvider = new LifecycleWrapperProvider(appComponent);
      this.analyticsEventsProvider = new AnalyticsEventsProvider(appComponent);
      this.resourcesProvider = new ResourcesProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      // The IntentFactory provider is built by LazyProvider from the Application provider, and
      // only PipelineFactory receives it.
      this.intentFactoryProvider = LazyProvider.create(applicationProvider);
      this.userAccountInteractorProvider = new UserAccountInteractorProvider(appComponent);
      this.appConfigurationProvider = new AppConfigurationProvider(appComponent);
      // Caches the result of PipelineFactory with the AuthModule; the wrapper calls that factory
      // at most once per component.
      this.dialogPresenterProvider = DoubleCheck.provider(PipelineFactory.create(authModule, intentFactoryProvider, backendConfigurationInteractorProvider, userAccountInteractorProvider, resourcesProvider, appConfigurationProvider));
      this.errorMapperProvider = new ErrorMapperProvider(appComponent);
      // This provider is not wrapped in DoubleCheck. Its only reader here is the cached BaseView
      // factory below, so through that path the presenter is resolved once per component.
      this.voiceCallPresenterProvider = VoiceCallPresenterCreator.create(callEventListenerProvider, callManagerProvider, backendConfigurationInteractorProvider, audioManagerProvider, microphonePermissionHelperProvider, lifecycleWrapperProvider, analyticsEventsProvider, resourcesProvider, dialogPresenterProvider, errorMapperProvider);
      // Top of the chain. The first get() resolves the presenter and hands it to
      // VoiceCallModule.provideBaseView; later calls return the stored BaseView.
      this.baseViewProvider = DoubleCheck.provider(VoiceCallPresenterFactory.create(component, voiceCallPresenterProvider));
    }

    @Override
    public void inject(VoiceCallActivity activity) {
      injectActivity(activity);
    }

    private VoiceCallActivity injectActivity(VoiceCallActivity instance) {
      // Every activity injected by this component receives the same cached BaseView. If any step
      // in the chain returns null or fails, an exception is thrown here and injectPresenter is not
      // reached.
      VoiceCallInjector.injectPresenter(instance, baseViewProvider.get());
      return instance;
    }

    /**
     * Adapter over the AppComponent. The adapter classes below all share this shape: each maps one
     * parent getter to one type and rejects null with NullPointerException.
     */
    private static final class CallManagerProvider implements Provider<CallManager> {
      private final AppComponent component;

      CallManagerProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public CallManager get() {
        // The CallManager is whatever the parent's provideAlertManager returns.
        return Preconditions.checkNotNullFromComponent(component.provideAlertManager());
      }
    }

    private static final class BackendConfigurationInteractorProvider implements Provider<BackendConfigurationInteractor> {
      private final AppComponent component;

      BackendConfigurationInteractorProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public BackendConfigurationInteractor get() {
        // The BackendConfigurationInteractor comes from the parent's provideErrorReporter.
        return Preconditions.checkNotNullFromComponent(component.provideErrorReporter());
      }
    }

    private static final class AudioManagerProvider implements Provider<AudioManager> {
      private final AppComponent component;

      AudioManagerProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public AudioManager get() {
        return Preconditions.checkNotNullFromComponent(component.provideAudioManager());
      }
    }

    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AppComponent component;

      SharedPreferencesProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(component.provideSharedPreferences());
      }
    }

    private static final class LifecycleWrapperProvider implements Provider<MainScreenLifecycleWrapper> {
      private final AppComponent component;

      LifecycleWrapperProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public MainScreenLifecycleWrapper get() {
        return Preconditions.checkNotNullFromComponent(component.provideMainScreenLifecycleWrapper());
      }
    }

    private static final class AnalyticsEventsProvider implements Provider<AnalyticsEvents> {
      private final AppComponent component;

      AnalyticsEventsProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public AnalyticsEvents get() {
        // AnalyticsEvents comes from the parent's provideAnalyticsSender.
        return Preconditions.checkNotNullFromComponent(component.provideAnalyticsSender());
      }
    }

    private static final class ResourcesProvider implements Provider<Resources> {
      private final AppComponent component;

      ResourcesProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(component.provideResources());
      }
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent component;

      ApplicationProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(component.provideApplication());
      }
    }

    private static final class UserAccountInteractorProvider implements Provider<UserAccountInteractor> {
      private final AppComponent component;

      UserAccountInteractorProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public UserAccountInteractor get() {
        // The UserAccountInteractor comes from the parent's provideUserAccountRepository.
        return Preconditions.checkNotNullFromComponent(component.provideUserAccountRepository());
      }
    }

    private static final class AppConfigurationProvider implements Provider<AppConfiguration> {
      private final AppComponent component;

      AppConfigurationProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public AppConfiguration get() {
        // AppConfiguration comes from the parent's provideEnvironment.
        return Preconditions.checkNotNullFromComponent(component.provideEnvironment());
      }
    }

    private static final class ErrorMapperProvider implements Provider<ErrorMapper> {
      private final AppComponent component;

      ErrorMapperProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public ErrorMapper get() {
        // ErrorMapper comes from the parent's provideEventTracker.
        return Preconditions.checkNotNullFromComponent(component.provideEventTracker());
      }
    }
  }
}
