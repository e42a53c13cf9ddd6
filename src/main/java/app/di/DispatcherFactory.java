/*
 * Supplies the TimePickerState interface by handing a TimePickerStateImpl to
 * InteractorModule.provideTimeInteractor. The implementation comes from a provider that the
 * component builds from the shared Clock.
 */
package app.di;

import timepicker.TimePickerState;
import timepicker.TimePickerStateImpl;

public final class DispatcherFactory implements dagger.internal.Factory<TimePickerState> {
    private final InteractorModule module;

    private final javax.inject.Provider<TimePickerStateImpl> dispatcherProvider;

    public DispatcherFactory(InteractorModule module, javax.inject.Provider<TimePickerStateImpl> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public TimePickerState get() {
        // The implementation is requested only when get() runs, which with the component's
        // DoubleCheck wrapper is once per component.
        return provideDispatcher(module, dispatcherProvider.get());
    }

    public static DispatcherFactory create(InteractorModule module, javax.inject.Provider<TimePickerStateImpl> dispatcherProvider) {
        return new DispatcherFactory(module, dispatcherProvider);
    }

    public static TimePickerState provideDispatcher(InteractorModule module, TimePickerStateImpl dispatcher) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTimeInteractor(dispatcher));
    }
}
