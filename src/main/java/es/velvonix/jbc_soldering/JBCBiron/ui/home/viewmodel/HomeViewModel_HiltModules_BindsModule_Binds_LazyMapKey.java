package es.velvonix.jbc_soldering.JBCBiron.ui.home.viewmodel;

/**
 * Holds the lazy map key name for {@link HomeViewModel}.
 */
public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a reference to the key's class type.
   */
  static HomeViewModel keepFieldType;

  /**
   * A value to be used as a key in a map. This key can be used to get a lazy multibinding
   * for the class {@link HomeViewModel}.
   */
  public static String lazyClassKeyName = "es.velvonix.jbc_soldering.JBCBiron.ui.home.viewmodel.HomeViewModel";
}
