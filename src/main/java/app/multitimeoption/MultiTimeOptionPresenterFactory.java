/*
 * Wraps MultiTimeOptionModule.provideView as a Factory: both get() and the static newInstance
 * return the module's view.
 */
package app.multitimeoption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.multiTimeOption.view.MultiTimeOptionView;

/**
 * Supplies the view that the module returns from provideView. The module takes no other input.
 */
public final class MultiTimeOptionPresenterFactory implements Factory<MultiTimeOptionView> {

    /**
     * The module whose provideView is called on each get().
     */
    private final MultiTimeOptionModule component;

    public MultiTimeOptionPresenterFactory(final MultiTimeOptionModule component) {
        this.component = component;
    }

    public static MultiTimeOptionPresenterFactory create(final MultiTimeOptionModule component) {
        return new MultiTimeOptionPresenterFactory(component);
    }

    public static MultiTimeOptionView newInstance(final MultiTimeOptionModule component) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // caller gets either a non-null view or an exception.
        return Preconditions.checkNotNullFromProvides(component.provideView());
    }

    @Override
    public MultiTimeOptionView get() {
        // Calls provideView again on every get(). Any sharing is done by the caller.
        return newInstance(component);
    }
}
