package app.injection3;

import settings.MainScreenContract;
import settings.MainScreenPresenter;

/**
 * Supplies MainScreenContract from the settings presenter. Getting it builds the presenter through
 * the provider first.
 */
public final class ProvideMainScreenContractFactory implements kd.e_2<MainScreenContract> {
  private final MainScreenModule mainScreenModule;

  private final vo.a_2<MainScreenPresenter> mainScreenPresenterProvider;

  public ProvideMainScreenContractFactory(MainScreenModule mainScreenModule,
      vo.a_2<MainScreenPresenter> mainScreenPresenterProvider) {
    this.mainScreenModule = mainScreenModule;
    this.mainScreenPresenterProvider = mainScreenPresenterProvider;
  }

  @Override
  public MainScreenContract get() {
    // Each call fetches a presenter from the provider and calls the module again.
    return provideMainScreenContract(mainScreenModule, mainScreenPresenterProvider.get());
  }

  public static ProvideMainScreenContractFactory create(MainScreenModule mainScreenModule,
      vo.a_2<MainScreenPresenter> mainScreenPresenterProvider) {
    return new ProvideMainScreenContractFactory(mainScreenModule, mainScreenPresenterProvider);
  }

  /**
   * Usable directly with a ready presenter. The module's result goes through kd.h_2.e before it is
   * returned.
   */
  public static MainScreenContract provideMainScreenContract(MainScreenModule mainScreenModule,
      MainScreenPresenter mainScreenPresenter) {
    return kd.h_2.e(mainScreenModule.provideMainScreenContract(mainScreenPresenter));
  }
}
