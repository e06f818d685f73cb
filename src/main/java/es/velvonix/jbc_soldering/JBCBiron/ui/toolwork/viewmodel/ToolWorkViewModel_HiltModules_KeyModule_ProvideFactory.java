/*
 * Exposes KeyModule's provider method as a Dagger Factory of Boolean. get boxes the true returned
 * by provide, and create hands out one shared instance built on first use.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.viewmodel;

import dagger.internal.Factory;

public final class ToolWorkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static ToolWorkViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Calls the module method rather than repeating its value, so a change there also changes this
     * factory's result.
     */
    public static boolean provide() {
        return ToolWorkViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        private static final ToolWorkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ToolWorkViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
