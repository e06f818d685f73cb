package es.velvonix.jbc_soldering.JBCBiron

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.standin.StandInTool
import es.velvonix.jbc_soldering.JBCBiron.ui.home.view.HomeActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.view.WalkthroughActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    @Before
    fun setUp() = AppHost.prepare(StandInTool("00:11:22:33:44:01", "Iron 1"))

    private fun <T : View> find(id: Int): T = AppHost.current.findViewById(id)

    @Test
    fun splashLeadsToWalkthroughFirstAndToHomeOnceItWasFinished() {
        // With WAS_SPLASH_SEEN unset, launch lands on the walkthrough. Finishing it is remembered,
        // so the second launch goes straight to home.
        assertTrue(AppHost.launch() is WalkthroughActivity)
        find<View>(R.id.btn).performClick()
        AppHost.run(500)
        assertTrue(AppHost.current is HomeActivity)
        assertTrue(AppHost.launch() is HomeActivity)
    }

    @Test
    fun walkthroughPagesDotsAndGuide() {
        AppHost.launch()
        val pager = find<ViewPager2>(R.id.vp_walkthrough)
        find<View>(R.id.cl_next).performClick()
        AppHost.run(500)
        assertEquals(1, pager.currentItem)
        assertTrue(find<View>(R.id.cl_previous).isShown)
        // Selecting the third dot jumps the pager to the last page, where the button reads finish
        // and next is hidden.
        find<TabLayout>(R.id.tl_indicator).getTabAt(2)!!.select()
        AppHost.run(500)
        assertEquals(2, pager.currentItem)
        assertEquals(AppHost.current.getString(R.string.button_finish), find<android.widget.TextView>(R.id.btn).text)
        assertFalse(find<View>(R.id.cl_next).isShown)
        find<View>(R.id.cl_previous).performClick()
        AppHost.run(500)
        assertEquals(1, pager.currentItem)

        // The lookup is scoped to the footer, so it reaches the footer's btn rather than the first
        // btn found in the whole activity.
        AppHost.current.findViewById<View>(R.id.footer).findViewById<View>(R.id.btn).performClick()
        assertTrue(find<View>(R.id.view_guide).isShown)
        assertFalse(find<View>(R.id.cl_walkthrough).isShown)
        find<View>(R.id.btn_close).performClick()
        assertFalse(find<View>(R.id.view_guide).isShown)
        assertTrue(find<View>(R.id.cl_walkthrough).isShown)
    }

    @Test
    fun homeDrawerOpensEachScreenAndTheLastOneReopens() {
        // Set before launch so the app opens on home, skipping the walkthrough.
        AppPreferences.setBoolean(true, Constants.Preferences.WAS_SPLASH_SEEN)
        val home = AppHost.launch()
        find<View>(R.id.iv_menu).performClick()
        AppHost.run(500)
        assertTrue(find<DrawerLayout>(R.id.dl_main).isDrawerOpen(GravityCompat.START))
        // Each pair is a menu item and a view found on its screen; the visibility of that view's
        // parent shows the screen is on display.
        for ((item, shown) in listOf(R.id.nav_settings to R.id.section_language, R.id.nav_documents to R.id.rv_documents, R.id.nav_tool to R.id.include_list)) {
            find<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
            AppHost.run(500)
            assertTrue((find<View>(shown).parent as View).isShown)
        }
        // Picking a drawer item must also close the drawer.
        assertFalse(find<DrawerLayout>(R.id.dl_main).isDrawerOpen(GravityCompat.START))
        find<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_documents, 0)
        AppHost.run(500)
        // Finishing and relaunching checks that documents, the last chosen screen, is restored and
        // that the tool list is not there.
        home.finish()
        AppHost.launch()
        assertTrue((find<View>(R.id.rv_documents).parent as View).isShown)
        assertEquals(null, AppHost.current.findViewById<View>(R.id.include_list))
    }
}
