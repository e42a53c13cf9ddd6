package app.injection2;

import app.di.sidemenu.SideMenuActions;
import io.dortatia.connect.mainScreen.features.sidemenu.view.SideMenuLayout;
import dagger.MembersInjector;

public final class SideMenuLayoutMembersInjector implements MembersInjector<SideMenuLayout> {

    /**
     * Assigns the field directly from another package, so SideMenuLayout.presenter must stay
     * public; any earlier value is overwritten.
     */
    public static void injectPresenter(SideMenuLayout instance, SideMenuActions presenter) {
        instance.presenter = presenter;
    }
}
