package app.call;

import app.voicecall.BaseView;

import io.dortatia.connect.voiceCall.view.VoiceCallActivity;

import jd.b_2;

public final class VoiceCallInjector implements b_2<VoiceCallActivity> {

	/**
	 * The BaseView becomes voiceCallPresenter, so that field must stay public.
	 */
	public static void injectPresenter(VoiceCallActivity voiceCallActivity, BaseView baseView) {
		voiceCallActivity.voiceCallPresenter = baseView;
	}
}
