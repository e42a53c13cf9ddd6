/*
 * Supplies the QuariRixViewCallbacks returned by LegalModule.provideView and throws if that is
 * null. get calls the module again each time; LegalComponent wraps it in DoubleCheck to keep one
 * view per component.
 */
package legal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import quaririx.view.QuariRixViewCallbacks;

public final class LegalViewFactory implements Factory<QuariRixViewCallbacks> {
  private final LegalModule module;

  public LegalViewFactory(LegalModule module) {
    this.module = module;
  }

  public static LegalViewFactory create(LegalModule module) {
    return new LegalViewFactory(module);
  }

  public static QuariRixViewCallbacks provideView(LegalModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public QuariRixViewCallbacks get() {
    return provideView(module);
  }
}
