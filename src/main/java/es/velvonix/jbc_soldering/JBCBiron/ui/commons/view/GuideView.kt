/*
 * Hosts a button-driven walkthrough: a pager filled by GuideAdapter with swiping turned off, so
 * only the previous and next buttons change pages. Each page change reaches the page callback,
 * which decides which of the two buttons is shown. The close button acts only once a host passes
 * its handler to getRequiredListeners.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import es.velvonix.jbc_soldering.JBCBiron.databinding.ViewGuideBinding
import es.velvonix.jbc_soldering.JBCBiron.utils.toggleVisibility

class GuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewGuideBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        configUI()
        configListeners()
    }

    private fun configUI() {
        binding.vpWalkthrough.adapter = GuideAdapter()
        // With user input off, every page change comes from the click listeners below.
        binding.vpWalkthrough.isUserInputEnabled = false
    }

    private fun configListeners() {
        binding.vpWalkthrough.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // On page 0 next gets true and previous false; any other page flips both
                    // flags.
                    if (position == 0) {
                        configButtons(true)
                    } else {
                        configButtons(false)
                    }
                }
            }
        )

        binding.clPrevious.setOnClickListener {
            if (binding.vpWalkthrough.currentItem > 0) {
                binding.vpWalkthrough.setCurrentItem(binding.vpWalkthrough.currentItem - 1, true)
            }
        }

        binding.clNext.setOnClickListener {
            // Next stops at index 1: from page 0 it moves to 1, and from 1 it does nothing.
            if (binding.vpWalkthrough.currentItem < 1) {
                binding.vpWalkthrough.setCurrentItem(binding.vpWalkthrough.currentItem + 1, true)
            }
        }
    }

    private fun configButtons(watchingFirst: Boolean) {
        binding.clNext.toggleVisibility(watchingFirst)
        binding.clPrevious.toggleVisibility(!watchingFirst)
    }

    fun getRequiredListeners(onCloseGuideClicked: () -> Unit) {
        binding.btnClose.setOnClickListener {
            onCloseGuideClicked.invoke()
        }
    }
}
