/*
 * Adapts RxPermissionsModule's provide method to a Factory. get() and the static
 * provideRxPermissions() both call module.provideRxPermissions() anew on every call and pass the
 * result through the null check before a caller sees it.
 */
package app.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the RxPermissions that RxPermissionsModule builds for its activity. Unscoped: the
 * component wraps it in DoubleCheck to keep one instance.
 */
public final class RxPermissionsFactory implements Factory<RxPermissions> {
  private final RxPermissionsModule module;

  public RxPermissionsFactory(RxPermissionsModule module) {
    this.module = module;
  }

  public static RxPermissionsFactory create(RxPermissionsModule module) {
    return new RxPermissionsFactory(module);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static RxPermissions provideRxPermissions(RxPermissionsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideRxPermissions());
  }

  @Override
  public RxPermissions get() {
    // Always uses the module handed to the constructor.
    return provideRxPermissions(module);
  }
}
