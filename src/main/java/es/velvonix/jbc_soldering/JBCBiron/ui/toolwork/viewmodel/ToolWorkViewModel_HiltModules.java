/*
 * Groups two Dagger modules that both use ToolWorkViewModel's class as a map key. BindsModule adds
 * the view model to a map of ViewModel objects. KeyModule maps the same key to true.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ToolWorkViewModel_HiltModules {
    /**
     * The private constructor blocks instances, so the class only groups the nested modules.
     */
    private ToolWorkViewModel_HiltModules() {}

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {}

        @Binds
        @IntoMap
        @LazyClassKey(ToolWorkViewModel.class)
        public abstract ViewModel binds(ToolWorkViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoMap
        @LazyClassKey(ToolWorkViewModel.class)
        public static boolean provide() {
            // Constant value: each call returns true, with no state or input.
            return true;
        }
    }
}
