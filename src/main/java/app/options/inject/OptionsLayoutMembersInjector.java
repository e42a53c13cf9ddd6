package app.options.inject;

import app.options.factory.OptionsPresenter;

import io.dortatia.connect.mainScreen.features.options.view.OptionsLayout;

import dagger.MembersInjector;

/**
 * Writes straight into OptionsLayout fields. That layout lives in another package, so those fields
 * have to be public.
 */
public final class OptionsLayoutMembersInjector implements MembersInjector<OptionsLayout> {
  public static void injectPresenter(OptionsLayout instance, OptionsAdapter optionsAdapter) {
    instance.optionsAdapter = optionsAdapter;
  }

  /**
   * There is no null check, so passing null clears the field.
   */
  public static void injectRouter(OptionsLayout instance, OptionsPresenter optionsPresenter) {
    instance.optionsPresenter = optionsPresenter;
  }
}
