/*
 * Supplies TimeChecks objects. get delegates to newInstance, and create returns the one static
 * INSTANCE instead of allocating a factory.
 */
package timepicker;

import dagger.internal.Factory;

/**
 * Builds a new TimeChecks on each get(); it has no dependencies, so one factory instance serves
 * every graph.
 */
public final class TimeChecksFactory implements Factory<TimeChecks> {
  private static final TimeChecksFactory INSTANCE = new TimeChecksFactory();

  public static TimeChecksFactory create() {
    return INSTANCE;
  }

  public static TimeChecks newInstance() {
    return new TimeChecks();
  }

  @Override
  public TimeChecks get() {
    return newInstance();
  }
}
