/*
 * Supplies KeyModule's constant true to Dagger as a Factory: create returns one shared instance,
 * and get boxes the value that provide forwards from KeyModule.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.documents.viewmodel;

import dagger.internal.Factory;

public final class DocumentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DocumentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DocumentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE when create first touches this class, once and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final DocumentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DocumentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
