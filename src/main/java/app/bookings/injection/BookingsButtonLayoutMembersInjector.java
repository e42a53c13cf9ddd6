package app.bookings.injection;

import bookings.BookingsButtonActions;

import io.dortatia.connect.mainScreen.features.bookingsButton.view.BookingsButtonLayout;

import dagger.MembersInjector;

/**
 * Sets the presenter field directly; a later call replaces the earlier value.
 */
public final class BookingsButtonLayoutMembersInjector implements MembersInjector<BookingsButtonLayout> {
  public static void injectListener(BookingsButtonLayout instance,
      BookingsButtonActions bookingsButtonPresenter) {
    instance.bookingsButtonPresenter = bookingsButtonPresenter;
  }
}
