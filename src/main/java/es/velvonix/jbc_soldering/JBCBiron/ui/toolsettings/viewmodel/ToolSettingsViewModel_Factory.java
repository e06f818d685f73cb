/*
 * Supplies ToolSettingsViewModel objects through Dagger's Factory interface, calling the
 * no-argument constructor. One shared factory object serves every caller, and each get call builds
 * a new view model.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.viewmodel;

import dagger.internal.Factory;

public final class ToolSettingsViewModel_Factory implements Factory<ToolSettingsViewModel> {
    @Override
    public ToolSettingsViewModel get() {
        return newInstance();
    }

    public static ToolSettingsViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ToolSettingsViewModel newInstance() {
        return new ToolSettingsViewModel();
    }

    private static final class InstanceHolder {
        /**
         * Holder idiom: this nested class is initialized only on the first create call, once and
         * thread-safely, under JVM class-loading rules.
         */
        private static final ToolSettingsViewModel_Factory INSTANCE = new ToolSettingsViewModel_Factory();
    }
}
