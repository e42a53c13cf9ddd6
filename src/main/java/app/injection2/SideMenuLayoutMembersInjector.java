/*
 * Fills the presenter field of a SideMenuLayout that already exists. injectMembers asks the
 * provider for a SideMenuActions on each call and passes it to the static injectPresenter. The
 * provider decides whether several layouts share one presenter, since this class keeps nothing but
 * the provider.
 */
package app.injection2;

import app.di.sidemenu.SideMenuActions;
import io.dortatia.connect.mainScreen.features.sidemenu.view.SideMenuLayout;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SideMenuLayoutMembersInjector implements MembersInjector<SideMenuLayout> {
    private final Provider<SideMenuActions> presenterProvider;

    public SideMenuLayoutMembersInjector(Provider<SideMenuActions> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Declared to return the MembersInjector interface rather than this class.
     */
    public static MembersInjector<SideMenuLayout> create(Provider<SideMenuActions> presenterProvider) {
        return new SideMenuLayoutMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SideMenuLayout instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Assigns the field directly from another package, so SideMenuLayout.sideMenuPresenter must stay
     * public; any earlier value is overwritten.
     */
    public static void injectPresenter(SideMenuLayout instance, SideMenuActions presenter) {
        instance.sideMenuPresenter = presenter;
    }
}
