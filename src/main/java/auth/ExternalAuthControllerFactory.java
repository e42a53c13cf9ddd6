/*
 * Turns ten providers into an ExternalAuthPresenter. The constructor and create() only store the
 * providers. get() resolves each of them once per call, left to right, and hands the values to
 * newInstance(), which passes them straight to the presenter constructor. No state is shared
 * between calls, so every get() yields a separate presenter. The objects inside it are as shared
 * or as fresh as each provider makes them.
 */
package auth;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.support.ApiUrlBuilder;
import authscreen.ExternalAuthScreen;
import config.AppConfiguration;
import dagger.internal.Factory;
import javax.inject.Provider;
import login.AuthRequestLauncher;
import login.UserSession;

/**
 * Builds a new ExternalAuthPresenter from its ten providers on every get(); the component caches the view built from
 * it, not the presenter.
 */
public final class ExternalAuthControllerFactory implements Factory<ExternalAuthPresenter> {
  /**
   * Supplies the ExternalAuthScreen that the presenter drives; it is the first constructor
   * argument.
   */
  private final Provider<ExternalAuthScreen> screenProvider;
  private final Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
  private final Provider<UserSession> userSessionProvider;
  private final Provider<AppConfiguration> appConfigurationProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<AnalyticsEvents> analyticsEventsProvider;
  private final Provider<ApiUrlBuilder> apiUrlBuilderProvider;
  private final Provider<AuthRequestLauncher> authRequestLauncherProvider;
  private final Provider<ErrorMapper> errorMapperProvider;
  /**
   * Each field holds the provider, not its value, so every get() asks each provider anew.
   */
  private final Provider<DialogPresenter> dialogPresenterProvider;

  /**
   * Stores the providers without calling any; nothing is resolved until get() runs.
   */
  public ExternalAuthControllerFactory(
      Provider<ExternalAuthScreen> screenProvider,
      Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsEvents> analyticsEventsProvider,
      Provider<ApiUrlBuilder> apiUrlBuilderProvider,
      Provider<AuthRequestLauncher> authRequestLauncherProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<DialogPresenter> dialogPresenterProvider) {
    this.screenProvider = screenProvider;
    this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
    this.userSessionProvider = userSessionProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsEventsProvider = analyticsEventsProvider;
    this.apiUrlBuilderProvider = apiUrlBuilderProvider;
    this.authRequestLauncherProvider = authRequestLauncherProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
  }

  @Override
  public ExternalAuthPresenter get() {
    // Because Java evaluates arguments left to right, screenProvider runs first and
    // dialogPresenterProvider last. A throw part way through leaves the later providers uncalled
    // and builds no presenter. A null from any provider is passed on unchecked.
    return newInstance(screenProvider.get(), backendConfigurationInteractorProvider.get(), userSessionProvider.get(),
        appConfigurationProvider.get(), resourcesProvider.get(), analyticsEventsProvider.get(),
        apiUrlBuilderProvider.get(), authRequestLauncherProvider.get(), errorMapperProvider.get(),
        dialogPresenterProvider.get());
  }

  /**
   * Equivalent to the constructor and holds no extra logic.
   */
  public static ExternalAuthControllerFactory create(
      Provider<ExternalAuthScreen> screenProvider,
      Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsEvents> analyticsEventsProvider,
      Provider<ApiUrlBuilder> apiUrlBuilderProvider,
      Provider<AuthRequestLauncher> authRequestLauncherProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<DialogPresenter> dialogPresenterProvider) {
    return new ExternalAuthControllerFactory(screenProvider, backendConfigurationInteractorProvider,
        userSessionProvider, appConfigurationProvider, resourcesProvider, analyticsEventsProvider,
        apiUrlBuilderProvider, authRequestLauncherProvider, errorMapperProvider, dialogPresenterProvider);
  }

  /**
   * The argument order must match the ExternalAuthPresenter constructor.
   */
  public static ExternalAuthPresenter newInstance(ExternalAuthScreen screen,
      BackendConfigurationInteractor backendConfigurationInteractor, UserSession userSession,
      AppConfiguration appConfiguration, Resources resources, AnalyticsEvents analyticsEvents,
      ApiUrlBuilder apiUrlBuilder, AuthRequestLauncher authRequestLauncher, ErrorMapper errorMapper,
      DialogPresenter dialogPresenter) {
    // Each call makes a new presenter. Callers that already hold the ten objects can use this
    // without a factory instance.
    return new ExternalAuthPresenter(screen, backendConfigurationInteractor, userSession, appConfiguration, resources,
        analyticsEvents, apiUrlBuilder, authRequestLauncher, errorMapper, dialogPresenter);
  }
}
