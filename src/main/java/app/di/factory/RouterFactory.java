package app.di.factory;

import app.support.AppInfo;
import http.ApiClient;
import io.dortatia.connect.utils.BuildTypeWrapper;
import io.dortatia.connect.utils.InstallationId;
import kd.e_2;
import kd.h_2;
import login.UserSession;
import settings.AmountFormatter;
import vo.a_2;

/**
 * Supplies an ApiClient from AppModule.provideRouterApiClient. It shares every input type with
 * ServiceFactory, so the two factories differ only in the module method that builds the client.
 */
public final class RouterFactory implements e_2<ApiClient> {
    private final AppModule module;

    private final a_2<AmountFormatter> amountFormatterProvider;

    private final a_2<AppInfo> appInfoProvider;

    private final a_2<InstallationId> installationIdProvider;

    private final a_2<UserSession> userSessionProvider;

    private final a_2<BuildTypeWrapper> buildTypeWrapperProvider;

    public RouterFactory(AppModule module, a_2<AmountFormatter> amountFormatterProvider,
            a_2<AppInfo> appInfoProvider,
            a_2<InstallationId> installationIdProvider,
            a_2<UserSession> userSessionProvider,
            a_2<BuildTypeWrapper> buildTypeWrapperProvider) {
        this.module = module;
        this.amountFormatterProvider = amountFormatterProvider;
        this.appInfoProvider = appInfoProvider;
        this.installationIdProvider = installationIdProvider;
        this.userSessionProvider = userSessionProvider;
        this.buildTypeWrapperProvider = buildTypeWrapperProvider;
    }

    public static RouterFactory create(AppModule module,
            a_2<AmountFormatter> amountFormatterProvider,
            a_2<AppInfo> appInfoProvider,
            a_2<InstallationId> installationIdProvider,
            a_2<UserSession> userSessionProvider,
            a_2<BuildTypeWrapper> buildTypeWrapperProvider) {
        return new RouterFactory(module, amountFormatterProvider, appInfoProvider, installationIdProvider, userSessionProvider,
                buildTypeWrapperProvider);
    }

    public static ApiClient provide(AppModule instance, AmountFormatter amountFormatter, AppInfo appInfo, InstallationId installationId, UserSession userSessionManager, BuildTypeWrapper buildTypeWrapper) {
        return h_2.e(instance.provideRouterApiClient(amountFormatter, appInfo, installationId, userSessionManager, buildTypeWrapper));
    }

    @Override
    public ApiClient get() {
        return provide(module, amountFormatterProvider.get(), appInfoProvider.get(), installationIdProvider.get(), userSessionProvider.get(), buildTypeWrapperProvider.get());
    }
}
