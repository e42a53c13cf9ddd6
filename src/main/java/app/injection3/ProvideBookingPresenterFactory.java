package app.injection3;

import mainscreen.BookingPresenter;
import mainscreen.BookingPresenterImpl;

/**
 * Supplies BookingPresenter from an impl. The impl provider is only called inside get().
 */
public final class ProvideBookingPresenterFactory implements kd.e_2<BookingPresenter> {
  private final MainScreenModule mainScreenModule;

  private final vo.a_2<BookingPresenterImpl> bookingPresenterImplProvider;

  public ProvideBookingPresenterFactory(MainScreenModule mainScreenModule,
      vo.a_2<BookingPresenterImpl> bookingPresenterImplProvider) {
    this.mainScreenModule = mainScreenModule;
    this.bookingPresenterImplProvider = bookingPresenterImplProvider;
  }

  @Override
  public BookingPresenter get() {
    // Each call fetches an impl from the provider and calls the module again.
    return provideBookingPresenter(mainScreenModule, bookingPresenterImplProvider.get());
  }

  public static ProvideBookingPresenterFactory create(MainScreenModule mainScreenModule,
      vo.a_2<BookingPresenterImpl> bookingPresenterImplProvider) {
    return new ProvideBookingPresenterFactory(mainScreenModule, bookingPresenterImplProvider);
  }

  /**
   * Usable directly with a ready impl. The module's result goes through kd.h_2.e before it is
   * returned.
   */
  public static BookingPresenter provideBookingPresenter(MainScreenModule mainScreenModule,
      BookingPresenterImpl bookingPresenterImpl) {
    return kd.h_2.e(mainScreenModule.provideBookingPresenter(bookingPresenterImpl));
  }
}
