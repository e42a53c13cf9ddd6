package app.dordefen;

import app.prilavo.DordeFenContract;
import app.prilavo.DordeFenPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns an DordeFenPresenter into the DordeFenContract through the module's
 * providePresenter. DordeFenComponent passes this factory to DoubleCheck.provider before using it.
 */
public final class UseCaseFactory implements Factory<DordeFenContract> {
    private final DordeFenModule module;

    private final javax.inject.Provider<DordeFenPresenter> inputProvider;

    public UseCaseFactory(DordeFenModule module,
            javax.inject.Provider<DordeFenPresenter> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static UseCaseFactory create(DordeFenModule module,
            javax.inject.Provider<DordeFenPresenter> inputProvider) {
        return new UseCaseFactory(module, inputProvider);
    }

    public static DordeFenContract provide(DordeFenModule instance,
            DordeFenPresenter input) {
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(input));
    }

    @Override
    public DordeFenContract get() {
        // The presenter supplier is read on every call. This class does not keep the contract
        // between calls.
        return provide(module, inputProvider.get());
    }
}
