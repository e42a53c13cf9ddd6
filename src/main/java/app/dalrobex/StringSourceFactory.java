package app.dalrobex;

import app.timepicker2.CalendarMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CalendarMapper<String> from the module's provideLabelFormatter.
 */
public final class StringSourceFactory implements Factory<CalendarMapper<String>> {
    private final DalroBexModule component;

    public StringSourceFactory(final DalroBexModule component) {
        this.component = component;
    }

    public static StringSourceFactory create(final DalroBexModule component) {
        return new StringSourceFactory(component);
    }

    public static CalendarMapper<String> newInstance(final DalroBexModule component) {
        return Preconditions.checkNotNullFromProvides(component.provideLabelFormatter());
    }

    /**
     * Calls the module again on every get(). This class keeps no instance.
     */
    @Override public CalendarMapper<String> get() {
        return newInstance(component);
    }
}
