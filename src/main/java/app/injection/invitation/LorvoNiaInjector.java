package app.injection.invitation;

import app.invitation.LorvoNiaContract;

import io.dortatia.connect.userAccount.lorvoNia.view.LorvoNiaActivity;

import jd.b_2;

public final class LorvoNiaInjector implements b_2<LorvoNiaActivity> {

	/**
	 * Assigns the presenter field directly, so it must stay public: the activity is in another
	 * package.
	 */
	public static void injectPresenter(LorvoNiaActivity lorvoNiaActivity, LorvoNiaContract lorvoNiaContract) {
		lorvoNiaActivity.presenter = lorvoNiaContract;
	}
}
