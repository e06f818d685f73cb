/*
 * Exposes KeyModule's provider method as a Dagger Factory of Boolean. get boxes the true returned
 * by provide, and create hands out one shared instance that is built on first use.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.viewmodel;

import dagger.internal.Factory;

public final class ToolCountersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static ToolCountersViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Calls the module method rather than repeating its value, so a change there also changes what
     * this factory returns.
     */
    public static boolean provide() {
        return ToolCountersViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        private static final ToolCountersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ToolCountersViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
