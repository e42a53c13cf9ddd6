/*
 * Dagger factory for the ProgressCallbacks binding, taken from PermissionsModule.provideView on
 * each get(); PermissionsComponent memoizes it with DoubleCheck.
 */
package app.di.permissions;

import app.common.callbacks.ProgressCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PermissionsRouterFactory implements Factory<ProgressCallbacks> {
  private final PermissionsModule component;

  public PermissionsRouterFactory(PermissionsModule component) {
    this.component = component;
  }

  @Override
  public ProgressCallbacks get() {
    return newInstance(component);
  }

  public static PermissionsRouterFactory create(PermissionsModule component) {
    return new PermissionsRouterFactory(component);
  }

  /**
   * Proxies {@link PermissionsModule#provideView()}.
   */
  public static ProgressCallbacks newInstance(PermissionsModule instance) {
    // A null from provideView surfaces here as a NullPointerException rather than later inside the
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
