/*
 * Supplies BuildTypeWrapper instances: get() delegates to newInstance(), which builds a new
 * wrapper on each call, while create() returns one shared factory.
 */
package io.dortatia.connect.utils;

import dagger.internal.Factory;

/**
 * Supplies a BuildTypeWrapper, which needs nothing to be built. The factory itself is stateless, so
 * create() always returns the same instance.
 */
public final class SchedulerProvider_Factory implements Factory<BuildTypeWrapper> {
  @Override
  public BuildTypeWrapper get() {
    return newInstance();
  }

  public static SchedulerProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildTypeWrapper newInstance() {
    return new BuildTypeWrapper();
  }

  /**
   * The JVM loads this holder on the first create(), so it builds the single factory lazily and
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final SchedulerProvider_Factory INSTANCE = new SchedulerProvider_Factory();
  }
}
