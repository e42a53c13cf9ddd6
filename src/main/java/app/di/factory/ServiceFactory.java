/*
 * Creates an ApiClient through AppModule.provideApiClient from an AmountFormatter, AppInfo, an
 * InstallationId, a UserSession and a BuildTypeWrapper. Its inputs and structure match
 * RouterFactory, and only the module method differs, so the binding alone decides which ApiClient
 * variant a consumer receives. get() keeps no state beyond the providers and resolves every input
 * on each call.
 */
package app.di.factory;

import app.support.AppInfo;
import http.ApiClient;
import io.dortatia.connect.utils.BuildTypeWrapper;
import io.dortatia.connect.utils.InstallationId;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import login.UserSession;
import settings.AmountFormatter;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<ApiClient> {
    private final AppModule module;

    private final Provider<AmountFormatter> amountFormatterProvider;

    private final Provider<AppInfo> appInfoProvider;

    private final Provider<InstallationId> installationIdProvider;

    private final Provider<UserSession> userSessionProvider;

    /**
     * BuildTypeWrapper comes last both in the constructor and in the module call; keep the two
     * orders aligned when adding inputs.
     */
    private final Provider<BuildTypeWrapper> buildTypeWrapperProvider;

    public ServiceFactory(AppModule module, Provider<AmountFormatter> amountFormatterProvider,
            Provider<AppInfo> appInfoProvider,
            Provider<InstallationId> installationIdProvider,
            Provider<UserSession> userSessionProvider,
            Provider<BuildTypeWrapper> buildTypeWrapperProvider) {
        this.module = module;
        this.amountFormatterProvider = amountFormatterProvider;
        this.appInfoProvider = appInfoProvider;
        this.installationIdProvider = installationIdProvider;
        this.userSessionProvider = userSessionProvider;
        this.buildTypeWrapperProvider = buildTypeWrapperProvider;
    }

    public static ServiceFactory create(AppModule module,
            Provider<AmountFormatter> amountFormatterProvider,
            Provider<AppInfo> appInfoProvider,
            Provider<InstallationId> installationIdProvider,
            Provider<UserSession> userSessionProvider,
            Provider<BuildTypeWrapper> buildTypeWrapperProvider) {
        return new ServiceFactory(module, amountFormatterProvider, appInfoProvider, installationIdProvider, userSessionProvider,
                buildTypeWrapperProvider);
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides if provideApiClient returns
     * null. This static form skips the providers and takes values that are already resolved.
     */
    public static ApiClient provide(AppModule instance, AmountFormatter amountFormatter, AppInfo appInfo, InstallationId installationId, UserSession userSessionManager, BuildTypeWrapper buildTypeWrapper) {
        return Preconditions.checkNotNullFromProvides(instance.provideApiClient(amountFormatter, appInfo, installationId, userSessionManager, buildTypeWrapper));
    }

    @Override
    public ApiClient get() {
        // Arguments are evaluated left to right, so the AmountFormatter provider runs first, and a
        // failure there prevents the module call.
        return provide(module, amountFormatterProvider.get(), appInfoProvider.get(), installationIdProvider.get(), userSessionProvider.get(), buildTypeWrapperProvider.get());
    }
}
