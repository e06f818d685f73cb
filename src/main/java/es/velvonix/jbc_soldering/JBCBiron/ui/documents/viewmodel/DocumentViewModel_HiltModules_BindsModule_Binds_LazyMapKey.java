package es.velvonix.jbc_soldering.JBCBiron.ui.documents.viewmodel;

/**
 * Holds the lazy map key name for {@link DocumentViewModel}.
 */
public final class DocumentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a reference to the key's class type.
   */
  static DocumentViewModel keepFieldType;

  /**
   * A value to be used as a key in a map. This key can be used to get a lazy multibinding
   * for the class {@link DocumentViewModel}.
   */
  public static String lazyClassKeyName = "es.velvonix.jbc_soldering.JBCBiron.ui.documents.viewmodel.DocumentViewModel";
}
