package es.velvonix.jbc_soldering.JBCBiron.ui.tool.viewmodel;

/**
 * Holds the lazy map key name for {@link ToolViewModel}.
 */
public final class ToolViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps a reference to the key's class type.
   */
  static ToolViewModel keepFieldType;

  /**
   * A value to be used as a key in a map. This key can be used to get a lazy multibinding
   * for the class {@link ToolViewModel}.
   */
  public static String lazyClassKeyName = "es.velvonix.jbc_soldering.JBCBiron.ui.tool.viewmodel.ToolViewModel";
}
