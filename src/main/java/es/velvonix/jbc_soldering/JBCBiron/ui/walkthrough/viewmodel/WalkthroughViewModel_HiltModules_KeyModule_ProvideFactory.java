/*
 * Dagger factory for the KeyModule flag: create returns one shared instance, and get boxes the
 * result of provide, which forwards to KeyModule.provide and so yields true.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.viewmodel;

import dagger.internal.Factory;

public final class WalkthroughViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WalkthroughViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WalkthroughViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final WalkthroughViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalkthroughViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
