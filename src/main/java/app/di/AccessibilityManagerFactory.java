/*
 * Supplies the AccessibilityManager that AppModule.provideAccessibilityManager() returns, either
 * through get() on a factory instance or through a static call that needs no factory object.
 */
package app.di;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityManagerFactory implements dagger.internal.Factory<AccessibilityManager> {
    private final AppModule module;

    public AccessibilityManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AccessibilityManager get() {
        return provideAccessibilityManager(module);
    }

    public static AccessibilityManagerFactory create(AppModule module) {
        return new AccessibilityManagerFactory(module);
    }

    public static AccessibilityManager provideAccessibilityManager(AppModule module) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so
        // callers never receive null from here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAccessibilityManager());
    }
}
