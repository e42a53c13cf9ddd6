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
