/*
 * Declares the one method that injects dependencies into a given ToolFragment.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.tool.view;

public interface ToolFragment_GeneratedInjector {
  void injectToolFragment(ToolFragment toolFragment);
}
