package deleteaccount.di;

import app.deleteaccount.presenter.DeleteAccountSuccessPresenter;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccountSuccess.view.DeleteAccountSuccessFragment;
import dagger.MembersInjector;

public final class DeleteAccountSuccessFragmentInjector implements MembersInjector<DeleteAccountSuccessFragment> {

    /**
     * Writes the fragment's field from another package, so that field must be public. A later call
     * overwrites it.
     */
    public static void injectPresenter(DeleteAccountSuccessFragment instance, DeleteAccountSuccessPresenter presenter) {
        instance.presenter = presenter;
    }
}
