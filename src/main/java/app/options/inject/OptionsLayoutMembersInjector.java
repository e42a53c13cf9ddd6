/*
 * Fills the optionsAdapter and optionsPresenter fields of an existing OptionsLayout from two
 * providers. injectMembers asks each provider once per call, adapter first and then presenter, and
 * writes the results straight into the layout's fields. The static inject methods let callers set
 * either field with a value they already hold.
 */
package app.options.inject;

import app.options.factory.OptionsPresenter;

import io.dortatia.connect.mainScreen.features.options.view.OptionsLayout;

import dagger.MembersInjector;

public final class OptionsLayoutMembersInjector implements MembersInjector<OptionsLayout> {
  private final javax.inject.Provider<OptionsAdapter> optionsAdapterProvider;
  private final javax.inject.Provider<OptionsPresenter> optionsPresenterProvider;

  public OptionsLayoutMembersInjector(javax.inject.Provider<OptionsAdapter> optionsAdapterProvider, javax.inject.Provider<OptionsPresenter> optionsPresenterProvider) {
    this.optionsAdapterProvider = optionsAdapterProvider;
    this.optionsPresenterProvider = optionsPresenterProvider;
  }

  public static OptionsLayoutMembersInjector create(javax.inject.Provider<OptionsAdapter> optionsAdapterProvider, javax.inject.Provider<OptionsPresenter> optionsPresenterProvider) {
    return new OptionsLayoutMembersInjector(optionsAdapterProvider, optionsPresenterProvider);
  }

  @Override
  public void injectMembers(OptionsLayout instance) {
    injectOptionsAdapter(instance, optionsAdapterProvider.get());
    injectOptionsPresenter(instance, optionsPresenterProvider.get());
  }

  public static void injectOptionsAdapter(OptionsLayout instance, OptionsAdapter optionsAdapter) {
    instance.optionsAdapter = optionsAdapter;
  }

  public static void injectOptionsPresenter(OptionsLayout instance, OptionsPresenter optionsPresenter) {
    instance.optionsPresenter = optionsPresenter;
  }
}
