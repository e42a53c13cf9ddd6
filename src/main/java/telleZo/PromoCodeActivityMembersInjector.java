/*
 * Fills the promo code activity's presenter field from a provider. The provider is stored at
 * construction and asked for a presenter only when injectMembers runs. injectPresenter writes a
 * given presenter directly, replacing any earlier one.
 */
package telleZo;

import app.promocode.PromoCodeView;
import dagger.MembersInjector;
import io.dortatia.connect.mainScreen.features.sidemenu.features.promoCode.view.PromoCodeActivity;
import javax.inject.Provider;

/**
 * Writes the presenter into the promo code activity's field.
 */
public final class PromoCodeActivityMembersInjector implements MembersInjector<PromoCodeActivity> {
  private final Provider<PromoCodeView> presenterProvider;

  public PromoCodeActivityMembersInjector(Provider<PromoCodeView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromoCodeActivity> create(Provider<PromoCodeView> presenterProvider) {
    return new PromoCodeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromoCodeActivity instance) {
    // One get() per injection, so any reuse of presenters depends on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PromoCodeActivity instance, PromoCodeView presenter) {
    instance.presenter = presenter;
  }
}
