/*
 * Declares the one method that injects dependencies into a given SettingsFragment.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.settings.view;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
