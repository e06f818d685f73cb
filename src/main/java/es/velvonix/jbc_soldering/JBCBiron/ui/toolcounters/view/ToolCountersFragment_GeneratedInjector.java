/*
 * Declares a single method that injects dependencies into a ToolCountersFragment.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.view;

public interface ToolCountersFragment_GeneratedInjector {
    void injectToolCountersFragment(ToolCountersFragment toolCountersFragment);
}
