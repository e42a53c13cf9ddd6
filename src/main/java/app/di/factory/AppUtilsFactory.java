/*
 * Produces an InstallationId by passing the Application from its provider to
 * AppModule.provideInstallationId. Nothing is cached: each get() asks the provider and calls the
 * module again, and a null result throws NullPointerException. A caller that needs a single
 * instance has to wrap this factory, for example with DoubleCheck.
 */
package app.di.factory;

import android.app.Application;
import io.dortatia.connect.utils.InstallationId;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppUtilsFactory implements Factory<InstallationId> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public AppUtilsFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AppUtilsFactory create(AppModule module,
            Provider<Application> applicationProvider) {
        return new AppUtilsFactory(module, applicationProvider);
    }

    public static InstallationId provide(AppModule instance, Application application) {
        return Preconditions.checkNotNullFromProvides(instance.provideInstallationId(application));
    }

    @Override
    public InstallationId get() {
        return provide(module, applicationProvider.get());
    }
}
