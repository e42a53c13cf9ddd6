/*
 * Combines an ApiService and a Persister into an ApiRepository through
 * AppModule.provideApiRepository. get() resolves the two providers in argument order, the
 * ApiService first and the Persister second, then calls the module. Nothing is cached, and a null
 * repository throws NullPointerException.
 */
package app.di.factory;

import api.ApiRepository;
import api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import persistence.Persister;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<ApiRepository> {
    private final AppModule module;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<Persister> persisterProvider;

    public ManagerFactory(AppModule module, Provider<ApiService> apiServiceProvider,
            Provider<Persister> persisterProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.persisterProvider = persisterProvider;
    }

    public static ManagerFactory create(AppModule module,
            Provider<ApiService> apiServiceProvider,
            Provider<Persister> persisterProvider) {
        return new ManagerFactory(module, apiServiceProvider, persisterProvider);
    }

    /**
     * The Persister parameter is named persistence; its position, not its name, decides which
     * module argument it fills.
     */
    public static ApiRepository provide(AppModule instance, ApiService apiService, Persister persistence) {
        return Preconditions.checkNotNullFromProvides(instance.provideApiRepository(apiService, persistence));
    }

    @Override
    public ApiRepository get() {
        return provide(module, apiServiceProvider.get(), persisterProvider.get());
    }
}
