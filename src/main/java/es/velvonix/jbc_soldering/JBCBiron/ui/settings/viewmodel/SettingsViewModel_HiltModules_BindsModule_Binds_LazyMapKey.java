package es.velvonix.jbc_soldering.JBCBiron.ui.settings.viewmodel;

/**
 * Holds the lazy map key name for {@link SettingsViewModel}.
 */
public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a reference to the key's class type.
   */
  static SettingsViewModel keepFieldType;

  /**
   * A value to be used as a key in a map. This key can be used to get a lazy multibinding
   * for the class {@link SettingsViewModel}.
   */
  public static String lazyClassKeyName = "es.velvonix.jbc_soldering.JBCBiron.ui.settings.viewmodel.SettingsViewModel";
}
