/*
 * Turns ten Provider holders into EditEmailPresenterImpl objects for the injection graph. The
 * constructor and create() only store the holders. get() reads one value from each holder and
 * passes them to newInstance(), which runs the presenter constructor, so every get() returns a new
 * presenter. newInstance() also serves callers that already hold the ten values.
 */
package app.editemail;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import persistence.Persister;
import app.timer.TimerSource;
import account.network.UserAccountInteractor;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view.EditEmailView;
import dagger.internal.Factory;
import login.UserSession;
import timepicker.Clock;
import javax.inject.Provider;

/**
 * Builds an EditEmailPresenterImpl from ten Provider holders. The holders are kept for the factory's
 * lifetime and read again on every get().
 */
public final class EditEmailPresenterFactory implements Factory<EditEmailPresenterImpl> {
  /**
   * The ten fields are set once in the constructor and read only in get(), one get() call each, in
   * the same order as the newInstance() parameters.
   */
  private final Provider<EditEmailView> editEmailView;

  private final Provider<UserSession> userSession;

  private final Provider<UserAccountInteractor> userAccountInteractor;

  private final Provider<Persister> persister;

  private final Provider<Clock> clock;

  private final Provider<Resources> resources;

  private final Provider<TimerSource> timerSource;

  private final Provider<ErrorMapper> errorMapper;

  private final Provider<AnalyticsEvents> analyticsEvents;

  private final Provider<DialogPresenter> dialogPresenter;

  public EditEmailPresenterFactory(Provider<EditEmailView> editEmailView,
      Provider<UserSession> userSession,
      Provider<UserAccountInteractor> userAccountInteractor, Provider<Persister> persister,
      Provider<Clock> clock, Provider<Resources> resources,
      Provider<TimerSource> timerSource, Provider<ErrorMapper> errorMapper,
      Provider<AnalyticsEvents> analyticsEvents, Provider<DialogPresenter> dialogPresenter) {
    this.editEmailView = editEmailView;
    this.userSession = userSession;
    this.userAccountInteractor = userAccountInteractor;
    this.persister = persister;
    this.clock = clock;
    this.resources = resources;
    this.timerSource = timerSource;
    this.errorMapper = errorMapper;
    this.analyticsEvents = analyticsEvents;
    this.dialogPresenter = dialogPresenter;
  }

  /**
   * Static twin of the constructor with no checks of its own, so a null holder passed here fails
   * only later, as a NullPointerException when get() dereferences it.
   */
  public static EditEmailPresenterFactory create(Provider<EditEmailView> editEmailView,
      Provider<UserSession> userSession,
      Provider<UserAccountInteractor> userAccountInteractor, Provider<Persister> persister,
      Provider<Clock> clock, Provider<Resources> resources,
      Provider<TimerSource> timerSource, Provider<ErrorMapper> errorMapper,
      Provider<AnalyticsEvents> analyticsEvents, Provider<DialogPresenter> dialogPresenter) {
    return new EditEmailPresenterFactory(editEmailView, userSession, userAccountInteractor, persister, clock, resources, timerSource, errorMapper, analyticsEvents, dialogPresenter);
  }

  public static EditEmailPresenterImpl newInstance(EditEmailView editEmailView,
      UserSession userSession, UserAccountInteractor userAccountInteractor, Persister persister,
      Clock clock, Resources resources, TimerSource timerSource, ErrorMapper errorMapper,
      AnalyticsEvents analyticsEvents, DialogPresenter dialogPresenter) {
    // Nothing is cached, so two calls with the same values yield two distinct presenters.
    return new EditEmailPresenterImpl(editEmailView, userSession, userAccountInteractor, persister, clock, resources, timerSource, errorMapper, analyticsEvents, dialogPresenter);
  }

  @Override
  public EditEmailPresenterImpl get() {
    // Java evaluates these arguments left to right, so editEmailView is read first and
    // dialogPresenter last. If any holder throws, the holders after it are not read and no
    // presenter is built.
    return newInstance(editEmailView.get(), userSession.get(), userAccountInteractor.get(), persister.get(), clock.get(), resources.get(), timerSource.get(), errorMapper.get(), analyticsEvents.get(), dialogPresenter.get());
  }
}
