/*
 * Interface through which the welcome activity receives its presenter. The companion's builder()
 * forwards to the generated builder, so callers can start from WelcomeComponent.
 */
package welcomedi

import io.dortatia.connect.userAccount.welcome.view.WelcomeActivity

/**
 * Fills in the welcome screen's presenter. Built by [DaggerWelcomeComponent].
 */
interface WelcomeComponent {
    fun inject(activity: WelcomeActivity)

    companion object {
        fun builder(): DaggerWelcomeComponent.Builder = DaggerWelcomeComponent.builder()
    }
}
