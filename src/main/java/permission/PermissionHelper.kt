/*
 * Kotlin entry points over EasyPermissions for checking, requesting and routing permission
 * results. Requests built here go through EasyPermissions' PermissionRequest, so it can show its
 * rationale before the system prompt.
 */
package permission

import android.app.Activity
import android.content.Context
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/** Runtime permissions over EasyPermissions; results reach the receiver's PermissionCallbacks. */
object PermissionHelper {
    @JvmStatic
    fun hasPermissions(context: Context, vararg perms: String): Boolean = EasyPermissions.hasPermissions(context, *perms)

    /**
     * The requestCode given here must come back through onRequestPermissionsResult for the
     * receivers to be called.
     */
    @JvmStatic
    fun requestPermissions(activity: Activity, perms: Array<String>, requestCode: Int) =
        EasyPermissions.requestPermissions(PermissionRequest.Builder(activity, requestCode, *perms).build())

    /**
     * JvmName avoids a clash on the JVM, where this vararg overload and the array overload both
     * compile to (Activity, String[], int).
     */
    @JvmStatic
    @JvmName("requestPermissionsVararg")
    fun requestPermissions(activity: Activity, vararg perms: String, requestCode: Int) = requestPermissions(activity, arrayOf(*perms), requestCode)

    /**
     * Copies the permissions into an Array<String>, since EasyPermissions takes String[] while
     * this accepts Array<out String>.
     */
    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, vararg receivers: Any) =
        EasyPermissions.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults, *receivers)
}
