package app.editemail;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.persistence.Persister;
import app.timer.TimerSource;
import account.network.UserAccountInteractor;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view.EditEmailView;
import kd.e_2;
import login.UserSession;
import timepicker.Clock;
import vo.a_2;

/**
 * Builds an EditEmailPresenterImpl from ten a_2 holders. The holders are kept for the factory's
 * lifetime and read again on every get().
 */
public final class EditEmailPresenterFactory implements e_2<EditEmailPresenterImpl> {
  private final a_2<EditEmailView> editEmailView;

  private final a_2<UserSession> userSession;

  private final a_2<UserAccountInteractor> userAccountInteractor;

  private final a_2<Persister> persister;

  private final a_2<Clock> clock;

  private final a_2<Resources> resources;

  private final a_2<TimerSource> timerSource;

  private final a_2<ErrorMapper> errorMapper;

  private final a_2<AnalyticsEvents> analyticsEvents;

  private final a_2<DialogPresenter> dialogPresenter;

  public EditEmailPresenterFactory(a_2<EditEmailView> editEmailView,
      a_2<UserSession> userSession,
      a_2<UserAccountInteractor> userAccountInteractor, a_2<Persister> persister,
      a_2<Clock> clock, a_2<Resources> resources,
      a_2<TimerSource> timerSource, a_2<ErrorMapper> errorMapper,
      a_2<AnalyticsEvents> analyticsEvents, a_2<DialogPresenter> dialogPresenter) {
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
   * Same as the constructor. It only lets callers avoid naming the class's constructor directly.
   */
  public static EditEmailPresenterFactory create(a_2<EditEmailView> editEmailView,
      a_2<UserSession> userSession,
      a_2<UserAccountInteractor> userAccountInteractor, a_2<Persister> persister,
      a_2<Clock> clock, a_2<Resources> resources,
      a_2<TimerSource> timerSource, a_2<ErrorMapper> errorMapper,
      a_2<AnalyticsEvents> analyticsEvents, a_2<DialogPresenter> dialogPresenter) {
    return new EditEmailPresenterFactory(editEmailView, userSession, userAccountInteractor, persister, clock, resources, timerSource, errorMapper, analyticsEvents, dialogPresenter);
  }

  /**
   * Argument order follows the EditEmailPresenterImpl constructor, and every call yields a new
   * instance. Use this when the values are already at hand.
   */
  public static EditEmailPresenterImpl newInstance(EditEmailView editEmailView,
      UserSession userSession, UserAccountInteractor userAccountInteractor, Persister persister,
      Clock clock, Resources resources, TimerSource timerSource, ErrorMapper errorMapper,
      AnalyticsEvents analyticsEvents, DialogPresenter dialogPresenter) {
    return new EditEmailPresenterImpl(editEmailView, userSession, userAccountInteractor, persister, clock, resources, timerSource, errorMapper, analyticsEvents, dialogPresenter);
  }

  /**
   * The holders are read in declared order. A holder that throws stops construction, and later
   * holders are not read.
   */
  @Override
  public EditEmailPresenterImpl get() {
    return newInstance(editEmailView.get(), userSession.get(), userAccountInteractor.get(), persister.get(), clock.get(), resources.get(), timerSource.get(), errorMapper.get(), analyticsEvents.get(), dialogPresenter.get());
  }
}
