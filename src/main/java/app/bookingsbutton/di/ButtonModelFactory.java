/*
 * Produces BookingsButtonActions by passing a BookingsButtonPresenter from its provider to
 * BookingsButtonModule.providePresenter and rejecting a null result. With no caching of its own,
 * each get() pulls a fresh presenter and calls the module again; BookingsButtonComponent wraps it
 * in DoubleCheck so this happens once.
 */
package app.bookingsbutton.di;

import bookings.BookingsButtonActions;
import bookings.BookingsButtonPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ButtonModelFactory implements Factory<BookingsButtonActions> {
  private final BookingsButtonModule module;

  private final Provider<BookingsButtonPresenter> inputProvider;

  public ButtonModelFactory(
      BookingsButtonModule module, Provider<BookingsButtonPresenter> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public BookingsButtonActions get() {
    return Preconditions.checkNotNullFromProvides(
        module.providePresenter(inputProvider.get()));
  }

  public static ButtonModelFactory create(
      BookingsButtonModule module, Provider<BookingsButtonPresenter> inputProvider) {
    return new ButtonModelFactory(module, inputProvider);
  }

  /**
   * Gives the same result as get() but takes an already built presenter, for callers that hold no
   * provider.
   */
  public static BookingsButtonActions proxyProvideButtonModel(
      BookingsButtonModule instance, BookingsButtonPresenter input) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(input));
  }
}
