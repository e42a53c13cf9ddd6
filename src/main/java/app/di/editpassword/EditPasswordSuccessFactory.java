/*
 * Creates EditPasswordSuccessPresenter instances for dependency injection. The constructor stores
 * seven providers. Each get() resolves all of them in field order and hands the values by position
 * to newInstance, which calls the presenter constructor, so every call returns a new presenter.
 * The static create and newInstance let callers build the factory, or the presenter from plain
 * values, without the constructor or any providers.
 */
package app.di.editpassword;

import account.network.UserAccountInteractor;
import app.analytics.AnalyticsEvents;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPasswordSuccess.view.EditPasswordSuccessView;
import dagger.internal.Factory;
import login.UserSession;
import persistence.Persister;
import javax.inject.Provider;

public final class EditPasswordSuccessFactory implements Factory<EditPasswordSuccessPresenter> {
  /**
   * Field names do not follow their types here (analytics holds an ErrorMapper, networkClient an
   * AnalyticsEvents, eventBus a DialogPresenter). Each value's position in the argument lists, not
   * its name, decides which constructor parameter it fills.
   */
  private final Provider<EditPasswordSuccessView> editPasswordSuccessView;

  private final Provider<UserSession> userSession;

  private final Provider<UserAccountInteractor> accountService;

  private final Provider<Persister> dataManager;

  private final Provider<ErrorMapper> analytics;

  private final Provider<AnalyticsEvents> networkClient;

  private final Provider<DialogPresenter> eventBus;

  public EditPasswordSuccessFactory(
      Provider<EditPasswordSuccessView> editPasswordSuccessView,
      Provider<UserSession> userSession,
      Provider<UserAccountInteractor> accountService,
      Provider<Persister> dataManager,
      Provider<ErrorMapper> analytics,
      Provider<AnalyticsEvents> networkClient,
      Provider<DialogPresenter> eventBus) {
    this.editPasswordSuccessView = editPasswordSuccessView;
    this.userSession = userSession;
    this.accountService = accountService;
    this.dataManager = dataManager;
    this.analytics = analytics;
    this.networkClient = networkClient;
    this.eventBus = eventBus;
  }

  @Override
  public EditPasswordSuccessPresenter get() {
    // Java evaluates these arguments left to right, so the view is resolved first and the
    // DialogPresenter last. Nothing is cached between calls, and an exception from any provider
    // stops the call before a presenter exists.
    return newInstance(
        editPasswordSuccessView.get(),
        userSession.get(),
        accountService.get(),
        dataManager.get(),
        analytics.get(),
        networkClient.get(),
        eventBus.get());
  }

  public static EditPasswordSuccessFactory create(
      Provider<EditPasswordSuccessView> editPasswordSuccessView,
      Provider<UserSession> userSession,
      Provider<UserAccountInteractor> accountService,
      Provider<Persister> dataManager,
      Provider<ErrorMapper> analytics,
      Provider<AnalyticsEvents> networkClient,
      Provider<DialogPresenter> eventBus) {
    return new EditPasswordSuccessFactory(
        editPasswordSuccessView,
        userSession,
        accountService,
        dataManager,
        analytics,
        networkClient,
        eventBus);
  }

  public static EditPasswordSuccessPresenter newInstance(
      EditPasswordSuccessView editPasswordSuccessView,
      UserSession userSession,
      UserAccountInteractor accountService,
      Persister dataManager,
      ErrorMapper analytics,
      AnalyticsEvents networkClient,
      DialogPresenter eventBus) {
    // Each call constructs a fresh presenter, and the factory keeps no reference to it.
    return new EditPasswordSuccessPresenter(
        editPasswordSuccessView,
        userSession,
        accountService,
        dataManager,
        analytics,
        networkClient,
        eventBus);
  }
}
