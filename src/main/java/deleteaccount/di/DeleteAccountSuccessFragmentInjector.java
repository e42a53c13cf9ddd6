/*
 * Fills the deleteAccountSuccessPresenter field of a DeleteAccountSuccessFragment. injectMembers
 * takes one value from the provider on each call and hands it to the static injectPresenter, which
 * a caller already holding a presenter can use directly.
 */
package deleteaccount.di;

import app.deleteaccount.presenter.DeleteAccountSuccessPresenter;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccountSuccess.view.DeleteAccountSuccessFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeleteAccountSuccessFragmentInjector implements MembersInjector<DeleteAccountSuccessFragment> {
    private final Provider<DeleteAccountSuccessPresenter> presenterProvider;

    public DeleteAccountSuccessFragmentInjector(Provider<DeleteAccountSuccessPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DeleteAccountSuccessFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(DeleteAccountSuccessFragment instance, DeleteAccountSuccessPresenter presenter) {
        // A plain field write: a second injection replaces the earlier presenter, and a null is
        // stored without a check.
        instance.deleteAccountSuccessPresenter = presenter;
    }
}
