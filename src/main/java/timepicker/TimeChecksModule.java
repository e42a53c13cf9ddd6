/*
 * Supplies TimeChecks the same way as TimeChecksFactory: create always returns the static
 * INSTANCE, and get delegates to newInstance for a fresh object each call.
 */
package timepicker;

import dagger.internal.Factory;

/**
 * Supplies TimeChecks, which holds no state, so every get() may build a new one.
 */
public final class TimeChecksModule implements Factory<TimeChecks> {
  private static final TimeChecksModule INSTANCE = new TimeChecksModule();

  public static TimeChecksModule create() {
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
