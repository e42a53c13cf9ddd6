package lorvonia

import io.dortatia.connect.userAccount.lorvoNia.view.LorvoNiaActivity

/**
 * Injects dependencies into the given LorvoNiaActivity instance.
 */
interface LorvoNiaActivityInjector {

    fun inject(activity: LorvoNiaActivity)
}
