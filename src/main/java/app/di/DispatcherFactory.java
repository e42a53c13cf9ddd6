package app.di;

import timepicker.TimePickerState;
import timepicker.TimePickerStateImpl;

/**
 * Yields the TimePickerState that InteractorModule.provideTimeInteractor builds from a
 * TimePickerStateImpl. In the component, that implementation is built from the shared clock
 * provider.
 */
public final class DispatcherFactory implements kd.e_2<TimePickerState> {
    private final InteractorModule module;

    private final vo.a_2<TimePickerStateImpl> dispatcherProvider;

    public DispatcherFactory(InteractorModule module, vo.a_2<TimePickerStateImpl> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public TimePickerState get() {
        return provideDispatcher(module, dispatcherProvider.get());
    }

    public static DispatcherFactory create(InteractorModule module, vo.a_2<TimePickerStateImpl> dispatcherProvider) {
        return new DispatcherFactory(module, dispatcherProvider);
    }

    public static TimePickerState provideDispatcher(InteractorModule module, TimePickerStateImpl dispatcher) {
        return kd.h_2.e(module.provideTimeInteractor(dispatcher));
    }
}
