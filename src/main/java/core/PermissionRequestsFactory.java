/*
 * Each get() calls the module's provideRxPermissions anew through the static helper, which the
 * component can also call directly. This factory keeps only the module.
 */
package core;

import app.di.RxPermissionsModule;
import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RxPermissions of the module's activity.
 */
public final class PermissionRequestsFactory implements Factory<RxPermissions> {
  private final RxPermissionsModule module;

  public PermissionRequestsFactory(RxPermissionsModule module) {
    this.module = module;
  }

  /**
   * Returns whatever the module gives on this call; any caching is left to the component's
   * scoping.
   */
  @Override
  public RxPermissions get() {
    return provideRxPermissions(module);
  }

  public static PermissionRequestsFactory create(RxPermissionsModule module) {
    return new PermissionRequestsFactory(module);
  }

  /**
   * A null from the module throws NullPointerException here rather than where it is injected.
   */
  public static RxPermissions provideRxPermissions(RxPermissionsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRxPermissions());
  }
}
