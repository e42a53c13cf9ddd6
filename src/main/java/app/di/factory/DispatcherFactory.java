package app.di.factory;

import android.app.Application;
import app.network.NetworkConnectivityObserver;
import kd.e_2;
import kd.h_2;
import vo.a_2;

/**
 * Supplies a NetworkConnectivityObserver, built by AppModule.provideNetworkConnectivityObserver
 * from the Application.
 */
public final class DispatcherFactory implements e_2<NetworkConnectivityObserver> {
    private final AppModule module;

    private final a_2<Application> applicationProvider;

    public DispatcherFactory(AppModule module, a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static DispatcherFactory create(AppModule module,
            a_2<Application> applicationProvider) {
        return new DispatcherFactory(module, applicationProvider);
    }

    public static NetworkConnectivityObserver provide(AppModule instance, Application application) {
        return h_2.e(instance.provideNetworkConnectivityObserver(application));
    }

    @Override
    public NetworkConnectivityObserver get() {
        return provide(module, applicationProvider.get());
    }
}
