/*
 * Produces the AccountSuspensionContract from an AccountSuspensionPresenter. get() resolves the
 * presenter from inputProvider, then provide hands it to the module and null-checks the result.
 */
package app.accountsuspension;

import app.prilavo.AccountSuspensionContract;
import app.prilavo.AccountSuspensionPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns an AccountSuspensionPresenter into the AccountSuspensionContract through the module's
 * providePresenter. AccountSuspensionComponent passes this factory to DoubleCheck.provider before using it.
 */
public final class UseCaseFactory implements Factory<AccountSuspensionContract> {
    private final AccountSuspensionModule module;

    /**
     * Asked again on each get(); whether that yields a fresh presenter depends on how this
     * provider is bound.
     */
    private final javax.inject.Provider<AccountSuspensionPresenter> inputProvider;

    public UseCaseFactory(AccountSuspensionModule module,
            javax.inject.Provider<AccountSuspensionPresenter> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static UseCaseFactory create(AccountSuspensionModule module,
            javax.inject.Provider<AccountSuspensionPresenter> inputProvider) {
        return new UseCaseFactory(module, inputProvider);
    }

    public static AccountSuspensionContract provide(AccountSuspensionModule instance,
            AccountSuspensionPresenter input) {
        // The contract returned is whatever providePresenter makes of the input. A null result
        // raises NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(input));
    }

    @Override
    public AccountSuspensionContract get() {
        return provide(module, inputProvider.get());
    }
}
