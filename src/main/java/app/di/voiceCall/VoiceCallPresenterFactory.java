/*
 * Turns a VoiceCallPresenter into the BaseView the activity receives by calling
 * VoiceCallModule.provideBaseView, and checkNotNullFromProvides rejects a null result.
 * VoiceCallComponent wraps this factory in DoubleCheck, so there it runs at most once per
 * component.
 */
package app.di.voiceCall;

import app.voicecall.BaseView;
import app.voicecall.VoiceCallPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceCallPresenterFactory implements Factory<BaseView> {
  private final VoiceCallModule module;

  private final Provider<VoiceCallPresenter> presenterProvider;

  public VoiceCallPresenterFactory(VoiceCallModule module,
      Provider<VoiceCallPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BaseView get() {
    // The presenter is read from its provider on every call; any caching comes from the caller's
    // wrapper.
    return newInstance(module, presenterProvider.get());
  }

  public static VoiceCallPresenterFactory create(VoiceCallModule module,
      Provider<VoiceCallPresenter> presenterProvider) {
    return new VoiceCallPresenterFactory(module, presenterProvider);
  }

  public static BaseView newInstance(VoiceCallModule instance, VoiceCallPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseView(presenter));
  }
}
