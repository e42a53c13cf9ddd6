package app.di;

import android.content.SharedPreferences;
import app.audio.MicrophonePermissionHelper;

/**
 * Yields the MicrophonePermissionHelper that PermissionsModule.providePermissionsManager builds
 * from a hd.b_2 and SharedPreferences. Which SharedPreferences arrives is decided by whoever
 * passes preferencesProvider.
 */
public final class PreferenceStoreFactory implements kd.e_2<MicrophonePermissionHelper> {
    private final PermissionsModule module;

    private final vo.a_2<hd.b_2> permissionsProvider;

    private final vo.a_2<SharedPreferences> preferencesProvider;

    public PreferenceStoreFactory(PermissionsModule module, vo.a_2<hd.b_2> permissionsProvider,
            vo.a_2<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.permissionsProvider = permissionsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public MicrophonePermissionHelper get() {
        // Both providers are asked on every get(), permissions first and then preferences.
        return providePreferenceStore(module, permissionsProvider.get(), preferencesProvider.get());
    }

    public static PreferenceStoreFactory create(PermissionsModule module,
            vo.a_2<hd.b_2> permissionsProvider,
            vo.a_2<SharedPreferences> preferencesProvider) {
        return new PreferenceStoreFactory(module, permissionsProvider, preferencesProvider);
    }

    public static MicrophonePermissionHelper providePreferenceStore(PermissionsModule module,
            hd.b_2 permissions, SharedPreferences preferences) {
        return kd.h_2.e(module.providePermissionsManager(permissions, preferences));
    }
}
