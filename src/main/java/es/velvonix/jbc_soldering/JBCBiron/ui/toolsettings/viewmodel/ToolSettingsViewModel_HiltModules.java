/*
 * Groups two Dagger modules that both use ToolSettingsViewModel's class as a map key. BindsModule
 * adds the view model to a map of ViewModel objects. KeyModule maps the same key to true.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ToolSettingsViewModel_HiltModules {
    /**
     * The private constructor blocks instances, so the class only groups the nested modules.
     */
    private ToolSettingsViewModel_HiltModules() {}

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {}

        @Binds
        @IntoMap
        @LazyClassKey(ToolSettingsViewModel.class)
        public abstract ViewModel binds(ToolSettingsViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoMap
        @LazyClassKey(ToolSettingsViewModel.class)
        public static boolean provide() {
            // Constant value: each call returns true, with no state or input.
            return true;
        }
    }
}
