package app.injection3;

import injection.MainScreenView;

/**
 * Needs no provider: the view comes from the module alone.
 */
public final class ProvideMainScreenViewFactory implements kd.e_2<MainScreenView> {
  private final MainScreenModule mainScreenModule;

  public ProvideMainScreenViewFactory(MainScreenModule mainScreenModule) {
    this.mainScreenModule = mainScreenModule;
  }

  @Override
  public MainScreenView get() {
    return provideMainScreenView(mainScreenModule);
  }

  public static ProvideMainScreenViewFactory create(MainScreenModule mainScreenModule) {
    return new ProvideMainScreenViewFactory(mainScreenModule);
  }

  /**
   * The module's view passes through kd.h_2.e before it is returned.
   */
  public static MainScreenView provideMainScreenView(MainScreenModule mainScreenModule) {
    return kd.h_2.e(mainScreenModule.provideMainScreenView());
  }
}
