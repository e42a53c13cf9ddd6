/*
 * Declares the single hook that injects dependencies into the external auth activity.
 */
package app.externalauth

import io.dortatia.connect.userAccount.externalAuth.view.ExternalAuthActivity

interface ExternalAuthInjector {
    fun inject(externalAuthView: ExternalAuthActivity)
}
