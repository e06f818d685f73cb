/*
 * Exposes KeyModule's provider method as a Dagger Factory of Boolean. get boxes the true returned
 * by provide, and create hands out one shared instance that is built on first use.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.viewmodel;

import dagger.internal.Factory;

public final class ToolSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static ToolSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Calls the module method rather than repeating its value, so a change there also changes what
     * this factory returns.
     */
    public static boolean provide() {
        return ToolSettingsViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        private static final ToolSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ToolSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
