/*
 * Builds a RegistrationPresenter for Dagger from fifteen dependencies held as providers. The
 * constructor or the static create method stores one provider per dependency. Each get() call asks
 * every provider for a value and passes the fifteen values to newInstance, which hands them in the
 * same order to the RegistrationPresenter constructor. newInstance can also be called directly
 * with ready-made objects, without any provider. Nothing is cached between calls, so every get()
 * returns a new presenter.
 */
package app.account.inject;

import app.mainscreen.view.MainScreenView;

import android.content.res.Resources;

import login.AuthRequestLauncher;
import login.UserSession;

import account.network.UserAccountInteractor;

import app.analytics.AnalyticsEvents;

import config.AppConfiguration;

import app.detail.di.BackendConfigurationInteractor;

import app.dialog.DialogPresenter;

import app.errors.ErrorMapper;

import app.support.ApiUrlBuilder;

import app.timer.TimerSource;

import app.di2.CountryDetector;
import app.di2.PhoneNumberParser;

import dagger.internal.Factory;

import javax.inject.Provider;

import timepicker.Clock;

/**
 * As a Dagger Factory, this class is itself a Provider of RegistrationPresenter, so it can be
 * passed wherever a Provider<RegistrationPresenter> is expected.
 */
public final class AccountFactory implements Factory<RegistrationPresenter> {
  
  /**
   * The field names do not follow the types they hold; each provider's slot is fixed by its
   * position in the constructor and in get(). For example, localeStore holds the
   * BackendConfigurationInteractor provider and is read third, and accountStore holds the
   * AuthRequestLauncher provider and is read last.
   */
  private final Provider<MainScreenView> accountView;
  private final Provider<UserAccountInteractor> profileDataSource;
  private final Provider<BackendConfigurationInteractor> localeStore;
  private final Provider<UserSession> accountInjector;
  private final Provider<TimerSource> notificationSource;
  private final Provider<AnalyticsEvents> analyticsTracker;
  private final Provider<ErrorMapper> sessionStore;
  private final Provider<DialogPresenter> scheduler;
  private final Provider<AppConfiguration> preferencesStore;
  private final Provider<ApiUrlBuilder> navigationState;
  private final Provider<PhoneNumberParser> rideSettings;
  private final Provider<CountryDetector> rideSettingsInjector;
  private final Provider<Resources> resources;
  private final Provider<Clock> configSource;
  private final Provider<AuthRequestLauncher> accountStore;
  
  /**
   * Stores the providers as given, without null checks; a null provider fails only later, with a
   * NullPointerException when get() dereferences it.
   */
  public AccountFactory(
      Provider<MainScreenView> accountView, 
      Provider<UserAccountInteractor> profileDataSource, 
      Provider<BackendConfigurationInteractor> localeStore, 
      Provider<UserSession> accountInjector, 
      Provider<TimerSource> notificationSource, 
      Provider<AnalyticsEvents> analyticsTracker, 
      Provider<ErrorMapper> sessionStore, 
      Provider<DialogPresenter> scheduler, 
      Provider<AppConfiguration> preferencesStore, 
      Provider<ApiUrlBuilder> navigationState, 
      Provider<PhoneNumberParser> rideSettings, 
      Provider<CountryDetector> rideSettingsInjector, 
      Provider<Resources> resources, 
      Provider<Clock> configSource, 
      Provider<AuthRequestLauncher> accountStore) {
    this.accountView = accountView;
    this.profileDataSource = profileDataSource;
    this.localeStore = localeStore;
    this.accountInjector = accountInjector;
    this.notificationSource = notificationSource;
    this.analyticsTracker = analyticsTracker;
    this.sessionStore = sessionStore;
    this.scheduler = scheduler;
    this.preferencesStore = preferencesStore;
    this.navigationState = navigationState;
    this.rideSettings = rideSettings;
    this.rideSettingsInjector = rideSettingsInjector;
    this.resources = resources;
    this.configSource = configSource;
    this.accountStore = accountStore;
  }
  
  
  /**
   * Has the same effect as the constructor. Its parameter names follow the dependency types, which
   * makes it easier to match against newInstance and get().
   */
  public static AccountFactory create(
      Provider<MainScreenView> registrationView, 
      Provider<UserAccountInteractor> userAccountInteractor, 
      Provider<BackendConfigurationInteractor> backendConfigurationInteractor, 
      Provider<UserSession> userSession, 
      Provider<TimerSource> timerSource, 
      Provider<AnalyticsEvents> analyticsEvents, 
      Provider<ErrorMapper> errorMapper, 
      Provider<DialogPresenter> dialogPresenter, 
      Provider<AppConfiguration> appConfiguration, 
      Provider<ApiUrlBuilder> apiUrlBuilder, 
      Provider<PhoneNumberParser> phoneNumberParser, 
      Provider<CountryDetector> countryDetector, 
      Provider<Resources> resources, 
      Provider<Clock> clock, 
      Provider<AuthRequestLauncher> authRequestLauncher) {
    return new AccountFactory(
        registrationView, 
         userAccountInteractor, 
         backendConfigurationInteractor, 
         userSession, 
         timerSource, 
         analyticsEvents, 
         errorMapper, 
         dialogPresenter, 
         appConfiguration, 
         apiUrlBuilder, 
         phoneNumberParser, 
         countryDetector, 
         resources, 
         clock, 
         authRequestLauncher);
  }
  
  
  /**
   * A plain pass-through with no checks or defaults: whatever values arrive, null included, go
   * unchanged to RegistrationPresenter in exactly this order.
   */
  public static RegistrationPresenter newInstance(
      MainScreenView registrationView, 
      UserAccountInteractor userAccountInteractor, 
      BackendConfigurationInteractor backendConfigurationInteractor, 
      UserSession userSession, 
      TimerSource timerSource, 
      AnalyticsEvents analyticsEvents, 
      ErrorMapper errorMapper, 
      DialogPresenter dialogPresenter, 
      AppConfiguration appConfiguration, 
      ApiUrlBuilder apiUrlBuilder, 
      PhoneNumberParser phoneNumberParser, 
      CountryDetector countryDetector, 
      Resources resources, 
      Clock clock, 
      AuthRequestLauncher authRequestLauncher) {
    return new RegistrationPresenter(
        registrationView, 
         userAccountInteractor, 
         backendConfigurationInteractor, 
         userSession, 
         timerSource, 
         analyticsEvents, 
         errorMapper, 
         dialogPresenter, 
         appConfiguration, 
         apiUrlBuilder, 
         phoneNumberParser, 
         countryDetector, 
         resources, 
         clock, 
         authRequestLauncher);
  }
  
  @Override
  public RegistrationPresenter get() {
    // Java evaluates these arguments left to right, so the view provider is asked first and the
    // AuthRequestLauncher provider last, and any side effects of the providers happen in that
    // order. If one provider throws, the later ones are never called and no presenter is built.
    // All fifteen parameter types differ, so a value placed in the wrong slot here would not
    // compile.
    return newInstance(accountView.get(), profileDataSource.get(), localeStore.get(), accountInjector.get(), notificationSource.get(), analyticsTracker.get(), sessionStore.get(), scheduler.get(), preferencesStore.get(), navigationState.get(), rideSettings.get(), rideSettingsInjector.get(), resources.get(), configSource.get(), accountStore.get());
  }
  
}
