/*
 * Adds DocumentViewModel to two Dagger map multibindings, both keyed lazily by its class:
 * BindsModule maps the key to the instance typed as ViewModel, and KeyModule maps the same key to
 * true.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.documents.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DocumentViewModel_HiltModules {
  private DocumentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed because Dagger reuses the existing DocumentViewModel binding under the
     * ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DocumentViewModel.class)
    public abstract ViewModel binds(DocumentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DocumentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
