package es.velvonix.jbc_soldering.JBCBiron.ui.splash.viewmodel;

/**
 * Holds the lazy map key name for {@link SplashViewModel}.
 */
public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a reference to the key's class type.
   */
  static SplashViewModel keepFieldType;

  /**
   * A value to be used as a key in a map. This key can be used to get a lazy multibinding
   * for the class {@link SplashViewModel}.
   */
  public static String lazyClassKeyName = "es.velvonix.jbc_soldering.JBCBiron.ui.splash.viewmodel.SplashViewModel";
}
