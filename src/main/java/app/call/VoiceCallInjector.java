/*
 * Sets the voiceCallPresenter field of a VoiceCallActivity from a Dagger provider of BaseView. On
 * each call, injectMembers asks the provider for a value and passes it to the static
 * injectPresenter, which does a plain field write.
 */
package app.call;

import app.voicecall.BaseView;

import io.dortatia.connect.voiceCall.view.VoiceCallActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceCallInjector implements MembersInjector<VoiceCallActivity> {

	public static void injectPresenter(VoiceCallActivity voiceCallActivity, BaseView baseView) {
		voiceCallActivity.voiceCallPresenter = baseView;
	}

	private final Provider<BaseView> presenterProvider;

	public VoiceCallInjector(Provider<BaseView> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<VoiceCallActivity> create(Provider<BaseView> presenterProvider) {
		return new VoiceCallInjector(presenterProvider);
	}

	@Override
	public void injectMembers(VoiceCallActivity instance) {
		injectPresenter(instance, presenterProvider.get());
	}
}
