/*
 * Lists the creation, splash-finished and destroy callbacks an implementer must handle.
 */
package lifecycle

import android.os.Bundle

interface LifecycleCallbacks {

    fun onSplashFinished()
    fun onDestroy()
    fun onCreate(savedInstanceState: Bundle?)
}
