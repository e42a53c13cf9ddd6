/*
 * Turns a BubblesPresenter into the BubblesContract that the module exposes, by passing the
 * presenter through BubblesModule.provideBubblesContract. Each time get() runs it fetches a
 * presenter from its provider and hands it, with the stored module, to the static
 * provideBubbleRepository.
 */
package app.bubbles.inject;

import app.bubbles.BubblesContract;
import app.bubbles.BubblesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BubbleRepositoryFactory implements Factory<BubblesContract> {
  private final BubblesModule module;

  private final Provider<BubblesPresenter> presenterProvider;

  public BubbleRepositoryFactory(
      BubblesModule module, Provider<BubblesPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static BubbleRepositoryFactory create(
      BubblesModule module, Provider<BubblesPresenter> presenterProvider) {
    return new BubbleRepositoryFactory(module, presenterProvider);
  }

  /**
   * A null result from the module aborts with NullPointerException rather than being returned.
   */
  public static BubblesContract provideBubbleRepository(
      BubblesModule instance, BubblesPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideBubblesContract(presenter));
  }

  @Override
  public BubblesContract get() {
    return provideBubbleRepository(module, presenterProvider.get());
  }
}
