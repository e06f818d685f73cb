/*
 * Custom option row that inflates its layout and fills its texts from XML attributes. When a
 * subtitle is given, the title and subtitle are shown. Without one, the same title appears alone
 * in a centred text view.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.databinding.ViewToolUpdateWithoutInternetOptionBinding

class UpdateOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the row's views become children of this
     * ConstraintLayout.
     */
    private val binding: ViewToolUpdateWithoutInternetOptionBinding =
        ViewToolUpdateWithoutInternetOptionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initializeAttributes(attrs)
    }

    private fun initializeAttributes(attrs: AttributeSet?) {

        // When the view is built in code without attributes, nothing is set and the texts stay as
        // the layout defines them.
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(it, R.styleable.UpdateOptionView)

            val title = styledAttributes.getString(R.styleable.UpdateOptionView_title)
            val subtitle = styledAttributes.getString(R.styleable.UpdateOptionView_subtitle)
            val description = styledAttributes.getString(R.styleable.UpdateOptionView_description)

            // All values are read before recycle, since the TypedArray must not be used
            // afterwards.
            styledAttributes.recycle()

            binding.tvTitle.text = title
            binding.tvSubtitle.text = subtitle
            binding.tvCentered.text = title

            // INVISIBLE rather than GONE keeps the space of the hidden views. For example, a null
            // or empty subtitle hides the title and subtitle and shows tvCentered.
            binding.tvTitle.visibility = if(subtitle.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            binding.tvSubtitle.visibility = if(subtitle.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            binding.tvCentered.visibility = if(subtitle.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE

            binding.tvDesc.text = description
        }
    }
}
