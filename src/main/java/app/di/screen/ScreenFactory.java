package app.di.screen;

import android.content.res.Resources;

import account.network.UserAccountInteractor;
import app.dialog.DialogPresenter;
import app.detail.di.BackendConfigurationInteractor;
import app.errors.ErrorMapper;
import kd.e_2;
import view.ViewCallback;
import vo.a_2;

/**
 * Produces a new WebViewAuthPresenter on every get(), from six suppliers that are stored
 * unresolved.
 */
public final class ScreenFactory implements e_2<WebViewAuthPresenter> {
  /**
   * viewFactory supplies a ViewCallback, analytics an ErrorMapper and eventBus a DialogPresenter.
   * Their types, not their names, fix the presenter argument they fill.
   */
  private final a_2<ViewCallback> viewFactory;

  private final a_2<BackendConfigurationInteractor> orderService;

  private final a_2<UserAccountInteractor> mapper;

  private final a_2<Resources> resources;

  private final a_2<ErrorMapper> analytics;

  private final a_2<DialogPresenter> eventBus;

  public ScreenFactory(
      a_2<ViewCallback> viewFactory,
      a_2<BackendConfigurationInteractor> orderService,
      a_2<UserAccountInteractor> mapper,
      a_2<Resources> resources,
      a_2<ErrorMapper> analytics,
      a_2<DialogPresenter> eventBus) {
    this.viewFactory = viewFactory;
    this.orderService = orderService;
    this.mapper = mapper;
    this.resources = resources;
    this.analytics = analytics;
    this.eventBus = eventBus;
  }

  @Override
  public WebViewAuthPresenter get() {
    // Suppliers are read in argument order. An exception from any of them aborts the build with no
    // presenter created.
    return newInstance(
        viewFactory.get(),
        orderService.get(),
        mapper.get(),
        resources.get(),
        analytics.get(),
        eventBus.get());
  }

  public static ScreenFactory create(
      a_2<ViewCallback> viewFactory,
      a_2<BackendConfigurationInteractor> orderService,
      a_2<UserAccountInteractor> mapper,
      a_2<Resources> resources,
      a_2<ErrorMapper> analytics,
      a_2<DialogPresenter> eventBus) {
    return new ScreenFactory(
        viewFactory, orderService, mapper, resources, analytics, eventBus);
  }

  /**
   * For callers holding resolved instances. The argument order must match the WebViewAuthPresenter
   * constructor.
   */
  public static WebViewAuthPresenter newInstance(
      ViewCallback viewFactory,
      BackendConfigurationInteractor orderService,
      UserAccountInteractor mapper,
      Resources resources,
      ErrorMapper analytics,
      DialogPresenter eventBus) {
    return new WebViewAuthPresenter(
        viewFactory, orderService, mapper, resources, analytics, eventBus);
  }
}
