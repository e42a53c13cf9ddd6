/*
 * Supplies an InputMethodManager by forwarding every get() to AppModule.provideInputMethodManager.
 * The factory keeps only the module reference and caches nothing, and it turns a null return into
 * a NullPointerException, so consumers always get a non-null manager.
 */
package app.di;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InputMethodManagerFactory implements Factory<InputMethodManager> {
    private final AppModule component;

    public InputMethodManagerFactory(AppModule appModule) {
        this.component = appModule;
    }

    public static InputMethodManagerFactory create(AppModule appModule) {
        return new InputMethodManagerFactory(appModule);
    }

    public static InputMethodManager provideInputMethodManager(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideInputMethodManager());
    }

    @Override
    public InputMethodManager get() {
        return provideInputMethodManager(this.component);
    }
}
