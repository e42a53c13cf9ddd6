/*
 * The six providers are the only state, fixed at construction, so the factory can serve any number
 * of get() calls. The constructor's parameters, the fields and the presenter's arguments share one
 * order, and that order decides which value reaches which presenter parameter.
 */
package deeplink;

import account.network.UserAccountInteractor;
import android.content.res.Resources;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import dagger.internal.Factory;
import errors2.ErrorListener;
import javax.inject.Provider;

/**
 * Builds a new DeepLinkPresenter from its six providers on every get().
 */
public final class DeepLinkPresenterFactory implements Factory<DeepLinkPresenter> {
    /**
     * Unresolved until get(): creating the factory asks none of them for a value.
     */
    private final Provider<ErrorListener> deepLinkViewProvider;
    private final Provider<UserAccountInteractor> userAccountInteractorProvider;
    private final Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<DialogPresenter> dialogPresenterProvider;

    public DeepLinkPresenterFactory(Provider<ErrorListener> deepLinkViewProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider,
            Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
            Provider<Resources> resourcesProvider, Provider<ErrorMapper> errorMapperProvider,
            Provider<DialogPresenter> dialogPresenterProvider) {
        this.deepLinkViewProvider = deepLinkViewProvider;
        this.userAccountInteractorProvider = userAccountInteractorProvider;
        this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
        this.resourcesProvider = resourcesProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
    }

    /**
     * A new presenter each call; whether two presenters share Resources, the dialog presenter or
     * the view depends on how those providers are scoped. Arguments are resolved left to right, so
     * one that throws stops the build after the earlier ones ran.
     */
    @Override
    public DeepLinkPresenter get() {
        return new DeepLinkPresenter(deepLinkViewProvider.get(), userAccountInteractorProvider.get(),
                backendConfigurationInteractorProvider.get(), resourcesProvider.get(), errorMapperProvider.get(),
                dialogPresenterProvider.get());
    }

    /**
     * Static equivalent of the constructor, for component code; like it, it accepts null
     * providers, which fail only in get().
     */
    public static DeepLinkPresenterFactory create(Provider<ErrorListener> deepLinkViewProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider,
            Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
            Provider<Resources> resourcesProvider, Provider<ErrorMapper> errorMapperProvider,
            Provider<DialogPresenter> dialogPresenterProvider) {
        return new DeepLinkPresenterFactory(deepLinkViewProvider, userAccountInteractorProvider,
                backendConfigurationInteractorProvider, resourcesProvider, errorMapperProvider,
                dialogPresenterProvider);
    }
}
