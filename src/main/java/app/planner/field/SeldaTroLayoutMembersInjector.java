package app.planner.field;

import android.view.inputmethod.InputMethodManager;

import app.planner.SeldaTroContract;

import io.dortatia.connect.mainScreen.features.planner.seldaTro.view.SeldaTroLayout;

import dagger.MembersInjector;

import app.text.TextChangeWatcher;

/**
 * Static setters write SeldaTroLayout's fields directly from another package, so those fields
 * must be public.
 */
public final class SeldaTroLayoutMembersInjector implements MembersInjector<SeldaTroLayout> {
  private final javax.inject.Provider<SeldaTroContract> seldaTroPresenterProvider;
  private final javax.inject.Provider<InputMethodManager> inputMethodManagerProvider;
  private final javax.inject.Provider<TextChangeWatcher> textWatcherProvider;

  public SeldaTroLayoutMembersInjector(javax.inject.Provider<SeldaTroContract> seldaTroPresenterProvider, javax.inject.Provider<InputMethodManager> inputMethodManagerProvider, javax.inject.Provider<TextChangeWatcher> textWatcherProvider) {
    this.seldaTroPresenterProvider = seldaTroPresenterProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.textWatcherProvider = textWatcherProvider;
  }

  public static SeldaTroLayoutMembersInjector create(javax.inject.Provider<SeldaTroContract> seldaTroPresenterProvider, javax.inject.Provider<InputMethodManager> inputMethodManagerProvider, javax.inject.Provider<TextChangeWatcher> textWatcherProvider) {
    return new SeldaTroLayoutMembersInjector(seldaTroPresenterProvider, inputMethodManagerProvider, textWatcherProvider);
  }

  @Override
  public void injectMembers(SeldaTroLayout instance) {
    injectSeldaTroPresenter(instance, seldaTroPresenterProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectTextWatcher(instance, textWatcherProvider.get());
  }

  public static void injectSeldaTroPresenter(SeldaTroLayout instance,
      SeldaTroContract seldaTroPresenter) {
    instance.seldaTroPresenter = seldaTroPresenter;
  }

  public static void injectInputMethodManager(SeldaTroLayout instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  /**
   * None of these setters checks for null. Each stores exactly what it is given, and calling one
   * again overwrites the earlier value.
   */
  public static void injectTextWatcher(SeldaTroLayout instance, TextChangeWatcher textWatcher) {
    instance.textWatcher = textWatcher;
  }
}
