package lantaTia;

import app.timer2.DisplayTimer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The DisplayTimer comes from provideLantaTiaViewModel. The component caches it, so there is
 * one timer per component.
 */
public final class LantaTiaStateFactory implements Factory<DisplayTimer> {
  private final LantaTiaModule component;

  public LantaTiaStateFactory(LantaTiaModule lantaTiaModule) {
    this.component = lantaTiaModule;
  }

  public static LantaTiaStateFactory create(LantaTiaModule lantaTiaModule) {
    return new LantaTiaStateFactory(lantaTiaModule);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static DisplayTimer provideState(LantaTiaModule lantaTiaModule) {
    return Preconditions.checkNotNullFromProvides(lantaTiaModule.provideLantaTiaViewModel());
  }

  @Override
  public DisplayTimer get() {
    return provideState(this.component);
  }
}
