package app.di.factory;

import app.connect.api.ConnectRetrofitService;
import app.connect.api.ConnectService;
import kd.e_2;
import kd.h_2;
import vo.a_2;

/**
 * Builds ConnectService through AppModule.provideConnectService, using the ConnectRetrofitService
 * that clientProvider supplies.
 */
public final class ClientFactory implements e_2<ConnectService> {
    private final AppModule module;

    private final a_2<ConnectRetrofitService> clientProvider;

    public ClientFactory(AppModule module, a_2<ConnectRetrofitService> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static ClientFactory create(AppModule module,
            a_2<ConnectRetrofitService> clientProvider) {
        return new ClientFactory(module, clientProvider);
    }

    public static ConnectService provide(AppModule instance, ConnectRetrofitService client) {
        return h_2.e(instance.provideConnectService(client));
    }

    @Override
    public ConnectService get() {
        return provide(module, clientProvider.get());
    }
}
