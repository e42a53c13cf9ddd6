package app.prilavo;

import android.app.Application;

import account.network.UserAccountInteractor;
import app.dialog.DialogPresenter;
import app.support.IntentFactory;
import config.AppConfiguration;
import dagger.internal.Factory;
import io.dortatia.connect.mainScreen.features.dordefen.view.DordeFenView;
import javax.inject.Provider;
import mainscreen.MainScreenView;

/**
 * Builds a new DordeFenPresenter on each get() from the seven suppliers, in its constructor's
 * order.
 */
public final class DordeFenPresenterFactory implements Factory<DordeFenPresenter> {
  private final Provider<DordeFenView> dordeFenViewProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  private final Provider<MainScreenView> mainScreenRouterProvider;

  private final Provider<AppConfiguration> appConfigProvider;

  private final Provider<IntentFactory> intentHelperProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<DialogPresenter> dialogHelperProvider;

  public DordeFenPresenterFactory(Provider<DordeFenView> dordeFenViewProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<MainScreenView> mainScreenRouterProvider, Provider<AppConfiguration> appConfigProvider,
      Provider<IntentFactory> intentHelperProvider, Provider<Application> applicationProvider,
      Provider<DialogPresenter> dialogHelperProvider) {
    this.dordeFenViewProvider = dordeFenViewProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.mainScreenRouterProvider = mainScreenRouterProvider;
    this.appConfigProvider = appConfigProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.applicationProvider = applicationProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static DordeFenPresenterFactory create(Provider<DordeFenView> dordeFenViewProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<MainScreenView> mainScreenRouterProvider, Provider<AppConfiguration> appConfigProvider,
      Provider<IntentFactory> intentHelperProvider, Provider<Application> applicationProvider,
      Provider<DialogPresenter> dialogHelperProvider) {
    return new DordeFenPresenterFactory(dordeFenViewProvider, userAccountInteractorProvider,
        mainScreenRouterProvider, appConfigProvider, intentHelperProvider, applicationProvider,
        dialogHelperProvider);
  }

  @Override
  public DordeFenPresenter get() {
    return new DordeFenPresenter(dordeFenViewProvider.get(), userAccountInteractorProvider.get(),
        mainScreenRouterProvider.get(), appConfigProvider.get(), intentHelperProvider.get(),
        applicationProvider.get(), dialogHelperProvider.get());
  }
}
