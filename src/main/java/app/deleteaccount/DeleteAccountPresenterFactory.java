/*
 * Hands an already built DeleteAccountPresenterImpl to the module's providePresenter and throws if
 * the module returns null. Only the static create path yields a presenter, because get throws.
 */
package app.deleteaccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import deleteaccount.DeleteAccountPresenter;
import deleteaccount.DeleteAccountPresenterImpl;

public final class DeleteAccountPresenterFactory implements Factory<DeleteAccountPresenter> {

    @Override
    public DeleteAccountPresenter get() {
        throw new UnsupportedOperationException();
    }

    public static DeleteAccountPresenter create(DeleteAccountModule instance, DeleteAccountPresenterImpl deleteAccountPresenterImpl) {
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(deleteAccountPresenterImpl));
    }
}
