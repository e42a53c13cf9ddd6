/*
 * Supplies an ApiUrlBuilder by resolving an AmountFormatter, a DataDependency and Resources from
 * their providers, then passing all three to AppModule.provideNetworkManager. Nothing is cached,
 * so each get() queries every provider and calls the module again. The static provideApiUrlBuilder
 * does the same work for callers that already hold the three values, and a null from the module
 * throws NullPointerException instead of entering the graph.
 */
package app.di;

import android.content.res.Resources;

import app.support.ApiUrlBuilder;

import settings.AmountFormatter;
import config.DataDependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiUrlBuilderFactory implements Factory<ApiUrlBuilder> {
    private final AppModule component;
    private final Provider<AmountFormatter> clientProvider;
    private final Provider<DataDependency> dataProvider;
    private final Provider<Resources> resourcesProvider;

    public ApiUrlBuilderFactory(AppModule appModule, Provider<AmountFormatter> clientProvider, Provider<DataDependency> dataProvider, Provider<Resources> resourcesProvider) {
        this.component = appModule;
        this.clientProvider = clientProvider;
        this.dataProvider = dataProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static ApiUrlBuilderFactory create(AppModule appModule, Provider<AmountFormatter> clientProvider, Provider<DataDependency> dataProvider, Provider<Resources> resourcesProvider) {
        return new ApiUrlBuilderFactory(appModule, clientProvider, dataProvider, resourcesProvider);
    }

    public static ApiUrlBuilder provideApiUrlBuilder(AppModule appModule, AmountFormatter amountFormatter, DataDependency dataDependency, Resources resources) {
        return Preconditions.checkNotNullFromProvides(appModule.provideNetworkManager(amountFormatter, dataDependency, resources));
    }

    @Override
    public ApiUrlBuilder get() {
        // Providers are resolved in argument order (formatter, data, then resources), so a failing
        // provider stops the later ones from being asked.
        return provideApiUrlBuilder(this.component, this.clientProvider.get(), this.dataProvider.get(), this.resourcesProvider.get());
    }
}
