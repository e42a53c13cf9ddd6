/*
 * Fills the presenter field of an already constructed LantaTiaLayout: injectMembers takes one
 * ActiveRideContract from the provider and hands it to injectPresenter, which assigns it directly.
 */
package app.lantatia;

import io.dortatia.connect.mainScreen.features.lantaTia.view.LantaTiaLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import activeride.ActiveRideContract;

public final class LantaTiaInjector implements MembersInjector<LantaTiaLayout> {
  private final Provider<ActiveRideContract> presenterProvider;

  public LantaTiaInjector(Provider<ActiveRideContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LantaTiaLayout> create(Provider<ActiveRideContract> presenterProvider) {
    return new LantaTiaInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LantaTiaLayout instance) {
    injectPresenter(instance, presenterProvider.get());
  }
  
  public static void injectPresenter(LantaTiaLayout instance, ActiveRideContract presenter) {
    // Because this assignment is made from another package, lantaTiaPresenter must be public in
    // LantaTiaLayout; any earlier value is overwritten.
    instance.lantaTiaPresenter = presenter;
  }
}
