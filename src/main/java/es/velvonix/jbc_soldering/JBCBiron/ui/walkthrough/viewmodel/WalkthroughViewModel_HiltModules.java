/*
 * Registers WalkthroughViewModel in Dagger maps keyed by its class, loaded lazily by name:
 * BindsModule maps it to ViewModel, and KeyModule stores a constant true under the same key.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WalkthroughViewModel_HiltModules {
  private WalkthroughViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WalkthroughViewModel.class)
    public abstract ViewModel binds(WalkthroughViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WalkthroughViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
