package legal;

import app.factory.pair.LegalListener;
import app.factory.pair.LegalPresenter;
import kd.e_2;
import kd.h_2;
import vo.a_2;

/**
 * Adapts LegalModule.providePresenter to a provider. presenterProvider is resolved before the
 * module is called.
 */
public final class LegalPresenterFactory implements e_2<LegalListener> {
  private final LegalModule module;

  private final a_2<LegalPresenter> presenterProvider;

  public LegalPresenterFactory(LegalModule module, a_2<LegalPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static LegalPresenterFactory create(LegalModule module,
      a_2<LegalPresenter> presenterProvider) {
    return new LegalPresenterFactory(module, presenterProvider);
  }

  /**
   * Static path for callers that already hold a LegalPresenter. The module result passes through
   * h_2.e.
   */
  public static LegalListener providePresenter(LegalModule instance, LegalPresenter presenter) {
    return h_2.e(instance.providePresenter(presenter));
  }

  @Override
  public LegalListener get() {
    return providePresenter(module, presenterProvider.get());
  }
}
