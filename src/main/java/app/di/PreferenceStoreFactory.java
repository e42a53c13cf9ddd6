/*
 * Wires an RxPermissions instance and a SharedPreferences store into the microphone permission
 * helper through PermissionsModule. It depends on PermissionsModule rather than AppModule.
 */
package app.di;

import android.content.SharedPreferences;
import app.audio.MicrophonePermissionHelper;

/**
 * Yields the MicrophonePermissionHelper that PermissionsModule.providePermissionsManager builds
 * from an RxPermissions and SharedPreferences. Which SharedPreferences arrives is decided by whoever
 * passes preferencesProvider.
 */
public final class PreferenceStoreFactory implements dagger.internal.Factory<MicrophonePermissionHelper> {
    private final PermissionsModule module;

    private final javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> permissionsProvider;

    private final javax.inject.Provider<SharedPreferences> preferencesProvider;

    /**
     * The constructor stores the providers without resolving them, so no RxPermissions is
     * requested until get().
     */
    public PreferenceStoreFactory(PermissionsModule module, javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> permissionsProvider,
            javax.inject.Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.permissionsProvider = permissionsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public MicrophonePermissionHelper get() {
        // Both providers are read on each get(), permissions first and then preferences. Whether
        // repeated calls share one helper depends on the wrapper the caller puts around this
        // factory.
        return providePreferenceStore(module, permissionsProvider.get(), preferencesProvider.get());
    }

    public static PreferenceStoreFactory create(PermissionsModule module,
            javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> permissionsProvider,
            javax.inject.Provider<SharedPreferences> preferencesProvider) {
        return new PreferenceStoreFactory(module, permissionsProvider, preferencesProvider);
    }

    public static MicrophonePermissionHelper providePreferenceStore(PermissionsModule module,
            com.tbruyelle.rxpermissions2.RxPermissions permissions, SharedPreferences preferences) {
        // A null from providePermissionsManager throws NullPointerException, so get() never
        // returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePermissionsManager(permissions, preferences));
    }
}
