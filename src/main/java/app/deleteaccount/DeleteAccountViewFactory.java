/*
 * Supplies the delete-account view by asking a stored DeleteAccountModule for it. get and the
 * static provideDeleteAccountView share one path, which throws through checkNotNullFromProvides if
 * the module returns null. The delete-account component wraps create's result in DoubleCheck, so
 * there the module is asked only once.
 */
package app.deleteaccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccount.view.DeleteAccountView;

public final class DeleteAccountViewFactory implements Factory<DeleteAccountView> {
    private final DeleteAccountModule deleteAccountModule;

    public DeleteAccountViewFactory(DeleteAccountModule deleteAccountModule) {
        this.deleteAccountModule = deleteAccountModule;
    }

    @Override public DeleteAccountView get() {
        return provideDeleteAccountView(deleteAccountModule);
    }

    public static DeleteAccountViewFactory create(DeleteAccountModule deleteAccountModule) {
        return new DeleteAccountViewFactory(deleteAccountModule);
    }

    public static DeleteAccountView provideDeleteAccountView(DeleteAccountModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getDeleteAccountView());
    }
}
