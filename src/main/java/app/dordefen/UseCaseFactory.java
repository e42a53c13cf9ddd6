package app.dordefen;

import app.prilavo.DordeFenContract;
import app.prilavo.DordeFenPresenter;
import kd.e_2;
import kd.h_2;

/**
 * Turns an DordeFenPresenter into the DordeFenContract through the module's
 * providePresenter. DordeFenComponent passes this factory to d_2.b before using it.
 */
public final class UseCaseFactory implements e_2<DordeFenContract> {
    private final DordeFenModule module;

    private final vo.a_2<DordeFenPresenter> inputProvider;

    public UseCaseFactory(DordeFenModule module,
            vo.a_2<DordeFenPresenter> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static UseCaseFactory create(DordeFenModule module,
            vo.a_2<DordeFenPresenter> inputProvider) {
        return new UseCaseFactory(module, inputProvider);
    }

    public static DordeFenContract provide(DordeFenModule instance,
            DordeFenPresenter input) {
        return h_2.e(instance.providePresenter(input));
    }

    @Override
    public DordeFenContract get() {
        // The presenter supplier is read on every call. This class does not keep the contract
        // between calls.
        return provide(module, inputProvider.get());
    }
}
