/*
 * Supplies the QuariRixView that QuariRixModule.provideView returns, and checkNotNullFromProvides
 * throws NullPointerException if that is null. QuariRixComponent wraps create's result in
 * DoubleCheck, so there provideView runs at most once per component.
 */
package app.di.quariRix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.connect.mainScreen.features.quariRix.view.QuariRixView;

public final class PresenterFactory implements Factory<QuariRixView> {
  private final QuariRixModule module;

  public PresenterFactory(QuariRixModule module) {
    this.module = module;
  }

  @Override
  public QuariRixView get() {
    return newInstance(module);
  }

  public static PresenterFactory create(QuariRixModule module) {
    return new PresenterFactory(module);
  }

  public static QuariRixView newInstance(QuariRixModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
