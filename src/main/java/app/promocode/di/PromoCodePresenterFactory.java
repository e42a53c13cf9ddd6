/*
 * Turns a PromoCodePresenter into the PromoCodeView the activity receives, by passing one
 * presenter from the supplied provider to PromoCodeModule.providePresenter. Each get() repeats
 * this, so caching is left to the caller.
 */
package app.promocode.di;

import app.promocode.PromoCodePresenter;
import app.promocode.PromoCodeView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PromoCodePresenterFactory implements Factory<PromoCodeView> {
  private final PromoCodeModule component;

  private final Provider<PromoCodePresenter> presenterProvider;

  public PromoCodePresenterFactory(PromoCodeModule component,
      Provider<PromoCodePresenter> presenterProvider) {
    this.component = component;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PromoCodeView get() {
    return presenter(component, presenterProvider.get());
  }

  public static PromoCodePresenterFactory create(PromoCodeModule component,
      Provider<PromoCodePresenter> presenterProvider) {
    return new PromoCodePresenterFactory(component, presenterProvider);
  }

  public static PromoCodeView presenter(PromoCodeModule instance, PromoCodePresenter presenter) {
    // The module's result must not be null; a null throws NullPointerException before it can be
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
