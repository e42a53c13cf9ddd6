/*
 * Fills a PlannerFieldLayout's presenter, input method manager and text watcher fields.
 * injectMembers resolves each of its three providers once per call and passes the values to the
 * static setters, in presenter, input method manager, watcher order. A component that already
 * holds the values can call the static setters directly and skip the providers, which
 * DaggerPlannerFieldComponent does.
 */
package app.planner.field;

import android.view.inputmethod.InputMethodManager;

import app.planner.PlannerFieldContract;

import io.dortatia.connect.mainScreen.features.planner.plannerField.view.PlannerFieldLayout;

import dagger.MembersInjector;

import app.text.TextChangeWatcher;

/**
 * Static setters write PlannerFieldLayout's fields directly from another package, so those fields
 * must be public.
 */
public final class PlannerFieldLayoutMembersInjector implements MembersInjector<PlannerFieldLayout> {
  /**
   * Typed as the contract rather than the concrete presenter, so any PlannerFieldContract can be
   * supplied.
   */
  private final javax.inject.Provider<PlannerFieldContract> plannerFieldPresenterProvider;
  private final javax.inject.Provider<InputMethodManager> inputMethodManagerProvider;
  private final javax.inject.Provider<TextChangeWatcher> textWatcherProvider;

  public PlannerFieldLayoutMembersInjector(javax.inject.Provider<PlannerFieldContract> plannerFieldPresenterProvider, javax.inject.Provider<InputMethodManager> inputMethodManagerProvider, javax.inject.Provider<TextChangeWatcher> textWatcherProvider) {
    this.plannerFieldPresenterProvider = plannerFieldPresenterProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.textWatcherProvider = textWatcherProvider;
  }

  /**
   * Does the same as the constructor; the providers are stored, not called.
   */
  public static PlannerFieldLayoutMembersInjector create(javax.inject.Provider<PlannerFieldContract> plannerFieldPresenterProvider, javax.inject.Provider<InputMethodManager> inputMethodManagerProvider, javax.inject.Provider<TextChangeWatcher> textWatcherProvider) {
    return new PlannerFieldLayoutMembersInjector(plannerFieldPresenterProvider, inputMethodManagerProvider, textWatcherProvider);
  }

  /**
   * Each call fetches from the providers again, so injecting one layout twice can give it
   * different objects if a provider returns new ones.
   */
  @Override
  public void injectMembers(PlannerFieldLayout instance) {
    injectPlannerFieldPresenter(instance, plannerFieldPresenterProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectTextWatcher(instance, textWatcherProvider.get());
  }

  public static void injectPlannerFieldPresenter(PlannerFieldLayout instance,
      PlannerFieldContract plannerFieldPresenter) {
    instance.plannerFieldPresenter = plannerFieldPresenter;
  }

  public static void injectInputMethodManager(PlannerFieldLayout instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  /**
   * None of these setters checks for null. Each stores exactly what it is given, and calling one
   * again overwrites the earlier value.
   */
  public static void injectTextWatcher(PlannerFieldLayout instance, TextChangeWatcher textWatcher) {
    instance.textWatcher = textWatcher;
  }
}
