package app.di.factory;

import api.ApiRepository;
import api.ApiService;
import kd.e_2;
import kd.h_2;
import persistence.Persister;
import vo.a_2;

/**
 * Supplies ApiRepository from AppModule.provideApiRepository, combining an ApiService with a
 * Persister.
 */
public final class ManagerFactory implements e_2<ApiRepository> {
    private final AppModule module;

    private final a_2<ApiService> apiServiceProvider;

    private final a_2<Persister> persisterProvider;

    public ManagerFactory(AppModule module, a_2<ApiService> apiServiceProvider,
            a_2<Persister> persisterProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.persisterProvider = persisterProvider;
    }

    public static ManagerFactory create(AppModule module,
            a_2<ApiService> apiServiceProvider,
            a_2<Persister> persisterProvider) {
        return new ManagerFactory(module, apiServiceProvider, persisterProvider);
    }

    public static ApiRepository provide(AppModule instance, ApiService apiService, Persister persistence) {
        return h_2.e(instance.provideApiRepository(apiService, persistence));
    }

    @Override
    public ApiRepository get() {
        return provide(module, apiServiceProvider.get(), persisterProvider.get());
    }
}
