package app.injection3;

import mainscreen.BookingPresenter;
import mainscreen.BookingPresenterImpl;

/**
 * Supplies BookingPresenter from an impl. The impl provider is only called inside get().
 */
public final class ProvideBookingPresenterFactory implements dagger.internal.Factory<BookingPresenter> {
  private final MainScreenModule mainScreenModule;

  private final javax.inject.Provider<BookingPresenterImpl> bookingPresenterImplProvider;

  public ProvideBookingPresenterFactory(MainScreenModule mainScreenModule,
      javax.inject.Provider<BookingPresenterImpl> bookingPresenterImplProvider) {
    this.mainScreenModule = mainScreenModule;
    this.bookingPresenterImplProvider = bookingPresenterImplProvider;
  }

  @Override
  public BookingPresenter get() {
    // Each call fetches an impl from the provider and calls the module again.
    return provideBookingPresenter(mainScreenModule, bookingPresenterImplProvider.get());
  }

  public static ProvideBookingPresenterFactory create(MainScreenModule mainScreenModule,
      javax.inject.Provider<BookingPresenterImpl> bookingPresenterImplProvider) {
    return new ProvideBookingPresenterFactory(mainScreenModule, bookingPresenterImplProvider);
  }

  /**
   * Usable directly with a ready impl. The module's result goes through dagger.internal.Preconditions.e before it is
   * returned.
   */
  public static BookingPresenter provideBookingPresenter(MainScreenModule mainScreenModule,
      BookingPresenterImpl bookingPresenterImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(mainScreenModule.provideBookingPresenter(bookingPresenterImpl));
  }
}
