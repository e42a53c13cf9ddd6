package app.di;

import android.view.accessibility.AccessibilityManager;

/**
 * Takes no other providers. Every get() goes straight to AppModule.provideAccessibilityManager, so
 * the module decides whether the same instance comes back.
 */
public final class AccessibilityManagerFactory implements kd.e_2<AccessibilityManager> {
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
        return kd.h_2.e(module.provideAccessibilityManager());
    }
}
