/*
 * Gets the main screen view from MainScreenModule.provideMainScreenView, turning a null into a
 * NullPointerException. It holds only the module and caches nothing, so each get() asks the module
 * again; AppInjector caches it with DoubleCheck.
 */
package app.injection3;

import mainscreen.injection.MainScreenView;

public final class ProvideMainScreenViewFactory implements dagger.internal.Factory<MainScreenView> {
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
   * The module's view passes through dagger.internal.Preconditions.e before it is returned.
   */
  public static MainScreenView provideMainScreenView(MainScreenModule mainScreenModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(mainScreenModule.provideMainScreenView());
  }
}
