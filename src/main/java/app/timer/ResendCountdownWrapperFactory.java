/*
 * create always returns the one static INSTANCE, while get and newInstance build a new TimerSource
 * per call, so sharing the factory never shares a timer.
 */
package app.timer;

import dagger.internal.Factory;

/**
 * TimerSource needs nothing, so one shared factory builds a new one on every get().
 */
public final class ResendCountdownWrapperFactory implements Factory<TimerSource> {
  private static final ResendCountdownWrapperFactory INSTANCE = new ResendCountdownWrapperFactory();

  @Override
  public TimerSource get() {
    return newInstance();
  }

  public static ResendCountdownWrapperFactory create() {
    return INSTANCE;
  }

  public static TimerSource newInstance() {
    return new TimerSource();
  }
}
