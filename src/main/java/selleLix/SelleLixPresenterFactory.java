/*
 * Maps an EditEmailPresenter to an EditEmailListener through SelleLixModule.providePresenter. get
 * draws one presenter from the stored provider and calls the module again on each call.
 * SelleLixComponent wraps this factory in DoubleCheck, so there it runs once per component.
 */
package selleLix;

import app.editemail2.EditEmailListener;
import app.editemail2.EditEmailPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SelleLixPresenterFactory implements Factory<EditEmailListener> {
  private final SelleLixModule module;

  private final Provider<EditEmailPresenter> presenterProvider;

  public SelleLixPresenterFactory(SelleLixModule module,
      Provider<EditEmailPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static SelleLixPresenterFactory create(SelleLixModule module,
      Provider<EditEmailPresenter> presenterProvider) {
    return new SelleLixPresenterFactory(module, presenterProvider);
  }

  /**
   * Static path for callers that already hold a presenter. The module's result goes through Preconditions.e
   * before it is returned.
   */
  public static EditEmailListener providePresenter(SelleLixModule instance,
      EditEmailPresenter presenter) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }

  @Override
  public EditEmailListener get() {
    return providePresenter(module, presenterProvider.get());
  }
}
