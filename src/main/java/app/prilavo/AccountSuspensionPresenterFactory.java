/*
 * Supplies AccountSuspensionPresenter to a Dagger graph. The seven providers are held as fields
 * and nothing is cached, so the caller of get() decides how long each presenter lives. Unlike
 * PermissionsPresenter_Factory and PromoCodePresenterProvider_Factory, this factory has no static
 * newInstance helper. A caller holding resolved values must call the presenter constructor itself.
 */
package app.prilavo;

import android.app.Application;

import account.network.UserAccountInteractor;
import app.dialog.DialogPresenter;
import app.support.IntentFactory;
import config.AppConfiguration;
import dagger.internal.Factory;
import io.dortatia.connect.mainScreen.features.accountsuspension.view.AccountSuspensionView;
import javax.inject.Provider;
import mainscreen.MainScreenView;

/**
 * Builds a new AccountSuspensionPresenter on each get() from the seven suppliers, in its constructor's
 * order.
 */
public final class AccountSuspensionPresenterFactory implements Factory<AccountSuspensionPresenter> {
  private final Provider<AccountSuspensionView> accountSuspensionViewProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  /**
   * Supplies a MainScreenView, which the presenter uses as its router for closing the side menu.
   */
  private final Provider<MainScreenView> mainScreenRouterProvider;

  private final Provider<AppConfiguration> appConfigProvider;

  private final Provider<IntentFactory> intentHelperProvider;

  /**
   * The presenter uses this only to read the error dialog strings.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DialogPresenter> dialogHelperProvider;

  /**
   * Stores the providers without calling or null-checking them; nothing is resolved until get().
   */
  public AccountSuspensionPresenterFactory(Provider<AccountSuspensionView> accountSuspensionViewProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<MainScreenView> mainScreenRouterProvider, Provider<AppConfiguration> appConfigProvider,
      Provider<IntentFactory> intentHelperProvider, Provider<Application> applicationProvider,
      Provider<DialogPresenter> dialogHelperProvider) {
    this.accountSuspensionViewProvider = accountSuspensionViewProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.mainScreenRouterProvider = mainScreenRouterProvider;
    this.appConfigProvider = appConfigProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.applicationProvider = applicationProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  /**
   * Does the same as the constructor, offered as a static entry point.
   */
  public static AccountSuspensionPresenterFactory create(Provider<AccountSuspensionView> accountSuspensionViewProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<MainScreenView> mainScreenRouterProvider, Provider<AppConfiguration> appConfigProvider,
      Provider<IntentFactory> intentHelperProvider, Provider<Application> applicationProvider,
      Provider<DialogPresenter> dialogHelperProvider) {
    return new AccountSuspensionPresenterFactory(accountSuspensionViewProvider, userAccountInteractorProvider,
        mainScreenRouterProvider, appConfigProvider, intentHelperProvider, applicationProvider,
        dialogHelperProvider);
  }

  @Override
  public AccountSuspensionPresenter get() {
    // Providers are called left to right, view first and dialog helper last, so any work done
    // while resolving them happens in that order.
    return new AccountSuspensionPresenter(accountSuspensionViewProvider.get(), userAccountInteractorProvider.get(),
        mainScreenRouterProvider.get(), appConfigProvider.get(), intentHelperProvider.get(),
        applicationProvider.get(), dialogHelperProvider.get());
  }
}
