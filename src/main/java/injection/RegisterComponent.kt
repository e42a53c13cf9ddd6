/*
 * The companion exposes the builder, so Kotlin callers write RegisterComponent.builder() without
 * naming DaggerRegisterComponent.
 */
package injection

import app.register.RegisterInjector

/**
 * Fills in the sign-up screen's presenter. Built by [DaggerRegisterComponent].
 */
interface RegisterComponent : RegisterInjector {

    companion object {
        fun builder(): DaggerRegisterComponent.Builder = DaggerRegisterComponent.builder()
    }
}
