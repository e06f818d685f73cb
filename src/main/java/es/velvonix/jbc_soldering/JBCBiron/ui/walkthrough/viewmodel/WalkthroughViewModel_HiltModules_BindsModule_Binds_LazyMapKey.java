/*
 * Holds the fully qualified WalkthroughViewModel class name used as the lazy map key for the
 * BindsModule entry.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.viewmodel;

public final class WalkthroughViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WalkthroughViewModel keepFieldType;

  public static String lazyClassKeyName = "es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.viewmodel.WalkthroughViewModel";
}
