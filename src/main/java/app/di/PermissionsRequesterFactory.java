/*
 * Supplies a PermissionsRequester from a PermissionsModule rather than AppModule, so creating this
 * factory needs a PermissionsModule instance. Each get() calls providePermissionsRequester again
 * without caching, and a null return is turned into a NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import permissions.PermissionsRequester;

public final class PermissionsRequesterFactory implements Factory<PermissionsRequester> {
  private final PermissionsModule module;

  public PermissionsRequesterFactory(PermissionsModule permissionsModule) {
    this.module = permissionsModule;
  }

  public static PermissionsRequesterFactory create(PermissionsModule permissionsModule) {
    return new PermissionsRequesterFactory(permissionsModule);
  }

  public static PermissionsRequester providePermissionsRequester(PermissionsModule permissionsModule) {
    return Preconditions.checkNotNullFromProvides(permissionsModule.providePermissionsRequester());
  }

  @Override
  public PermissionsRequester get() {
    return providePermissionsRequester(this.module);
  }
}
