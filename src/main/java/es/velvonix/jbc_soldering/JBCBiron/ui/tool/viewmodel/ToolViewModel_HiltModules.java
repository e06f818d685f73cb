/*
 * Adds ToolViewModel to two Dagger map multibindings, both keyed lazily by its class: BindsModule
 * maps the key to the instance typed as ViewModel, and KeyModule maps the same key to true.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.tool.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ToolViewModel_HiltModules {
  private ToolViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body, so Dagger reuses the ToolViewModel binding as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ToolViewModel.class)
    public abstract ViewModel binds(ToolViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ToolViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
