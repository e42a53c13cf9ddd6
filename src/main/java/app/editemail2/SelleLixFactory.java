/*
 * Builds an EditEmailPresenter with its constructor from a SelleLixView, an IntentFactory and a
 * DialogPresenter. Nothing is cached: each get() reads all three providers and constructs a new
 * presenter, so any sharing must come from the providers or from a wrapper around this factory.
 */
package app.editemail2;

import dagger.internal.Factory;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.selleLix.view.SelleLixView;

import app.dialog.DialogPresenter;
import app.support.IntentFactory;

import javax.inject.Provider;

public final class SelleLixFactory implements Factory<EditEmailPresenter> {
  private final Provider<SelleLixView> viewProvider;

  private final Provider<IntentFactory> interactorProvider;

  private final Provider<DialogPresenter> routerProvider;

  public SelleLixFactory(Provider<SelleLixView> viewProvider,
      Provider<IntentFactory> interactorProvider, Provider<DialogPresenter> routerProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public EditEmailPresenter get() {
    // Providers are read in the order view, intent factory, dialog presenter; if one throws, the
    // later ones are not read and no presenter is built.
    return newInstance(viewProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static SelleLixFactory create(Provider<SelleLixView> viewProvider,
      Provider<IntentFactory> interactorProvider, Provider<DialogPresenter> routerProvider) {
    return new SelleLixFactory(viewProvider, interactorProvider, routerProvider);
  }

  public static EditEmailPresenter newInstance(SelleLixView view,
      IntentFactory intentHelper, DialogPresenter dialogHelper) {
    return new EditEmailPresenter(view, intentHelper, dialogHelper);
  }
}
