/*
 * Builds a DeepLinkContract from a DeepLinkModule and a presenter. get() first pulls a presenter
 * from the given provider, then passes it to the module's provideDeepLinkContract, and throws
 * NullPointerException on a null result. Nothing is cached here, so each get() repeats both steps;
 * the deep-link component wraps this factory in DoubleCheck to keep one contract.
 */
package app.di.component;

import deeplink.DeepLinkContract;
import deeplink.DeepLinkPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NavigatorFactory implements Factory<DeepLinkContract> {
    private final DeepLinkModule deepLinkModule;

    private final Provider<DeepLinkPresenter> deepLinkPresenterProvider;

    public NavigatorFactory(DeepLinkModule deepLinkModule,
            Provider<DeepLinkPresenter> deepLinkPresenterProvider) {
        this.deepLinkModule = deepLinkModule;
        this.deepLinkPresenterProvider = deepLinkPresenterProvider;
    }

    public static NavigatorFactory create(DeepLinkModule deepLinkModule,
            Provider<DeepLinkPresenter> deepLinkPresenterProvider) {
        return new NavigatorFactory(deepLinkModule, deepLinkPresenterProvider);
    }

    public static DeepLinkContract provide(DeepLinkModule instance, DeepLinkPresenter presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkContract(presenter));
    }

    @Override
    public DeepLinkContract get() {
        return provide(deepLinkModule, deepLinkPresenterProvider.get());
    }
}
