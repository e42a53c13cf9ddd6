package legal;

import kd.e_2;
import kd.h_2;
import quaririx.view.QuariRixViewCallbacks;

/**
 * Provider over module.provideView(). Every get calls the module again, and nothing is stored but
 * the module.
 */
public final class LegalViewFactory implements e_2<QuariRixViewCallbacks> {
  private final LegalModule module;

  public LegalViewFactory(LegalModule module) {
    this.module = module;
  }

  public static LegalViewFactory create(LegalModule module) {
    return new LegalViewFactory(module);
  }

  public static QuariRixViewCallbacks provideView(LegalModule instance) {
    return h_2.e(instance.provideView());
  }

  @Override
  public QuariRixViewCallbacks get() {
    return provideView(module);
  }
}
