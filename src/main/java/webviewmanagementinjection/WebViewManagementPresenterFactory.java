/*
 * Dagger factory for the WebViewContract binding. On each get() it takes a presenter from its
 * provider, passes it through the module's providePresenter and null-checks the result. The static
 * create and providePresenter let a component build the factory or call the binding without an
 * instance.
 */
package webviewmanagementinjection;

import app.webview.WebViewContract;
import app.webview.WebViewPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Turns a WebViewPresenter into WebViewContract through the module's providePresenter.
 */
public final class WebViewManagementPresenterFactory implements Factory<WebViewContract> {
  private final WebViewManagementModule module;

  private final Provider<WebViewPresenter> presenterProvider;

  public WebViewManagementPresenterFactory(WebViewManagementModule module,
      Provider<WebViewPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WebViewContract get() {
    // The presenter provider is asked on every call, so whether the same presenter comes back
    // depends on that provider.
    return providePresenter(module, presenterProvider.get());
  }

  public static WebViewManagementPresenterFactory create(WebViewManagementModule module,
      Provider<WebViewPresenter> presenterProvider) {
    return new WebViewManagementPresenterFactory(module, presenterProvider);
  }

  public static WebViewContract providePresenter(WebViewManagementModule instance,
      WebViewPresenter presenter) {
    // checkNotNullFromProvides throws NullPointerException on a null result instead of passing it
    // on.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
