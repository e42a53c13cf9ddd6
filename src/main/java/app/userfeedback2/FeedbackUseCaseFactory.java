/*
 * Builds UserFeedbackPresenter instances for Dagger from ten providers. create and the constructor
 * only store the providers. get pulls one value from each provider, in constructor-parameter
 * order, and hands them to newInstance, which calls the presenter's constructor. newInstance can
 * also be called directly with values already in hand, bypassing the providers.
 */
package app.userfeedback2;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.booking2.RideBookingInteractor;
import app.dialog.DialogPresenter;
import app.support.IntentFactory;

import config.AppConfiguration;

import dagger.internal.Factory;

import io.dortatia.connect.data.feedback.BaseUserFeedbackMapper;
import io.dortatia.connect.mainScreen.features.userFeedback.model.UserFeedbackViewModel;
import io.dortatia.connect.mainScreen.features.userFeedback.view.UserFeedbackView;

import java.util.List;

import javax.inject.Provider;

import mainscreen.MainScreenView;

import timepicker.Clock;

/**
 * Unscoped: every get() builds a new UserFeedbackPresenter from a fresh value of each provider, in
 * the order the constructor takes them.
 */
public final class FeedbackUseCaseFactory implements Factory<UserFeedbackPresenter> {
  /**
   * Providers are stored, not resolved, so none of them is asked for a value until get runs.
   */
  private final Provider<UserFeedbackView> userFeedbackViewProvider;
  /**
   * Holds a RideBookingInteractor provider, whose value becomes the presenter's second constructor
   * argument.
   */
  private final Provider<RideBookingInteractor> userFeedbackInteractorProvider;
  private final Provider<BaseUserFeedbackMapper<List<UserFeedbackViewModel>>> userFeedbackMapperProvider;
  private final Provider<MainScreenView> mainScreenRouterProvider;
  private final Provider<AppConfiguration> appConfigurationProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<IntentFactory> intentHelperProvider;
  private final Provider<AnalyticsEvents> analyticsSenderProvider;
  private final Provider<Clock> clockProvider;
  private final Provider<DialogPresenter> dialogHelperProvider;

  /**
   * There are no null checks here. A null provider only shows up as a NullPointerException when
   * get calls it.
   */
  public FeedbackUseCaseFactory(Provider<UserFeedbackView> userFeedbackViewProvider,
      Provider<RideBookingInteractor> userFeedbackInteractorProvider,
      Provider<BaseUserFeedbackMapper<List<UserFeedbackViewModel>>> userFeedbackMapperProvider,
      Provider<MainScreenView> mainScreenRouterProvider,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Resources> resourcesProvider,
      Provider<IntentFactory> intentHelperProvider, Provider<AnalyticsEvents> analyticsSenderProvider,
      Provider<Clock> clockProvider, Provider<DialogPresenter> dialogHelperProvider) {
    this.userFeedbackViewProvider = userFeedbackViewProvider;
    this.userFeedbackInteractorProvider = userFeedbackInteractorProvider;
    this.userFeedbackMapperProvider = userFeedbackMapperProvider;
    this.mainScreenRouterProvider = mainScreenRouterProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.resourcesProvider = resourcesProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.analyticsSenderProvider = analyticsSenderProvider;
    this.clockProvider = clockProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  /**
   * This static entry point does the same as the constructor and adds no caching or scoping.
   */
  public static FeedbackUseCaseFactory create(Provider<UserFeedbackView> userFeedbackViewProvider,
      Provider<RideBookingInteractor> userFeedbackInteractorProvider,
      Provider<BaseUserFeedbackMapper<List<UserFeedbackViewModel>>> userFeedbackMapperProvider,
      Provider<MainScreenView> mainScreenRouterProvider,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Resources> resourcesProvider,
      Provider<IntentFactory> intentHelperProvider, Provider<AnalyticsEvents> analyticsSenderProvider,
      Provider<Clock> clockProvider, Provider<DialogPresenter> dialogHelperProvider) {
    return new FeedbackUseCaseFactory(userFeedbackViewProvider, userFeedbackInteractorProvider,
        userFeedbackMapperProvider, mainScreenRouterProvider, appConfigurationProvider,
        resourcesProvider, intentHelperProvider, analyticsSenderProvider, clockProvider,
        dialogHelperProvider);
  }

  /**
   * Arguments pass one to one, in the same order, to UserFeedbackPresenter's constructor.
   */
  public static UserFeedbackPresenter newInstance(UserFeedbackView userFeedbackView,
      RideBookingInteractor userFeedbackInteractor,
      BaseUserFeedbackMapper<List<UserFeedbackViewModel>> userFeedbackMapper,
      MainScreenView mainScreenRouter, AppConfiguration appConfiguration, Resources resources,
      IntentFactory intentHelper, AnalyticsEvents analyticsSender, Clock clock,
      DialogPresenter dialogHelper) {
    return new UserFeedbackPresenter(userFeedbackView, userFeedbackInteractor, userFeedbackMapper,
        mainScreenRouter, appConfiguration, resources, intentHelper, analyticsSender, clock,
        dialogHelper);
  }

  /**
   * Every call resolves all ten providers again and builds a new presenter. Whether the resolved
   * values are new objects depends on how each provider is bound. Example: two get calls make two
   * presenters and twenty provider calls.
   */
  @Override
  public UserFeedbackPresenter get() {
    // Java evaluates these arguments left to right, so an exception from one provider stops every
    // later provider from being called.
    return newInstance(userFeedbackViewProvider.get(), userFeedbackInteractorProvider.get(),
        userFeedbackMapperProvider.get(), mainScreenRouterProvider.get(),
        appConfigurationProvider.get(), resourcesProvider.get(), intentHelperProvider.get(),
        analyticsSenderProvider.get(), clockProvider.get(), dialogHelperProvider.get());
  }
}
