/*
 * Empty final class in the application package; it declares no fields, constructors or methods.
 */
package es.velvonix.jbc_soldering.JBCBiron;

public final class AppApplication_ComponentTreeDeps {
}
