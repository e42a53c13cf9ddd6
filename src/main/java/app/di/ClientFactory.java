/*
 * Turns a UserAccountInteractorImpl into the UserAccountInteractor interface through
 * InteractorModule.provideUserAccountInteractor. The component caches this factory with
 * DoubleCheck, so only its first get() reaches interactorProvider.
 */
package app.di;

import account.network.UserAccountInteractor;
import account.network.UserAccountInteractorImpl;

public final class ClientFactory implements dagger.internal.Factory<UserAccountInteractor> {
    private final InteractorModule module;

    private final javax.inject.Provider<UserAccountInteractorImpl> interactorProvider;

    public ClientFactory(InteractorModule module, javax.inject.Provider<UserAccountInteractorImpl> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public UserAccountInteractor get() {
        // interactorProvider is the uncached account factory, so each call here would request a
        // fresh implementation. The caching wrapper around this factory is what keeps it to one.
        return provideClient(module, interactorProvider.get());
    }

    public static ClientFactory create(InteractorModule module, javax.inject.Provider<UserAccountInteractorImpl> interactorProvider) {
        return new ClientFactory(module, interactorProvider);
    }

    public static UserAccountInteractor provideClient(InteractorModule module, UserAccountInteractorImpl interactor) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserAccountInteractor(interactor));
    }
}
