package es.velvonix.jbc_soldering.JBCBiron

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import es.velvonix.jbc_soldering.JBCBiron.data.firebase.FirebaseRemoteConfigManager
import es.velvonix.jbc_soldering.JBCBiron.data.repositories.ToolRepository
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel
import es.velvonix.jbc_soldering.JBCBiron.standin.StandInTool
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The host's part of starting the app: what a user grants and a phone provides, the launch of the
 * manifest's launcher activity, the main looper run as time passes, and each activity the app
 * starts started in turn, as Android would.
 */
object AppHost {
    private val app get() = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

    /** Intents the app started that no activity of its own handles (a browser, a PDF viewer). */
    val externalIntents = mutableListOf<Intent>()

    val current: Activity get() = controllers.last().get()

    fun prepare(vararg tools: StandInTool) {
        // Each test gets a new Application, but the repository object keeps the first test's
        // database: it starts empty, as on a new install.
        val dao = ToolRepository::class.java.getDeclaredField("deviceDao").apply { isAccessible = true }
            .get(ToolRepository) as DeviceModel.DeviceModelDao
        runBlocking { dao.getAllDevices().forEach { dao.removeDevice(it) } }
        // So do Material's snackbar queue, AppCompat's list of live activities, FileProvider's
        // cached roots, and the remote config client, with what it activated.
        FirebaseRemoteConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        FirebaseRemoteConfigManager.initFirebaseRemoteConfig()
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Room's calls run on the disk-IO executor. The host runs them in step with the main looper,
        // so events keep the order of the host's time whatever the machine's load.
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        })
        // A requested frame runs on the main looper's next pass, as a display's vsync would, not
        // inside the request, and it does not move the host's clock.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(0))
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        tools.forEach { it.putInRange(adapter) }
    }

    /** Launches the launcher activity and runs until a screen waits for the user. */
    fun launch(): Activity {
        controllers.clear()
        externalIntents.clear()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return waitForUser()
    }

    /** Launches Home with [tools] in range, ticks each in the scan list and connects. */
    fun connect(vararg tools: StandInTool) {
        prepare(*tools)
        launch()
        val rows = find<RecyclerView>(R.id.rv_devices)
        tools.indices.forEach { rows.getChildAt(it).findViewById<View>(R.id.cb_tool).performClick() }
        find<View>(R.id.btn_connect).performClick()
        run(3000)
    }

    /** The user goes to another app, such as a browser the app opened, and comes back. */
    fun leaveAndReturn() {
        controllers.last().pause().stop().restart().start().resume()
    }

    /** Runs until no activity has started for [quietMs] of the host's time. */
    fun waitForUser(quietMs: Long = 10_000): Activity {
        var quiet = 0L
        while (quiet < quietMs) {
            quiet = if (run(100)) 0 else quiet + 100
        }
        return current
    }

    /** Runs the main looper for [ms]; true if an activity was started meanwhile. */
    fun run(ms: Long): Boolean {
        var started = false
        var left = ms
        while (left > 0) {
            val step = minOf(left, 50)
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            } catch (e: NullPointerException) {
                // Robolectric 4.18.1's recreate() shows the new instance through the old one's
                // reflector; the host shows the new one, as Android would.
                if (e.stackTrace.none { it.methodName == "recreate" }) throw e
                Activity::class.java.getDeclaredField("mDecor").apply { isAccessible = true }.set(current, current.window.decorView)
                Activity::class.java.getDeclaredMethod("makeVisible").apply { isAccessible = true }.invoke(current)
            }
            shadowOf(Looper.getMainLooper()).idle()
            // A frame drawn, as Android's renderer would: scrolling animations advance in draw.
            controllers.lastOrNull()?.get()?.window?.decorView?.draw(frame)
            left -= step
            while (true) {
                val intent = shadowOf(app).nextStartedActivity ?: break
                started = true
                start(intent)
            }
            controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        }
        return started
    }

    private fun start(intent: Intent) {
        val component = intent.component
        if (component == null || component.packageName != app.packageName) {
            externalIntents.add(intent)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        controllers.add(Robolectric.buildActivity(type, intent).setup())
    }

    /** The shown view with [id] under [root]: pages a pager dropped may linger beside it. */
    fun <T : View> find(id: Int, root: View = current.window.decorView): T {
        fun walk(v: View): View? = if (v.id == id && v.isShown) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        @Suppress("UNCHECKED_CAST")
        return (walk(root) ?: root.findViewById(id)) as T
    }

    /** The visible texts of the current screen, top to bottom. */
    fun texts(root: View = current.window.decorView): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The dialog showing above the screen, if any. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun screenshot(file: File) {
        val view = current.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // A showing dialog is drawn above the dimmed screen, centred, as Android places it.
        dialog()?.window?.decorView?.let {
            canvas.drawColor(Color.argb(150, 0, 0, 0))
            canvas.translate((view.width - it.width) / 2f, (view.height - it.height) / 2f)
            it.draw(canvas)
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
