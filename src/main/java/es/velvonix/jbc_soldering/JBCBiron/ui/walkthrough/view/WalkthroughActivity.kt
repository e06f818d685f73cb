package es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.view

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import dagger.hilt.android.AndroidEntryPoint

import es.velvonix.jbc_soldering.JBCBiron.Constants
import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.databinding.ActivityWalkthroughBinding
import es.velvonix.jbc_soldering.JBCBiron.domain.model.WalkthroughModel
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.home.view.HomeActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.WalkthroughContract
import es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.adapter.WalkthroughAdapter
import es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.viewmodel.WalkthroughViewModel
import es.velvonix.jbc_soldering.JBCBiron.utils.toggleVisibility

/**
 * Actividad principal donde se mostrará el onBoarding con un [ViewPager2].
 */
@AndroidEntryPoint
class WalkthroughActivity :
    BaseActivity<WalkthroughContract.View, WalkthroughViewModel, ActivityWalkthroughBinding>(
        WalkthroughViewModel::class.java
    ), WalkthroughContract.View {

    // ==================================================================
    //  View section.
    // ==================================================================
    override val view: WalkthroughContract.View
        get() = this

    // ==================================================================
    // ViewBinding section.
    // ==================================================================
    override fun getViewBinding(): ActivityWalkthroughBinding {
        return ActivityWalkthroughBinding.inflate(layoutInflater)
    }

    // ==================================================================
    // Module section.
    // ==================================================================
    private val walkthroughList: ArrayList<WalkthroughModel> by lazy { getPageList() }

    // ==================================================================
    // OverRide section.
    // ==================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        // Every step below uses binding null-safely, so if binding is null here, all of them
        // silently do nothing.
        super.onCreate(savedInstanceState)
        configListener()
        // The adapter must be set before configIndicator runs, because TabLayoutMediator.attach
        // throws if the pager has no adapter.
        configViewPager()
        configIndicator()
    }

    // ==================================================================
    //  ListenerGuide section
    // ==================================================================
    /**
     * Método donde gestionamos los diferentes listerners de la pantallas.
     *  - configuramos el listener onPageSelected para detectar la posición de la muestra
     *  y coloca los botones de anterior y listener siguiente discretamente.
     */
    private fun configListener() {
        binding?.vpWalkthrough?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The branches are checked in order. With a single page, position 0 matches first,
                // so the next button stays visible and the text stays on skip.
                when (position) {
                    0 -> configButtons(false)
                    walkthroughList.size - 1 -> configButtons(true, false)
                    else -> configButtons()
                }
            }
        })

        binding?.clPrevious?.setOnClickListener {
            // If binding is null this falls back to 0, which makes the click do nothing.
            val currentItem = binding?.vpWalkthrough?.currentItem ?: 0
            if (currentItem > 0) {
                binding?.vpWalkthrough?.setCurrentItem(currentItem - 1, true)
            }
        }

        binding?.clNext?.setOnClickListener {
            val currentItem = binding?.vpWalkthrough?.currentItem ?: 0
            // This bounds the index to the last page. For example, with 3 pages, next stops at
            // index 2.
            if (currentItem < walkthroughList.size - 1) {
                binding?.vpWalkthrough?.setCurrentItem(currentItem + 1, true)
            }
        }

        // The same button acts as skip or finish depending on its text, and both lead to
        // navigateToMain.
        binding?.btn?.setOnClickListener {
            navigateToMain()
        }

        binding?.footer?.btn?.setOnClickListener {
            showOrHideGuide(true)
        }

        binding?.viewGuide?.getRequiredListeners { showOrHideGuide(false) }
    }

    /**
     * Método donde confguramos el viewPager con un adapter([WalkthroughAdapter]) pasandole la lista.
     */
    private fun configViewPager() {
        binding?.vpWalkthrough?.adapter = WalkthroughAdapter(walkthroughList)
    }

    /**
     * Método donde configuramos el indicador, el cual nos servirá como un botón, para desplazare por la app.
     * Configuramos el [TabLayoutMediator] con el [TabLayout] y con el [ViewPager2].
     */
    private fun configIndicator() {
        val tlIndicator = binding?.tlIndicator
        val pager = binding?.vpWalkthrough
        if (tlIndicator != null && pager != null) {
            val mediator =
                TabLayoutMediator(tlIndicator, pager) { tab, _ ->
                    pager.setCurrentItem(
                        tab.position,
                        true
                    )
                }
            // This creates one tab per adapter page, so the indicator shows as many dots as
            // getPageList returns.
            mediator.attach()

            val itemSpace = resources.getDimensionPixelSize(R.dimen.margin_small)
            // The tab views do not exist until the mediator has populated the layout, so the
            // margin change is posted to run afterwards.
            tlIndicator.post {
                // The cast assumes TabLayout's first child is a LinearLayout holding the tab
                // views, and it throws if that is not the case.
                val root = tlIndicator.getChildAt(0) as LinearLayout
                for (i in 0 until root.childCount) {
                    val child = root.getChildAt(i)
                    val layoutParams = child.layoutParams as LinearLayout.LayoutParams
                    // Each tab gets margin_small on both sides, so the gap between two
                    // neighbouring dots is twice margin_small.
                    layoutParams.marginStart = itemSpace
                    layoutParams.marginEnd = itemSpace
                    // The params are reassigned rather than only mutated, so that the view
                    // requests a new layout with the new margins.
                    child.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Método con el objetivo de mostrar o ocultar los botones de navegación "previous" y "next".
     */
    private fun configButtons(showPrevious: Boolean = true, showNext: Boolean = true) {
        // Texto según si es el último elemento
        val textRes =
            if (showNext) R.string.button_skip else R.string.button_finish
        binding?.clPrevious?.toggleVisibility(showPrevious)
        binding?.clNext?.toggleVisibility(showNext)
        // Every page except the last shows button_skip, and the last page shows button_finish.
        binding?.btn?.text = getString(textRes)
    }

    private fun showOrHideGuide(show: Boolean) {
        // The walkthrough content and the guide view are always toggled in opposite directions, so
        // that only one of them is shown.
        binding?.clWalkthrough?.toggleVisibility(!show)
        binding?.viewGuide?.toggleVisibility(show)
    }

    // ==================================================================
    // Getter Section
    // ==================================================================
    /**
     * Método donde se genera la lista para la creación del [vpWalkthrough].
     * Debemos crear un objeto [WalkthroughModel] con el siguiente contenido:
     *  -   [WalkthroughModel.imageRes] con el recurso de la imagen,
     *  -   [WalkthroughModel.titleRes] con el recurso del título y
     *  -   [WalkthroughModel.descRes] con el recurso de la descripción.
     */
    private fun getPageList(): ArrayList<WalkthroughModel> {
        val guideSplashList = arrayListOf<WalkthroughModel>()
        // The order of these adds sets the page order, and the list's size drives the last-page
        // checks.
        guideSplashList.add(
            WalkthroughModel(
                R.drawable.ic_walkthrough_1,
                R.string.walkthrough_title_1,
                R.string.walkthrough_desc_1
            )
        )
        guideSplashList.add(
            WalkthroughModel(
                R.drawable.ic_walkthrough_2,
                R.string.walkthrough_title_2,
                R.string.walkthrough_desc_2
            )
        )
        guideSplashList.add(
            WalkthroughModel(
                R.drawable.ic_walkthrough_3,
                R.string.walkthrough_title_3,
                R.string.walkthrough_desc_3
            )
        )
        return guideSplashList
    }

    // ==================================================================
    // Normal Section.
    // ==================================================================
    private fun navigateToMain() {
        // The flag is stored before leaving this screen.
        AppPreferences.setBoolean(true, Constants.Preferences.WAS_SPLASH_SEEN)
        // finish() does not return early, so startActivity below still runs.
        finish()
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
