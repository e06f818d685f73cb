/*
 * Declares the one method that injects dependencies into a given SplashActivity.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.splash.view;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
