/*
 * Sets an activity's webViewManagementPresenter from a Provider. injectMembers takes one value per
 * call and delegates to the static injectPresenter. DaggerWebViewManagementComponent also calls
 * injectPresenter directly with its cached presenter.
 */
package webviewmanagementinjection;

import app.webview.WebViewContract;
import dagger.MembersInjector;
import javax.inject.Provider;
import io.dortatia.connect.userAccount.webViewManagement.view.WebViewManagementActivity;

public final class WebViewManagementActivityMembersInjector
    implements MembersInjector<WebViewManagementActivity> {
  /**
   * Not asked for anything until injectMembers runs.
   */
  private final Provider<WebViewContract> presenterProvider;

  public WebViewManagementActivityMembersInjector(Provider<WebViewContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<WebViewManagementActivity> create(Provider<WebViewContract> presenterProvider) {
    return new WebViewManagementActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebViewManagementActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the activity's public webViewManagementPresenter field, replacing any earlier value.
   */
  public static void injectPresenter(WebViewManagementActivity instance,
      WebViewContract webViewManagementPresenter) {
    instance.webViewManagementPresenter = webViewManagementPresenter;
  }
}
