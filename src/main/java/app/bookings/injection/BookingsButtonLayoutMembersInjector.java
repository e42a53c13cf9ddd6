/*
 * Implements Dagger's MembersInjector for BookingsButtonLayout with an empty injectMembers, so the
 * layout's presenter is set by calling the static injectListener.
 */
package app.bookings.injection;

import bookings.BookingsButtonActions;

import io.dortatia.connect.mainScreen.features.bookingsButton.view.BookingsButtonLayout;

import dagger.MembersInjector;

public final class BookingsButtonLayoutMembersInjector implements MembersInjector<BookingsButtonLayout> {
  /**
   * Does nothing: the presenter is set only through injectListener.
   */
  @Override
  public void injectMembers(BookingsButtonLayout instance) {
  }

  public static void injectListener(BookingsButtonLayout instance,
      BookingsButtonActions bookingsButtonPresenter) {
    // Assigns the layout's field directly, so that field must stay accessible from this package.
    instance.bookingsButtonPresenter = bookingsButtonPresenter;
  }
}
