/*
 * Exposes a ResourceTimeLabelFormatter under the TimeLabelFormatter type. get() resolves the
 * concrete formatter from its provider, passes it to AppModule.provideTaskTimeFormatter and
 * returns the module's result. The factory holds only the module and the provider and caches
 * nothing, so every get() repeats both the lookup and the module call. A null result fails with
 * NullPointerException.
 */
package app.di;

import timepicker.ResourceTimeLabelFormatter;
import timepicker.TimeLabelFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeLabelFormatterFactory implements Factory<TimeLabelFormatter> {
    private final AppModule component;
    private final Provider<ResourceTimeLabelFormatter> formatterProvider;

    public TimeLabelFormatterFactory(AppModule appModule, Provider<ResourceTimeLabelFormatter> formatterProvider) {
        this.component = appModule;
        this.formatterProvider = formatterProvider;
    }

    public static TimeLabelFormatterFactory create(AppModule appModule, Provider<ResourceTimeLabelFormatter> formatterProvider) {
        return new TimeLabelFormatterFactory(appModule, formatterProvider);
    }

    public static TimeLabelFormatter provideTimeLabelFormatter(AppModule appModule, ResourceTimeLabelFormatter resourceTimeLabelFormatter) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTaskTimeFormatter(resourceTimeLabelFormatter));
    }

    @Override
    public TimeLabelFormatter get() {
        return provideTimeLabelFormatter(this.component, this.formatterProvider.get());
    }
}
