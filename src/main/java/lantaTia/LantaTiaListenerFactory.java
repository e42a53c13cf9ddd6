package lantaTia;

import io.dortatia.connect.mainScreen.features.lantaTia.view.LantaTiaView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies LantaTiaView from the module. The component wraps this factory in DoubleCheck, so
 * the presenter gets one shared view per component.
 */
public final class LantaTiaListenerFactory implements Factory<LantaTiaView> {
    private final LantaTiaModule component;

    public LantaTiaListenerFactory(LantaTiaModule lantaTiaModule) {
        this.component = lantaTiaModule;
    }

    public static LantaTiaListenerFactory create(LantaTiaModule lantaTiaModule) {
        return new LantaTiaListenerFactory(lantaTiaModule);
    }

    /**
     * A null from provideLantaTiaView throws NullPointerException.
     */
    public static LantaTiaView provideListener(LantaTiaModule lantaTiaModule) {
        return Preconditions.checkNotNullFromProvides(lantaTiaModule.provideLantaTiaView());
    }

    @Override
    public LantaTiaView get() {
        return provideListener(this.component);
    }
}
