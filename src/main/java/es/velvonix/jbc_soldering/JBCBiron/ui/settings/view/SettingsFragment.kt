/*
 * Configures the settings screen after BaseFragment has created its binding. onViewCreated fills
 * the language dropdown, sets the theme radio buttons, and wires the help, version and update
 * controls. Language and theme changes both store IS_APP_RECREATED before the activity is rebuilt,
 * so code running after the recreation can tell it apart from a fresh start. The update check goes
 * through MinVersionRepository and either opens the returned app URL in another app or shows a
 * snackbar. Every binding access is null-safe, so nothing happens while the binding is null.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.settings.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatDelegate

import dagger.hilt.android.AndroidEntryPoint

import es.velvonix.jbc_soldering.JBCBiron.BuildConfig
import es.velvonix.jbc_soldering.JBCBiron.Constants
import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.data.repositories.MinVersionRepository
import es.velvonix.jbc_soldering.JBCBiron.databinding.FragmentSettingsBinding
import es.velvonix.jbc_soldering.JBCBiron.domain.model.LanguageModel
import es.velvonix.jbc_soldering.JBCBiron.helpers.LanguageHelper
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseFragment
import es.velvonix.jbc_soldering.JBCBiron.ui.home.view.HomeActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.settings.SettingsContract
import es.velvonix.jbc_soldering.JBCBiron.ui.settings.viewmodel.SettingsViewModel

/**
 * Settings screen: language, light/dark theme, help (the guide) and app version.
 */
@AndroidEntryPoint
class SettingsFragment : BaseFragment<SettingsContract.View, SettingsViewModel, FragmentSettingsBinding>(),
    SettingsContract.View {

    /**
     * Fixed display order of the dropdown. Each entry pairs a language code with the string
     * resource for its name, and a picked position indexes straight into this list.
     */
    private val languages = listOf(
        LanguageModel(Constants.Languages.ENGLISH, R.string.settings_language_en),
        LanguageModel(Constants.Languages.SPANISH, R.string.settings_language_es),
        LanguageModel(Constants.Languages.GERMAN, R.string.settings_language_de),
        LanguageModel(Constants.Languages.FRENCH, R.string.settings_language_fr),
        LanguageModel(Constants.Languages.ITALIAN, R.string.settings_language_it),
        LanguageModel(Constants.Languages.PORTUGUESE, R.string.settings_language_pt),
        LanguageModel(Constants.Languages.RUSSIAN, R.string.settings_language_ru),
        LanguageModel(Constants.Languages.CHINESE, R.string.settings_language_zh),
        LanguageModel(Constants.Languages.JAPANESE, R.string.settings_language_ja),
        LanguageModel(Constants.Languages.KOREAN, R.string.settings_language_ko)
    )

    override fun getViewObject(): SettingsContract.View = this
    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java
    /**
     * BaseFragment calls these three to get its view object, view model class and binding; the
     * binding is inflated without a parent.
     */
    override fun getViewBinding(): FragmentSettingsBinding = FragmentSettingsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configLanguage()
        configTheme()
        // The guide opens only when the host activity is a HomeActivity; elsewhere the click does
        // nothing.
        binding?.sectionHelp?.tvGuide?.setOnClickListener { (activity as? HomeActivity)?.showGuide() }
        // Shows BuildConfig.VERSION_NAME, which is fixed at build time.
        binding?.sectionVersion?.tvVersion?.text = BuildConfig.VERSION_NAME
        binding?.sectionVersion?.tvUpdate?.setOnClickListener { checkUpdate() }
    }

    // Lists the languages by their own names, the current one shown and ticked.
    private fun configLanguage() {
        // Only the language part of the current locale is compared, so any region is ignored when
        // matching codes.
        val current = LanguageHelper.getLocale().language
        binding?.sectionLanguage?.languageDropdown?.apply {
            setAdapter(LanguageAdapter(requireContext(), languages, current))
            // The false argument sets the text without filtering the dropdown. If the current code
            // is not in the list, the field stays blank.
            languages.firstOrNull { it.code == current }?.let { setText(getString(it.nameResId), false) }
            setOnItemClickListener { _, _, position, _ ->
                val code = languages[position].code
                // Choosing the language already in use changes nothing and causes no recreation.
                if (code != current) {
                    // ToolFragment reconnects the stored tools after the recreation.
                    AppPreferences.setBoolean(true, Constants.Preferences.IS_APP_RECREATED)
                    LanguageHelper.setLanguage(code)
                    // recreate comes last, after the flag and the new language are stored, so the
                    // rebuilt activity reads both.
                    activity?.recreate()
                }
            }
        }
    }

    private fun configTheme() {
        // The radio buttons start from the stored preference, not from the system theme.
        val isDark = AppPreferences.getBoolean(Constants.Preferences.IS_DARK_MODE)
        binding?.sectionTheme?.apply {
            rbLight.isChecked = !isDark
            rbDark.isChecked = isDark
            // Each row and its radio button select the same theme, so tapping either one behaves
            // the same.
            listOf(clLight, rbLight).forEach { it.setOnClickListener { setDarkMode(false) } }
            listOf(clNight, rbDark).forEach { it.setOnClickListener { setDarkMode(true) } }
        }
    }

    // Stores the choice and applies it as AppApplication does; AppCompat recreates the activity.
    private fun setDarkMode(isDark: Boolean) {
        // The radio buttons are updated before the early return, so re-tapping the current theme
        // still leaves exactly one of them checked.
        binding?.sectionTheme?.rbLight?.isChecked = !isDark
        binding?.sectionTheme?.rbDark?.isChecked = isDark
        // An unchanged choice stops here, so no preference is written and no recreation is
        // triggered.
        if (AppPreferences.getBoolean(Constants.Preferences.IS_DARK_MODE) == isDark) return
        // Both preferences are written before setDefaultNightMode, because that call is what
        // brings the rebuild.
        AppPreferences.setBoolean(true, Constants.Preferences.IS_APP_RECREATED)
        AppPreferences.setBoolean(isDark, Constants.Preferences.IS_DARK_MODE)
        AppCompatDelegate.setDefaultNightMode(
            if (isDark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    // Checks the remote min-version config as the splash does.
    private fun checkUpdate() {
        MinVersionRepository.checkMinVersion({ model ->
            if (model.shouldShow && model.urlAPP.isNotEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.urlAPP)))
            } else {
                showSnackBar(R.string.settings_version_updated)
            }
        }, {
            // A failed check shows the same up-to-date message as a check that finds no update.
            showSnackBar(R.string.settings_version_updated)
        })
    }
}
