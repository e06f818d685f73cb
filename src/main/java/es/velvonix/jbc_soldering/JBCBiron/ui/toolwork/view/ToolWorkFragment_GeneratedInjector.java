/*
 * Declares a single method that injects dependencies into a ToolWorkFragment.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.view;

public interface ToolWorkFragment_GeneratedInjector {
    void injectToolWorkFragment(ToolWorkFragment toolWorkFragment);
}
