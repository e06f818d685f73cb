/*
 * Loads every layout in R.layout and starts every activity, so that resource errors fail here. For
 * each layout it builds the view binding class name. When that class exists, the layout is
 * inflated through the class's static inflate method; otherwise the layout is inflated directly.
 */
package es.velvonix.jbc_soldering.JBCBiron

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import es.velvonix.jbc_soldering.JBCBiron.ui.home.view.HomeActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.main.MainActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.splash.view.SplashActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.view.WalkthroughActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun everyLayoutInflatesAndBindsWithItsViewBinding() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        var bound = 0
        for (field in R.layout::class.java.fields) {
            // A fresh parent for each layout, so getChildAt(0) is always the layout just attached.
            val parent = FrameLayout(context)
            // activity_home, for example, becomes ActivityHomeBinding.
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            // Binding classes are looked up in the databinding subpackage of BuildConfig's
            // package; a missing class means the layout has no binding.
            val bindingClass = runCatching { Class.forName("${BuildConfig::class.java.`package`!!.name}.databinding.$name") }.getOrNull()
            if (bindingClass == null) {
                assertNotNull(field.name, inflater.inflate(field.getInt(null), parent, false))
            } else {
                // Inflating with attachToParent true must add the binding's root to the parent as
                // its first child.
                val binding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, inflater, parent, true) as ViewBinding
                assertEquals(field.name, parent.getChildAt(0), binding.root)
                bound++
            }
        }
        // The number of layouts with a binding class; adding or removing one changes it.
        assertEquals(47, bound)
    }

    @Test
    fun everyActivityStarts() {
        // setup takes each activity through create, start and resume, and any crash fails the
        // test.
        listOf(MainActivity::class.java, SplashActivity::class.java, WalkthroughActivity::class.java, HomeActivity::class.java)
            .forEach { Robolectric.buildActivity(it as Class<out Activity>).setup() }
    }
}
