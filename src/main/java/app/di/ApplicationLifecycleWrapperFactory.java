/*
 * Hands out the ApplicationLifecycleWrapper made by
 * AppModule.provideApplicationLifecycleWrapper(). The component wraps this factory in DoubleCheck,
 * so the wrapper injected into the application and the one its getter returns are the same object.
 */
package app.di;

import io.dortatia.connect.utils.ApplicationLifecycleWrapper;

public final class ApplicationLifecycleWrapperFactory implements dagger.internal.Factory<ApplicationLifecycleWrapper> {
    private final AppModule module;

    public ApplicationLifecycleWrapperFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ApplicationLifecycleWrapper get() {
        return provideApplicationLifecycleWrapper(module);
    }

    public static ApplicationLifecycleWrapperFactory create(AppModule module) {
        return new ApplicationLifecycleWrapperFactory(module);
    }

    public static ApplicationLifecycleWrapper provideApplicationLifecycleWrapper(AppModule module) {
        // A null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApplicationLifecycleWrapper());
    }
}
