/*
 * Declares the one method that injects dependencies into a given HomeActivity.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.home.view;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
