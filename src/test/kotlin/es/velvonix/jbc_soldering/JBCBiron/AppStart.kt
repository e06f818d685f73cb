package es.velvonix.jbc_soldering.JBCBiron

import es.velvonix.jbc_soldering.JBCBiron.standin.StandInTool
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: runs the app in its host with two stand-in tools in range, stops on the first screen
 * that waits for the user, prints its visible texts, and a dialog's above it, and writes a PNG of
 * both to target/start.png.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        AppHost.prepare(
            StandInTool("00:11:22:33:44:01", "Iron 1"),
            StandInTool("00:11:22:33:44:02", "Nano 2", hardware = "0033473")
        )
        val screen = AppHost.launch()
        println("Screen: ${screen.javaClass.simpleName}")
        AppHost.texts().forEach { println("  $it") }
        AppHost.dialog()?.let { dialog ->
            println("Dialog:")
            AppHost.texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        val png = File("target/start.png")
        AppHost.screenshot(png)
        println("PNG: ${png.absolutePath}")
    }
}
