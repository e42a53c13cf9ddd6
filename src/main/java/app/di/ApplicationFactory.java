/*
 * Returns the Application that AppModule.provideApplication() gives and asks the module again on
 * every get(); the component adds caching with DoubleCheck.
 */
package app.di;

import android.app.Application;

public final class ApplicationFactory implements dagger.internal.Factory<Application> {
    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }

    public static ApplicationFactory create(AppModule module) {
        return new ApplicationFactory(module);
    }

    public static Application provideApplication(AppModule module) {
        // A null from the module ends in NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApplication());
    }
}
