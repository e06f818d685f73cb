/*
 * Supplies WalkthroughViewModel instances to Dagger, which needs no dependencies to build one; get
 * and newInstance each construct a new view model, while create returns one shared factory.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.viewmodel;

import dagger.internal.Factory;

public final class WalkthroughViewModel_Factory implements Factory<WalkthroughViewModel> {
  @Override
  public WalkthroughViewModel get() {
    return newInstance();
  }

  public static WalkthroughViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WalkthroughViewModel newInstance() {
    return new WalkthroughViewModel();
  }

  /**
   * The holder defers building the shared factory until create first touches INSTANCE.
   */
  private static final class InstanceHolder {
    private static final WalkthroughViewModel_Factory INSTANCE = new WalkthroughViewModel_Factory();
  }
}
