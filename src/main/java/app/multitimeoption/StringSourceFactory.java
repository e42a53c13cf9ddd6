/*
 * Supplies the module's label formatter. Every get calls provideLabelFormatter again, so sharing
 * one formatter depends on the DoubleCheck wrapper in DaggerRoutesComponent.
 */
package app.multitimeoption;

import app.timepicker2.CalendarMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringSourceFactory implements Factory<CalendarMapper<String>> {
    private final MultiTimeOptionModule component;

    public StringSourceFactory(final MultiTimeOptionModule component) {
        this.component = component;
    }

    public static StringSourceFactory create(final MultiTimeOptionModule component) {
        return new StringSourceFactory(component);
    }

    /**
     * A null result from the module throws NullPointerException instead of being injected.
     */
    public static CalendarMapper<String> newInstance(final MultiTimeOptionModule component) {
        return Preconditions.checkNotNullFromProvides(component.provideLabelFormatter());
    }

    @Override public CalendarMapper<String> get() {
        return newInstance(component);
    }
}
