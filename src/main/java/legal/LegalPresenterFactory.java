/*
 * Turns a LegalPresenter into a LegalListener by calling LegalModule.providePresenter and
 * rejecting a null result. get reads one presenter from the stored provider on each call, so any
 * caching comes from a wrapper, as LegalComponent adds with DoubleCheck.
 */
package legal;

import app.factory.pair.LegalListener;
import app.factory.pair.LegalPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LegalPresenterFactory implements Factory<LegalListener> {
  private final LegalModule module;

  private final Provider<LegalPresenter> presenterProvider;

  public LegalPresenterFactory(LegalModule module, Provider<LegalPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static LegalPresenterFactory create(LegalModule module,
      Provider<LegalPresenter> presenterProvider) {
    return new LegalPresenterFactory(module, presenterProvider);
  }

  /**
   * Static path for callers that already hold a LegalPresenter. The module result passes through
   * Preconditions.e.
   */
  public static LegalListener providePresenter(LegalModule instance, LegalPresenter presenter) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }

  @Override
  public LegalListener get() {
    return providePresenter(module, presenterProvider.get());
  }
}
