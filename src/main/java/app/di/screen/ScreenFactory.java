/*
 * Creates WebViewAuthPresenter objects for dependency injection. The constructor captures six
 * providers, and every get() resolves them and forwards the values in order to newInstance, which
 * invokes the presenter constructor. The factory's fields never change after construction, so one
 * factory can serve repeated requests, each getting a new presenter.
 */
package app.di.screen;

import android.content.res.Resources;

import account.network.UserAccountInteractor;
import app.dialog.DialogPresenter;
import app.detail.di.BackendConfigurationInteractor;
import app.errors.ErrorMapper;
import dagger.internal.Factory;
import view.ViewCallback;
import javax.inject.Provider;

public final class ScreenFactory implements Factory<WebViewAuthPresenter> {
  /**
   * Names and types differ here (mapper holds a UserAccountInteractor, analytics an ErrorMapper).
   * The parameter order of the presenter constructor is what binds each value.
   */
  private final Provider<ViewCallback> viewFactory;

  private final Provider<BackendConfigurationInteractor> orderService;

  private final Provider<UserAccountInteractor> mapper;

  private final Provider<Resources> resources;

  private final Provider<ErrorMapper> analytics;

  private final Provider<DialogPresenter> eventBus;

  public ScreenFactory(
      Provider<ViewCallback> viewFactory,
      Provider<BackendConfigurationInteractor> orderService,
      Provider<UserAccountInteractor> mapper,
      Provider<Resources> resources,
      Provider<ErrorMapper> analytics,
      Provider<DialogPresenter> eventBus) {
    this.viewFactory = viewFactory;
    this.orderService = orderService;
    this.mapper = mapper;
    this.resources = resources;
    this.analytics = analytics;
    this.eventBus = eventBus;
  }

  @Override
  public WebViewAuthPresenter get() {
    // Resolution happens on every call. A provider that creates new objects gives each presenter
    // its own instance, while one that returns a shared object shares it across presenters.
    return newInstance(
        viewFactory.get(),
        orderService.get(),
        mapper.get(),
        resources.get(),
        analytics.get(),
        eventBus.get());
  }

  public static ScreenFactory create(
      Provider<ViewCallback> viewFactory,
      Provider<BackendConfigurationInteractor> orderService,
      Provider<UserAccountInteractor> mapper,
      Provider<Resources> resources,
      Provider<ErrorMapper> analytics,
      Provider<DialogPresenter> eventBus) {
    return new ScreenFactory(
        viewFactory, orderService, mapper, resources, analytics, eventBus);
  }

  public static WebViewAuthPresenter newInstance(
      ViewCallback viewFactory,
      BackendConfigurationInteractor orderService,
      UserAccountInteractor mapper,
      Resources resources,
      ErrorMapper analytics,
      DialogPresenter eventBus) {
    // Takes plain values rather than providers, so the presenter can be built without any
    // providers; get() only resolves and forwards to this method.
    return new WebViewAuthPresenter(
        viewFactory, orderService, mapper, resources, analytics, eventBus);
  }
}
