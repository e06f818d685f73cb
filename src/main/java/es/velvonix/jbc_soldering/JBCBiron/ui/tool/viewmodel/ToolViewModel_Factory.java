/*
 * Builds ToolViewModel with no arguments, either through newInstance directly or through the
 * shared Factory that create returns, whose get makes a fresh instance on each call.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.tool.viewmodel;

import dagger.internal.Factory;

public final class ToolViewModel_Factory implements Factory<ToolViewModel> {
  @Override
  public ToolViewModel get() {
    return newInstance();
  }

  public static ToolViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ToolViewModel newInstance() {
    return new ToolViewModel();
  }

  private static final class InstanceHolder {
    private static final ToolViewModel_Factory INSTANCE = new ToolViewModel_Factory();
  }
}
