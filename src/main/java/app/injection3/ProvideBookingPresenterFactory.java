/*
 * Maps a mainscreen.MainScreenPresenter to the mainscreen.MainScreenView through
 * MainScreenModule.provideMainScreenRouter. get() asks its provider for the impl on every call and
 * caches nothing; AppInjector wraps it in DoubleCheck so the mapping runs once per component. A
 * null from the module throws NullPointerException.
 */
package app.injection3;

import mainscreen.MainScreenPresenter;
import mainscreen.MainScreenView;

public final class ProvideBookingPresenterFactory implements dagger.internal.Factory<MainScreenView> {
  private final MainScreenModule mainScreenModule;

  private final javax.inject.Provider<MainScreenPresenter> bookingPresenterImplProvider;

  public ProvideBookingPresenterFactory(MainScreenModule mainScreenModule,
      javax.inject.Provider<MainScreenPresenter> bookingPresenterImplProvider) {
    this.mainScreenModule = mainScreenModule;
    this.bookingPresenterImplProvider = bookingPresenterImplProvider;
  }

  @Override
  public MainScreenView get() {
    // The impl is fetched before the module is called, so a failure while building it surfaces
    // from this get().
    return provideBookingPresenter(mainScreenModule, bookingPresenterImplProvider.get());
  }

  public static ProvideBookingPresenterFactory create(MainScreenModule mainScreenModule,
      javax.inject.Provider<MainScreenPresenter> bookingPresenterImplProvider) {
    return new ProvideBookingPresenterFactory(mainScreenModule, bookingPresenterImplProvider);
  }

  /**
   * Usable directly with a ready impl. The module's result goes through dagger.internal.Preconditions.e before it is
   * returned.
   */
  public static MainScreenView provideBookingPresenter(MainScreenModule mainScreenModule,
      MainScreenPresenter bookingPresenterImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(mainScreenModule.provideMainScreenRouter(bookingPresenterImpl));
  }
}
