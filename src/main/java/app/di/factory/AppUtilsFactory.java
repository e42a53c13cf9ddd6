package app.di.factory;

import android.app.Application;
import io.dortatia.connect.utils.InstallationId;
import kd.e_2;
import kd.h_2;
import vo.a_2;

/**
 * Supplies an InstallationId, built by AppModule.provideInstallationId from the Application;
 * nothing in the class name points to that.
 */
public final class AppUtilsFactory implements e_2<InstallationId> {
    private final AppModule module;

    private final a_2<Application> applicationProvider;

    public AppUtilsFactory(AppModule module, a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AppUtilsFactory create(AppModule module,
            a_2<Application> applicationProvider) {
        return new AppUtilsFactory(module, applicationProvider);
    }

    public static InstallationId provide(AppModule instance, Application application) {
        return h_2.e(instance.provideInstallationId(application));
    }

    @Override
    public InstallationId get() {
        return provide(module, applicationProvider.get());
    }
}
