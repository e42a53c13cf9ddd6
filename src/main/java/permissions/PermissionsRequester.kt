package permissions

import android.app.Activity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

/**
 * Asks the user for runtime permissions on behalf of one activity.
 */
class PermissionsRequester(private val activity: Activity) {

    /**
     * Emits once: true when every one of the permissions is granted.
     */
    fun request(vararg permissions: String): Observable<Boolean> =
        RxPermissions(activity).request(*permissions)
}
