/*
 * Adapter that shows each language by its translated name and puts a check beside the current
 * language, but only in dropdown rows. getView and getDropDownView share one row builder and
 * differ only in the dropdown flag. Its filter never narrows the list, so typed text still leaves
 * every language visible.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.settings.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView

import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.domain.model.LanguageModel

/**
 * Layout resource 0 goes to the superclass because both kinds of row are inflated by hand in
 * createItemView.
 */
class LanguageAdapter(
    context: Context,
    private val languages: List<LanguageModel>,
    private val selectedLangCode: String
) : ArrayAdapter<LanguageModel>(context, 0, languages) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent, false)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent, true)
    }

    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup, isDropdown: Boolean): View {
        // Recycled rows are reused as they are; because the check's visibility is set on every
        // call, a reused row never keeps a stale check.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_language_dropdown, parent, false)
        val language = getItem(position)!!

        val tvLanguageName = view.findViewById<TextView>(R.id.tv_language_name)
        // INVISIBLE rather than GONE keeps the check's space, so names line up whether or not a
        // row is checked.
        val ivCheck = view.findViewById<ImageView>(R.id.iv_language_check)

        // Asigna el nombre del idioma traducido
        tvLanguageName.text = context.getString(language.nameResId)

        // Mostrar el check basado en el código de idioma actual
        ivCheck.visibility = if (isDropdown && language.code == selectedLangCode) View.VISIBLE else View.INVISIBLE

        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Whatever the constraint is, the full list comes back; for example, typing "Fr" still
             * yields every language.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                results.values = languages
                results.count = languages.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                notifyDataSetChanged()
            }

            /**
             * Supplies the text placed in the field when an item is chosen: the translated name,
             * not the language code.
             */
            override fun convertResultToString(resultValue: Any): CharSequence {
                val language = resultValue as LanguageModel
                return context.getString(language.nameResId)
            }
        }
    }
}
