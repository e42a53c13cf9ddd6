/*
 * Supplies the AccountSuspensionView through AccountSuspensionModule.provideView, which takes no
 * inputs. create, the constructor and get() all lead to that single module call.
 */
package app.accountsuspension;

import io.dortatia.connect.mainScreen.features.accountsuspension.view.AccountSuspensionView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuspensionViewFactory implements Factory<AccountSuspensionView> {
    private final AccountSuspensionModule module;

    public SuspensionViewFactory(AccountSuspensionModule module) {
        this.module = module;
    }

    public static SuspensionViewFactory create(AccountSuspensionModule module) {
        return new SuspensionViewFactory(module);
    }

    public static AccountSuspensionView provide(AccountSuspensionModule instance) {
        // checkNotNullFromProvides throws NullPointerException if provideView returns null, so a
        // missing view fails here rather than later.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

    @Override
    public AccountSuspensionView get() {
        return provide(module);
    }
}
