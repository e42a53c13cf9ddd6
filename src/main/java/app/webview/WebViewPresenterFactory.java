/*
 * Turns five providers into a WebViewPresenter. get() resolves each provider once per call and
 * passes the results to newInstance(), which calls the presenter constructor. create() and the
 * constructor only store the providers, so building the factory resolves nothing.
 */
package app.webview;

import account.network.UserAccountInteractor;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.form.callback.FormCallback;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Nothing is cached here. Every get() builds a new WebViewPresenter from the five providers, in the
 * constructor's order.
 */
public final class WebViewPresenterFactory implements Factory<WebViewPresenter> {
  /**
   * Supplies a FormCallback, which newInstance() receives under the name webViewManagementView.
   */
  private final Provider<FormCallback> viewProvider;

  private final Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  public WebViewPresenterFactory(Provider<FormCallback> viewProvider,
      Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<DialogPresenter> dialogPresenterProvider) {
    this.viewProvider = viewProvider;
    this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
  }

  @Override
  public WebViewPresenter get() {
    // Providers are called left to right in argument order. A throw from one stops the rest, and
    // whatever they return, null included, goes on to the constructor unchecked.
    return newInstance(viewProvider.get(), backendConfigurationInteractorProvider.get(),
        userAccountInteractorProvider.get(), errorMapperProvider.get(), dialogPresenterProvider.get());
  }

  public static WebViewPresenterFactory create(Provider<FormCallback> viewProvider,
      Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<DialogPresenter> dialogPresenterProvider) {
    return new WebViewPresenterFactory(viewProvider, backendConfigurationInteractorProvider,
        userAccountInteractorProvider, errorMapperProvider, dialogPresenterProvider);
  }

  /**
   * Callable without a factory, and every call makes a new presenter. The DialogPresenter arrives
   * under the name dialogHelper, and the FormCallback under webViewManagementView.
   */
  public static WebViewPresenter newInstance(FormCallback webViewManagementView,
      BackendConfigurationInteractor backendConfigurationInteractor,
      UserAccountInteractor userAccountInteractor, ErrorMapper errorMapper,
      DialogPresenter dialogHelper) {
    return new WebViewPresenter(webViewManagementView, backendConfigurationInteractor,
        userAccountInteractor, errorMapper, dialogHelper);
  }
}
