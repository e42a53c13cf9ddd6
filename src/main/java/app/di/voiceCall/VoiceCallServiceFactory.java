/*
 * Supplies the CallEventListener from VoiceCallModule.provideCallEventListener and throws
 * NullPointerException on a null result. Each get() asks the module again; VoiceCallComponent
 * caches the result with DoubleCheck.
 */
package app.di.voiceCall;

import app.call.CallEventListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoiceCallServiceFactory implements Factory<CallEventListener> {
  private final VoiceCallModule module;

  public VoiceCallServiceFactory(VoiceCallModule module) {
    this.module = module;
  }

  @Override
  public CallEventListener get() {
    return newInstance(module);
  }

  public static VoiceCallServiceFactory create(VoiceCallModule module) {
    return new VoiceCallServiceFactory(module);
  }

  public static CallEventListener newInstance(VoiceCallModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCallEventListener());
  }
}
