/*
 * get delegates to newInstance, which callers can also use without a factory. create returns the
 * single INSTANCE held in a static field.
 */
package timepicker;

import dagger.internal.Factory;

/**
 * Builds a new DeviceClock on every get(). The clock has no state, so create() hands out one shared
 * factory.
 */
public final class DeviceClockFactory implements Factory<DeviceClock> {
    private static final DeviceClockFactory INSTANCE = new DeviceClockFactory();

    public static DeviceClockFactory create() {
        return INSTANCE;
    }

    public static DeviceClock newInstance() {
        return new DeviceClock();
    }

    @Override
    public DeviceClock get() {
        return newInstance();
    }
}
