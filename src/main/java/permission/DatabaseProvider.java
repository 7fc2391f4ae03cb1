/*
 * Static runtime-permission helpers. Checks go through EasyPermissions, requests go straight to
 * ActivityCompat, and results are handed back to EasyPermissions so it can call the receivers'
 * callbacks. handlePermissionResult only forwards to onRequestPermissionsResult. The private
 * constructor prevents instances.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import pub.devrel.easypermissions.EasyPermissions;

/** Runtime-permission helper over EasyPermissions. */
public final class DatabaseProvider {
    private DatabaseProvider() {}

    public static boolean hasPermissions(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    /**
     * Asks the system directly, with no EasyPermissions rationale step; the same requestCode must
     * later reach onRequestPermissionsResult so the receivers are matched.
     */
    public static void requestPermissions(Activity activity, String[] perms, int requestCode) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    /** Forwards the result to the receivers' EasyPermissions callbacks (granted/denied). */
    public static void onRequestPermissionsResult(int requestCode, String[] perms, int[] results, Object... receivers) {
        // Receivers are objects implementing EasyPermissions' callbacks; other objects get no
        // granted or denied call.
        EasyPermissions.onRequestPermissionsResult(requestCode, perms, results, receivers);
    }

    public static void handlePermissionResult(int requestCode, String[] perms, int[] results, Object... receivers) {
        onRequestPermissionsResult(requestCode, perms, results, receivers);
    }
}
