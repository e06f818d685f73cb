/*
 * Declares a single method that injects dependencies into a ToolSettingsFragment.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.view;

public interface ToolSettingsFragment_GeneratedInjector {
    void injectToolSettingsFragment(ToolSettingsFragment toolSettingsFragment);
}
