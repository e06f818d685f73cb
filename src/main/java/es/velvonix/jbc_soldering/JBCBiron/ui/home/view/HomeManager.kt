package es.velvonix.jbc_soldering.JBCBiron.ui.home.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

/**
 * Runtime Bluetooth scan permission exists only from Android 12 (API 31, S). Older versions have
 * no such runtime permission, hence true.
 */
fun hasScanPermission(context: Context): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
} else {
    true
}

/**
 * HomeActivity's request codes tell the results apart in onRequestPermissionsResult, so they
 * must stay distinct.
 */
fun requestScanPermission(activity: Activity) {
    ActivityCompat.requestPermissions(
            activity,
            arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN
            ), HomeActivity.REQUEST_BLUETOOTH_SCAN
    )
}

fun hasConnectPermission(context: Context): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
} else {
    true
}

/**
 * SCAN is requested along with CONNECT, so a single prompt covers both and both are reported under
 * REQUEST_BLUETOOTH_CONNECT.
 */
fun requestConnectPermission(activity: Activity) {
    ActivityCompat.requestPermissions(
            activity,
            arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
            ), HomeActivity.REQUEST_BLUETOOTH_CONNECT
    )
}

/**
 * Both coarse and fine must be granted. With approximate location only, this returns false, so
 * both are requested together, as Android 12 and later require for fine location.
 */
fun hasLocationPermission(context: Context): Boolean {
    val permissionCoarseLocation = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    val permissionFineLocation = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)

    return permissionCoarseLocation == PackageManager.PERMISSION_GRANTED &&
            permissionFineLocation == PackageManager.PERMISSION_GRANTED
}

fun requestLocationPermission(activity: Activity) {
    ActivityCompat.requestPermissions(
            activity,
            arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            ), HomeActivity.REQUEST_RUNTIME_FINE_LOCATION
    )
}
