/*
 * Lets the graph obtain a DialogPresenter from an AuthModule instance. get() resolves the five
 * providers, then the static provideDialogPresenter() calls the module's instance method and
 * checks that the result is not null. The module is held directly rather than through a provider.
 * Every presenter from one factory therefore uses the same module, and hence the same Activity.
 */
package auth;

import android.content.res.Resources;
import account.network.UserAccountInteractor;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.support.IntentFactory;
import config.AppConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the DialogPresenter binding through AuthModule.provideDialogPresenter.
 */
public final class PipelineFactory implements Factory<DialogPresenter> {
    /**
     * Held as an instance because provideDialogPresenter is a member function of the Kotlin
     * module, not a static method.
     */
    private final AuthModule module;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
    private final Provider<UserAccountInteractor> userAccountInteractorProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<AppConfiguration> appConfigurationProvider;

    public PipelineFactory(AuthModule module, Provider<IntentFactory> intentFactoryProvider,
            Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<Resources> resourcesProvider,
            Provider<AppConfiguration> appConfigurationProvider) {
        this.module = module;
        this.intentFactoryProvider = intentFactoryProvider;
        this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
        this.userAccountInteractorProvider = userAccountInteractorProvider;
        this.resourcesProvider = resourcesProvider;
        this.appConfigurationProvider = appConfigurationProvider;
    }

    /**
     * Builds a new presenter on every call. Callers wrap this factory in DoubleCheck to keep one.
     */
    @Override public DialogPresenter get() {
        // Arguments resolve left to right, intentFactory first and appConfiguration last. The
        // module is passed as is, without going through any provider.
        return provideDialogPresenter(module, intentFactoryProvider.get(), backendConfigurationInteractorProvider.get(),
                userAccountInteractorProvider.get(), resourcesProvider.get(), appConfigurationProvider.get());
    }

    public static PipelineFactory create(AuthModule module, Provider<IntentFactory> intentFactoryProvider,
            Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<Resources> resourcesProvider,
            Provider<AppConfiguration> appConfigurationProvider) {
        return new PipelineFactory(module, intentFactoryProvider, backendConfigurationInteractorProvider,
                userAccountInteractorProvider, resourcesProvider, appConfigurationProvider);
    }

    /**
     * Usable without a factory when the caller already holds the module and the five objects.
     * checkNotNullFromProvides throws a NullPointerException if the module returns null. The
     * module's Kotlin return type is non-null, so a presenter always comes back through this path.
     */
    public static DialogPresenter provideDialogPresenter(AuthModule instance, IntentFactory intentFactory,
            BackendConfigurationInteractor backendConfigurationInteractor, UserAccountInteractor userAccountInteractor,
            Resources resources, AppConfiguration appConfiguration) {
        return Preconditions.checkNotNullFromProvides(instance.provideDialogPresenter(intentFactory,
                backendConfigurationInteractor, userAccountInteractor, resources, appConfiguration));
    }
}
