/*
 * Turns a ConnectRetrofitService into a ConnectService through AppModule.provideConnectService.
 * get() resolves the ConnectRetrofitService provider first and then calls the module; a null
 * result throws NullPointerException, and no result is kept between calls.
 */
package app.di.factory;

import app.connect.api.ConnectRetrofitService;
import app.connect.api.ConnectService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientFactory implements Factory<ConnectService> {
    private final AppModule module;

    private final Provider<ConnectRetrofitService> clientProvider;

    public ClientFactory(AppModule module, Provider<ConnectRetrofitService> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static ClientFactory create(AppModule module,
            Provider<ConnectRetrofitService> clientProvider) {
        return new ClientFactory(module, clientProvider);
    }

    /**
     * Usable without a factory object: performs only the module call and the null check, with no
     * provider lookup.
     */
    public static ConnectService provide(AppModule instance, ConnectRetrofitService client) {
        return Preconditions.checkNotNullFromProvides(instance.provideConnectService(client));
    }

    @Override
    public ConnectService get() {
        return provide(module, clientProvider.get());
    }
}
