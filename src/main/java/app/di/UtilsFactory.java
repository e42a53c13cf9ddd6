/*
 * Returns the BuildTypeWrapper obtained from AppModule.provideConnectUtils(). The component caches
 * it and passes it to both ApiClient bindings and to remote config.
 */
package app.di;

import io.dortatia.connect.utils.BuildTypeWrapper;

public final class UtilsFactory implements dagger.internal.Factory<BuildTypeWrapper> {
    private final AppModule module;

    public UtilsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public BuildTypeWrapper get() {
        return provideUtils(module);
    }

    public static UtilsFactory create(AppModule module) {
        return new UtilsFactory(module);
    }

    public static BuildTypeWrapper provideUtils(AppModule module) {
        // Never returns null; a null from the module throws.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideConnectUtils());
    }
}
