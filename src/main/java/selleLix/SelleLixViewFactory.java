/*
 * Supplies the SelleLixView returned by SelleLixModule.provideView and throws NullPointerException
 * if that is null. Every get calls the module again; SelleLixComponent wraps it in DoubleCheck to
 * keep a single view per component.
 */
package selleLix;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.selleLix.view.SelleLixView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelleLixViewFactory implements Factory<SelleLixView> {
  private final SelleLixModule module;

  public SelleLixViewFactory(SelleLixModule module) {
    this.module = module;
  }

  public static SelleLixViewFactory create(SelleLixModule module) {
    return new SelleLixViewFactory(module);
  }

  public static SelleLixView provideView(SelleLixModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public SelleLixView get() {
    return provideView(module);
  }
}
