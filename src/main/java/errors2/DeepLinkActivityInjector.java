/*
 * Gives a DeepLinkActivity its DeepLinkContract presenter. injectMembers asks the provider for a
 * fresh value on each call and routes it through the static setter. The activity's field therefore
 * holds whatever value was injected last.
 */
package errors2;

import dagger.MembersInjector;
import deeplink.DeepLinkContract;
import io.dortatia.connect.userAccount.deepLink.view.DeepLinkActivity;

/**
 * Writes DeepLinkActivity.deepLinkPresenter directly, so that field must stay public.
 */
public final class DeepLinkActivityInjector implements MembersInjector<DeepLinkActivity> {
    private final javax.inject.Provider<DeepLinkContract> deepLinkPresenterProvider;

    public DeepLinkActivityInjector(javax.inject.Provider<DeepLinkContract> deepLinkPresenterProvider) {
        this.deepLinkPresenterProvider = deepLinkPresenterProvider;
    }

    @Override
    public void injectMembers(DeepLinkActivity instance) {
        injectDeepLinkPresenter(instance, deepLinkPresenterProvider.get());
    }

    public static void injectDeepLinkPresenter(DeepLinkActivity instance, DeepLinkContract deepLinkPresenter) {
        instance.deepLinkPresenter = deepLinkPresenter;
    }
}
