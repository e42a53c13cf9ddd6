package app.injection.invitation;

import app.invitation.LorvoNiaContract;

import io.dortatia.connect.userAccount.lorvoNia.view.LorvoNiaActivity;

import dagger.MembersInjector;

public final class LorvoNiaInjector implements MembersInjector<LorvoNiaActivity> {

	/**
	 * Assigns the presenter field directly, so it must stay public: the activity is in another
	 * package.
	 */
	public static void injectPresenter(LorvoNiaActivity lorvoNiaActivity, LorvoNiaContract lorvoNiaContract) {
		lorvoNiaActivity.presenter = lorvoNiaContract;
	}
}
