/*
 * Exposes a PaymentRepository by handing the PaymentRepositoryImpl from its provider to
 * InteractorModule.providePaymentsInteractor, which decides what is returned for the interface.
 */
package app.di;

import app.header.di.PaymentRepository;
import app.header.di.PaymentRepositoryImpl;

public final class ChatRepositoryFactory implements dagger.internal.Factory<PaymentRepository> {
    private final InteractorModule module;
    private final javax.inject.Provider<PaymentRepositoryImpl> repositoryProvider;

    public ChatRepositoryFactory(InteractorModule module, javax.inject.Provider<PaymentRepositoryImpl> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PaymentRepository get() {
        // Nothing is built until get() runs, and each get() asks repositoryProvider again.
        return provideChatRepository(module, repositoryProvider.get());
    }

    public static ChatRepositoryFactory create(InteractorModule module, javax.inject.Provider<PaymentRepositoryImpl> repositoryProvider) {
        return new ChatRepositoryFactory(module, repositoryProvider);
    }

    public static PaymentRepository provideChatRepository(InteractorModule module, PaymentRepositoryImpl repository) {
        // Throws NullPointerException if the module yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePaymentsInteractor(repository));
    }
}
