/*
 * Supplies TimePickerStateImpl objects, each built with the clock the provider returns at that
 * moment. get asks clockProvider once per call and passes the result to provideInstance, which
 * also works without a factory. create is a static alternative to the constructor.
 */
package timepicker;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new TimePickerStateImpl on every get(), so each caller gets its own time selection.
 */
public final class TimePickerStateImplFactory implements Factory<TimePickerStateImpl> {
    private final Provider<Clock> clockProvider;

    public TimePickerStateImplFactory(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static TimePickerStateImplFactory create(Provider<Clock> clockProvider) {
        return new TimePickerStateImplFactory(clockProvider);
    }

    public static TimePickerStateImpl provideInstance(Clock clock) {
        return new TimePickerStateImpl(clock);
    }

    @Override
    public TimePickerStateImpl get() {
        return provideInstance(clockProvider.get());
    }
}
