package selleLix;

import app.editemail2.EditEmailListener;
import app.editemail2.EditEmailPresenter;
import kd.e_2;
import kd.h_2;
import vo.a_2;

/**
 * Adapts the module's providePresenter to a provider. presenterProvider is resolved first, then
 * handed to the module.
 */
public final class SelleLixPresenterFactory implements e_2<EditEmailListener> {
  private final SelleLixModule module;

  private final a_2<EditEmailPresenter> presenterProvider;

  public SelleLixPresenterFactory(SelleLixModule module,
      a_2<EditEmailPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static SelleLixPresenterFactory create(SelleLixModule module,
      a_2<EditEmailPresenter> presenterProvider) {
    return new SelleLixPresenterFactory(module, presenterProvider);
  }

  /**
   * Static path for callers that already hold a presenter. The module's result goes through h_2.e
   * before it is returned.
   */
  public static EditEmailListener providePresenter(SelleLixModule instance,
      EditEmailPresenter presenter) {
    return h_2.e(instance.providePresenter(presenter));
  }

  @Override
  public EditEmailListener get() {
    return providePresenter(module, presenterProvider.get());
  }
}
