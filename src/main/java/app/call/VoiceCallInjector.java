package app.call;

import app.voicecall.BaseView;

import io.dortatia.connect.voiceCall.view.VoiceCallActivity;

import dagger.MembersInjector;

public final class VoiceCallInjector implements MembersInjector<VoiceCallActivity> {

	/**
	 * The BaseView becomes voiceCallPresenter, so that field must stay public.
	 */
	public static void injectPresenter(VoiceCallActivity voiceCallActivity, BaseView baseView) {
		voiceCallActivity.voiceCallPresenter = baseView;
	}
}
