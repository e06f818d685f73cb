/*
 * A compound step view that inflates its layout and fills the title, description and two images
 * from XML attributes read during init. Views created without attributes keep the inflated layout
 * unchanged.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.tool.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.databinding.ViewScanStepBinding

class ScanStepView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewScanStepBinding = ViewScanStepBinding.inflate(LayoutInflater.from(context), this, true)

    init { initializeAttributes(attrs) }

    private fun initializeAttributes(attributes: AttributeSet?) {
        if (attributes == null) return

        val styledAttributes = context.obtainStyledAttributes(attributes, R.styleable.ScanStepView)

        val title = styledAttributes.getString(R.styleable.ScanStepView_title)
        val description = styledAttributes.getString(R.styleable.ScanStepView_description)
        // A missing reference reads as 0, and the checks below then skip setImageResource, so the
        // layout's own drawable stays.
        val image = styledAttributes.getResourceId(R.styleable.ScanStepView_image, 0)
        val stepImage = styledAttributes.getResourceId(R.styleable.ScanStepView_step, 0)

        // The values are copied out first, because the typed array must not be read after it is
        // recycled.
        styledAttributes.recycle()

        binding.tvTitle.text = title
        binding.tvDesc.text = description

        if (image != 0) binding.ivImage.setImageResource(image)
        if (stepImage != 0) binding.ivStep.setImageResource(stepImage)
    }
}
