/*
 * Supplies the BookingsButtonView returned by BookingsButtonModule.getView(), throwing
 * NullPointerException if the module returns null.
 */
package app.bookingsbutton.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.bookingsButton.view.BookingsButtonView;

public final class ButtonPresenterFactory implements Factory<BookingsButtonView> {
  private final BookingsButtonModule module;

  public ButtonPresenterFactory(BookingsButtonModule module) {
    this.module = module;
  }

  @Override
  public BookingsButtonView get() {
    return Preconditions.checkNotNullFromProvides(module.getView());
  }

  public static ButtonPresenterFactory create(BookingsButtonModule module) {
    return new ButtonPresenterFactory(module);
  }

  /**
   * Static form of get() that takes the module directly and performs the same null check.
   */
  public static BookingsButtonView proxyProvidePresenter(BookingsButtonModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getView());
  }
}
