/*
 * Supplies KeyModule's constant true to Dagger as a Factory: create returns one shared instance,
 * and get boxes the value that provide forwards.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.tool.viewmodel;

import dagger.internal.Factory;

public final class ToolViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ToolViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ToolViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, on first use, without locking.
   */
  private static final class InstanceHolder {
    private static final ToolViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ToolViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
