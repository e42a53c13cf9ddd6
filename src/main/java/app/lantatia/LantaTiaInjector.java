package app.lantatia;

import io.dortatia.connect.mainScreen.features.lantaTia.view.LantaTiaLayout;

import dagger.MembersInjector;

import activeride.ActiveRideContract;

public final class LantaTiaInjector implements MembersInjector<LantaTiaLayout> {
  
  /**
   * Writes the presenter straight into the layout's field, replacing any earlier value.
   */
  public static void injectPresenter(LantaTiaLayout instance, ActiveRideContract presenter) {
    instance.lantaTiaPresenter = presenter;
  }
}
