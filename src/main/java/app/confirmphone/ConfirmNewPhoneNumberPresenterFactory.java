/*
 * Supplies ConfirmNewPhoneNumberPresenter instances to the dependency graph. create() and the
 * constructor only store the eight providers. get() asks each of them for one value and hands the
 * results to newInstance(), the single place that calls the presenter's constructor. Callers
 * holding the eight objects can call newInstance() themselves and skip the providers entirely.
 * Each presenter receives the values the providers return at the moment of its get(), so their
 * scoping decides what is shared between presenters.
 */
package app.confirmphone;

import account.network.UserAccountInteractor;
import app.analytics.AnalyticsEvents;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.timer.TimerSource;
import dagger.internal.Factory;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.confirmNewPhoneNumber.view.ConfirmNewPhoneNumberView;
import javax.inject.Provider;
import login.UserSession;
import timepicker.Clock;

/**
 * Builds a new ConfirmNewPhoneNumberPresenter from eight providers on every get(); nothing is
 * cached here.
 */
public final class ConfirmNewPhoneNumberPresenterFactory implements Factory<ConfirmNewPhoneNumberPresenter> {
  private final Provider<ConfirmNewPhoneNumberView> viewProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AnalyticsEvents> analyticsEventsProvider;

  private final Provider<TimerSource> timerSourceProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  /**
   * Only stores the providers; none is called here, so no dependency is built until the first
   * get().
   */
  public ConfirmNewPhoneNumberPresenterFactory(Provider<ConfirmNewPhoneNumberView> viewProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<UserSession> userSessionProvider, Provider<AnalyticsEvents> analyticsEventsProvider,
      Provider<TimerSource> timerSourceProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<Clock> clockProvider, Provider<DialogPresenter> dialogPresenterProvider) {
    this.viewProvider = viewProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsEventsProvider = analyticsEventsProvider;
    this.timerSourceProvider = timerSourceProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.clockProvider = clockProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
  }

  @Override
  public ConfirmNewPhoneNumberPresenter get() {
    // Java evaluates these arguments left to right, the view first and the dialog presenter last;
    // if one provider throws, the later ones are not asked and no presenter is built.
    return newInstance(viewProvider.get(), userAccountInteractorProvider.get(), userSessionProvider.get(),
        analyticsEventsProvider.get(), timerSourceProvider.get(), errorMapperProvider.get(),
        clockProvider.get(), dialogPresenterProvider.get());
  }

  /**
   * Same as the constructor, with the eight providers in the same order.
   */
  public static ConfirmNewPhoneNumberPresenterFactory create(
      Provider<ConfirmNewPhoneNumberView> viewProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<UserSession> userSessionProvider, Provider<AnalyticsEvents> analyticsEventsProvider,
      Provider<TimerSource> timerSourceProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<Clock> clockProvider, Provider<DialogPresenter> dialogPresenterProvider) {
    return new ConfirmNewPhoneNumberPresenterFactory(viewProvider, userAccountInteractorProvider,
        userSessionProvider, analyticsEventsProvider, timerSourceProvider, errorMapperProvider,
        clockProvider, dialogPresenterProvider);
  }

  /**
   * The argument order follows the ConfirmNewPhoneNumberPresenter constructor.
   */
  public static ConfirmNewPhoneNumberPresenter newInstance(ConfirmNewPhoneNumberView view,
      UserAccountInteractor userAccountInteractor, UserSession userSession,
      AnalyticsEvents analyticsEvents, TimerSource timerSource, ErrorMapper errorMapper, Clock clock,
      DialogPresenter dialogPresenter) {
    // All eight parameter types differ, so a reordering of the presenter's constructor fails to
    // compile here instead of passing values to the wrong parameters.
    return new ConfirmNewPhoneNumberPresenter(view, userAccountInteractor, userSession,
        analyticsEvents, timerSource, errorMapper, clock, dialogPresenter);
  }
}
