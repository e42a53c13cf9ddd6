package app.di.component;

import deeplink.DeepLinkContract;
import deeplink.DeepLinkPresenter;
import kd.e_2;
import kd.h_2;
import vo.a_2;

/**
 * Supplies DeepLinkContract from DeepLinkModule.provideDeepLinkContract, passing it a
 * DeepLinkPresenter taken from the provider.
 */
public final class NavigatorFactory implements e_2<DeepLinkContract> {
    private final DeepLinkModule deepLinkModule;

    private final a_2<DeepLinkPresenter> deepLinkPresenterProvider;

    public NavigatorFactory(DeepLinkModule deepLinkModule,
            a_2<DeepLinkPresenter> deepLinkPresenterProvider) {
        this.deepLinkModule = deepLinkModule;
        this.deepLinkPresenterProvider = deepLinkPresenterProvider;
    }

    public static NavigatorFactory create(DeepLinkModule deepLinkModule,
            a_2<DeepLinkPresenter> deepLinkPresenterProvider) {
        return new NavigatorFactory(deepLinkModule, deepLinkPresenterProvider);
    }

    public static DeepLinkContract provide(DeepLinkModule instance, DeepLinkPresenter presenter) {
        return h_2.e(instance.provideDeepLinkContract(presenter));
    }

    @Override
    public DeepLinkContract get() {
        return provide(deepLinkModule, deepLinkPresenterProvider.get());
    }
}
