/*
 * Lets a dependency component inject fields into a WalkthroughActivity instance.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.view;

public interface WalkthroughActivity_GeneratedInjector {
  void injectWalkthroughActivity(WalkthroughActivity activity);
}
