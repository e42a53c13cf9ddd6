/*
 * Sets the lorvoNiaPresenter field of a LorvoNiaActivity. On each call, injectMembers takes one
 * LorvoNiaContract from the Dagger provider and passes it to the static injectPresenter, which
 * does a plain field write.
 */
package app.injection.invitation;

import app.invitation.LorvoNiaContract;

import io.dortatia.connect.userAccount.lorvoNia.view.LorvoNiaActivity;

import dagger.MembersInjector;

public final class LorvoNiaInjector implements MembersInjector<LorvoNiaActivity> {
	private final javax.inject.Provider<LorvoNiaContract> presenterProvider;

	public LorvoNiaInjector(javax.inject.Provider<LorvoNiaContract> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	@Override
	public void injectMembers(LorvoNiaActivity lorvoNiaActivity) {
		injectPresenter(lorvoNiaActivity, presenterProvider.get());
	}

	public static void injectPresenter(LorvoNiaActivity lorvoNiaActivity, LorvoNiaContract lorvoNiaContract) {
		lorvoNiaActivity.lorvoNiaPresenter = lorvoNiaContract;
	}
}
