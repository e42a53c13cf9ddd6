package app.register

import io.dortatia.connect.userAccount.register.view.RegisterActivity

/**
 * Injects dependencies into the register screen.
 */
interface RegisterInjector {

    /**
     * Injects dependencies into [RegisterActivity].
     *
     * @param activity The [RegisterActivity] which becomes the target.
     */
    fun inject(activity: RegisterActivity)
}
