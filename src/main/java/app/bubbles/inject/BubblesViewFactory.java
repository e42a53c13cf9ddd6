/*
 * Hands out the BubblesView held by a BubblesModule through getBubblesView and fails with
 * NullPointerException when that getter returns null; get() does the same as the static
 * provideBubblesView, bound to the stored module.
 */
package app.bubbles.inject;

import io.dortatia.connect.mainScreen.features.bubbles.view.BubblesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BubblesViewFactory implements Factory<BubblesView> {
  private final BubblesModule module;

  public BubblesViewFactory(BubblesModule module) {
    this.module = module;
  }

  public static BubblesViewFactory create(BubblesModule module) {
    return new BubblesViewFactory(module);
  }

  public static BubblesView provideBubblesView(BubblesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBubblesView());
  }

  @Override
  public BubblesView get() {
    return provideBubblesView(module);
  }
}
