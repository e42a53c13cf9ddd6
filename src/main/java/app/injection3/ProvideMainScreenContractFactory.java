/*
 * Turns the app.di.settings presenter into a MainScreenContract through
 * MainScreenModule.provideMainScreenPresenter. get() asks its provider for the presenter each time
 * and caches nothing; AppInjector caches the contract, so the activity's navigator is built once
 * per component. A null from the module throws NullPointerException.
 */
package app.injection3;

import app.di.settings.MainScreenContract;
import app.di.settings.MainScreenPresenter;

public final class ProvideMainScreenContractFactory implements dagger.internal.Factory<MainScreenContract> {
  private final MainScreenModule mainScreenModule;

  private final javax.inject.Provider<MainScreenPresenter> mainScreenPresenterProvider;

  public ProvideMainScreenContractFactory(MainScreenModule mainScreenModule,
      javax.inject.Provider<MainScreenPresenter> mainScreenPresenterProvider) {
    this.mainScreenModule = mainScreenModule;
    this.mainScreenPresenterProvider = mainScreenPresenterProvider;
  }

  @Override
  public MainScreenContract get() {
    // Asking for the presenter is what runs SettingsFactory in AppInjector, with all of its
    // providers.
    return provideMainScreenContract(mainScreenModule, mainScreenPresenterProvider.get());
  }

  public static ProvideMainScreenContractFactory create(MainScreenModule mainScreenModule,
      javax.inject.Provider<MainScreenPresenter> mainScreenPresenterProvider) {
    return new ProvideMainScreenContractFactory(mainScreenModule, mainScreenPresenterProvider);
  }

  /**
   * Usable directly with a ready presenter. The module's result goes through dagger.internal.Preconditions.e before it is
   * returned.
   */
  public static MainScreenContract provideMainScreenContract(MainScreenModule mainScreenModule,
      MainScreenPresenter mainScreenPresenter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(mainScreenModule.provideMainScreenPresenter(mainScreenPresenter));
  }
}
