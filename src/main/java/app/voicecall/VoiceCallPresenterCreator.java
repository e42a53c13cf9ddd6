/*
 * Turns ten providers into a VoiceCallPresenter. A caller builds the factory once, through
 * create() or the constructor, then calls get() whenever it needs a presenter. get() pulls one
 * value from every provider and hands them to newInstance(), which calls the presenter constructor
 * with the same arguments in the same order. The factory holds only the providers and keeps no
 * other state, so it can be asked any number of times. The static newInstance() also serves
 * callers that already hold the ten objects.
 */
package app.voicecall;

import android.content.res.Resources;
import android.media.AudioManager;

import app.analytics.AnalyticsEvents;
import app.audio.MicrophonePermissionHelper;
import app.call.CallEventListener;
import app.call2.CallManager;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;

import dagger.internal.Factory;

import io.dortatia.connect.utils.MainScreenLifecycleWrapper;

import javax.inject.Provider;

/**
 * Builds a new VoiceCallPresenter on every get(), resolving every provider then. The component
 * caches the BaseView made from it.
 */
public final class VoiceCallPresenterCreator implements Factory<VoiceCallPresenter> {
  /**
   * Named for the view, though it supplies a CallEventListener; its value becomes the first
   * constructor argument.
   */
  private final Provider<CallEventListener> viewProvider;

  private final Provider<CallManager> callManagerProvider;

  private final Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<MicrophonePermissionHelper> microphonePermissionHelperProvider;

  private final Provider<MainScreenLifecycleWrapper> mainScreenLifecycleWrapperProvider;

  private final Provider<AnalyticsEvents> analyticsEventsProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get() runs.
   */
  public VoiceCallPresenterCreator(Provider<CallEventListener> viewProvider,
      Provider<CallManager> callManagerProvider,
      Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<MicrophonePermissionHelper> microphonePermissionHelperProvider,
      Provider<MainScreenLifecycleWrapper> mainScreenLifecycleWrapperProvider,
      Provider<AnalyticsEvents> analyticsEventsProvider, Provider<Resources> resourcesProvider,
      Provider<DialogPresenter> dialogPresenterProvider, Provider<ErrorMapper> errorMapperProvider) {
    this.viewProvider = viewProvider;
    this.callManagerProvider = callManagerProvider;
    this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.microphonePermissionHelperProvider = microphonePermissionHelperProvider;
    this.mainScreenLifecycleWrapperProvider = mainScreenLifecycleWrapperProvider;
    this.analyticsEventsProvider = analyticsEventsProvider;
    this.resourcesProvider = resourcesProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public VoiceCallPresenter get() {
    // Java evaluates the arguments left to right, so the providers run in field order,
    // viewProvider first and errorMapperProvider last. If one throws, the ones after it are never
    // called and no presenter is built. Values pass through unchecked, so a null from any provider
    // reaches the constructor as is.
    return newInstance(viewProvider.get(), callManagerProvider.get(),
        backendConfigurationInteractorProvider.get(), audioManagerProvider.get(),
        microphonePermissionHelperProvider.get(), mainScreenLifecycleWrapperProvider.get(),
        analyticsEventsProvider.get(), resourcesProvider.get(), dialogPresenterProvider.get(),
        errorMapperProvider.get());
  }

  /**
   * Does exactly what the constructor does and adds no logic of its own.
   */
  public static VoiceCallPresenterCreator create(Provider<CallEventListener> viewProvider,
      Provider<CallManager> callManagerProvider,
      Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<MicrophonePermissionHelper> microphonePermissionHelperProvider,
      Provider<MainScreenLifecycleWrapper> mainScreenLifecycleWrapperProvider,
      Provider<AnalyticsEvents> analyticsEventsProvider, Provider<Resources> resourcesProvider,
      Provider<DialogPresenter> dialogPresenterProvider, Provider<ErrorMapper> errorMapperProvider) {
    return new VoiceCallPresenterCreator(viewProvider, callManagerProvider,
        backendConfigurationInteractorProvider, audioManagerProvider,
        microphonePermissionHelperProvider, mainScreenLifecycleWrapperProvider,
        analyticsEventsProvider, resourcesProvider, dialogPresenterProvider, errorMapperProvider);
  }

  /**
   * Needs no factory instance. Each call builds a new presenter from the given objects, so two
   * calls with the same arguments give two presenters built on those same objects.
   */
  public static VoiceCallPresenter newInstance(CallEventListener view, CallManager callManager,
      BackendConfigurationInteractor backendConfigurationInteractor, AudioManager audioManager,
      MicrophonePermissionHelper microphonePermissionHelper,
      MainScreenLifecycleWrapper mainScreenLifecycleWrapper, AnalyticsEvents analyticsEvents,
      Resources resources, DialogPresenter dialogPresenter, ErrorMapper errorMapper) {
    return new VoiceCallPresenter(view, callManager, backendConfigurationInteractor, audioManager,
        microphonePermissionHelper, mainScreenLifecycleWrapper, analyticsEvents, resources,
        dialogPresenter, errorMapper);
  }
}
