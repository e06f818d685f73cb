/*
 * Declares the one method that injects dependencies into a given DocumentFragment.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.documents.view;

public interface DocumentFragment_GeneratedInjector {
  void injectDocumentFragment(DocumentFragment documentFragment);
}
