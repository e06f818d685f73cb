/*
 * Defines the hook that SingletonC implements to inject an AppApplication instance.
 */
package es.velvonix.jbc_soldering.JBCBiron;

public interface AppApplication_GeneratedInjector {
  void injectAppApplication(AppApplication appApplication);
}
