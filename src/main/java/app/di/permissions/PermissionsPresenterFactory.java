/*
 * Dagger factory that maps a PermissionsPresenter to the PermissionsActions binding by calling
 * PermissionsModule.providePresenter. create stores the module and the presenter provider, and
 * get() resolves the presenter before delegating.
 */
package app.di.permissions;

import app.permissions.PermissionsActions;
import app.permissions.PermissionsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionsPresenterFactory implements Factory<PermissionsActions> {
  private final PermissionsModule component;

  private final Provider<PermissionsPresenter> viewProvider;

  public PermissionsPresenterFactory(PermissionsModule component,
      Provider<PermissionsPresenter> viewProvider) {
    this.component = component;
    this.viewProvider = viewProvider;
  }

  @Override
  public PermissionsActions get() {
    // Runs once per component in PermissionsComponent, because that wraps this factory in
    // DoubleCheck.
    return newInstance(component, viewProvider.get());
  }

  public static PermissionsPresenterFactory create(PermissionsModule component,
      Provider<PermissionsPresenter> viewProvider) {
    return new PermissionsPresenterFactory(component, viewProvider);
  }

  /**
   * Proxies {@link PermissionsModule#providePresenter(PermissionsPresenter)}.
   */
  public static PermissionsActions newInstance(PermissionsModule instance,
      PermissionsPresenter presenter) {
    // Throws NullPointerException if the module returns null, so the activity never receives a
    // null PermissionsActions.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
