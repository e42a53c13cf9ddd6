/*
 * Dagger builds BookingsButtonPresenter through this factory. create() or the constructor captures
 * seven providers, and every get() resolves them all and calls the presenter's constructor
 * directly, as there is no newInstance() here. Position in the argument list, which mirrors the
 * presenter's constructor, decides which value reaches which parameter.
 */
package bookings;

import app.analytics.AnalyticsEvents;
import app.analytics3.AnalyticsTracker;
import app.booking.RideRepository;
import app.dialog.DialogPresenter;
import dagger.internal.Factory;
import io.dortatia.connect.mainScreen.features.bookingsButton.view.BookingsButtonView;
import javax.inject.Provider;
import mainscreen.MainScreenView;
import ui.quaririx.QuariRixMapper;

/**
 * Builds a new BookingsButtonPresenter on each get() from the seven suppliers, in its
 * constructor's order.
 */
public final class BookingsButtonPresenterFactory implements Factory<BookingsButtonPresenter> {
  private final Provider<BookingsButtonView> bookingsButtonViewProvider;

  private final Provider<MainScreenView> mainScreenRouterProvider;

  private final Provider<RideRepository> bookingInteractorProvider;

  private final Provider<QuariRixMapper> bookingsButtonMapperProvider;

  private final Provider<AnalyticsEvents> analyticsSenderProvider;

  private final Provider<AnalyticsTracker> firebaseAnalyticsWrapperProvider;

  private final Provider<DialogPresenter> dialogHelperProvider;

  /**
   * Holds the providers without asking them for anything; a null provider is accepted and only
   * fails when get() uses it.
   */
  public BookingsButtonPresenterFactory(Provider<BookingsButtonView> bookingsButtonViewProvider,
      Provider<MainScreenView> mainScreenRouterProvider,
      Provider<RideRepository> bookingInteractorProvider,
      Provider<QuariRixMapper> bookingsButtonMapperProvider,
      Provider<AnalyticsEvents> analyticsSenderProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsWrapperProvider,
      Provider<DialogPresenter> dialogHelperProvider) {
    this.bookingsButtonViewProvider = bookingsButtonViewProvider;
    this.mainScreenRouterProvider = mainScreenRouterProvider;
    this.bookingInteractorProvider = bookingInteractorProvider;
    this.bookingsButtonMapperProvider = bookingsButtonMapperProvider;
    this.analyticsSenderProvider = analyticsSenderProvider;
    this.firebaseAnalyticsWrapperProvider = firebaseAnalyticsWrapperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  /**
   * Static equivalent of the constructor, for component code.
   */
  public static BookingsButtonPresenterFactory create(
      Provider<BookingsButtonView> bookingsButtonViewProvider,
      Provider<MainScreenView> mainScreenRouterProvider,
      Provider<RideRepository> bookingInteractorProvider,
      Provider<QuariRixMapper> bookingsButtonMapperProvider,
      Provider<AnalyticsEvents> analyticsSenderProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsWrapperProvider,
      Provider<DialogPresenter> dialogHelperProvider) {
    return new BookingsButtonPresenterFactory(bookingsButtonViewProvider, mainScreenRouterProvider,
        bookingInteractorProvider, bookingsButtonMapperProvider, analyticsSenderProvider,
        firebaseAnalyticsWrapperProvider, dialogHelperProvider);
  }

  /**
   * Each call resolves the view provider as well, so a view must be obtainable whenever a
   * presenter is requested. Whether successive presenters share a view, repository or mapper
   * depends on how those providers are scoped.
   */
  @Override
  public BookingsButtonPresenter get() {
    // Arguments are evaluated left to right, so a provider that throws stops the call after the
    // ones before it have run.
    return new BookingsButtonPresenter(bookingsButtonViewProvider.get(), mainScreenRouterProvider.get(),
        bookingInteractorProvider.get(), bookingsButtonMapperProvider.get(),
        analyticsSenderProvider.get(), firebaseAnalyticsWrapperProvider.get(),
        dialogHelperProvider.get());
  }
}
