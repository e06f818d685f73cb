/*
 * Supplies ToolCountersViewModel objects through Dagger's Factory interface, calling the
 * no-argument constructor. One shared factory object serves every caller, and each get call builds
 * a new view model.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.viewmodel;

import dagger.internal.Factory;

public final class ToolCountersViewModel_Factory implements Factory<ToolCountersViewModel> {
    @Override
    public ToolCountersViewModel get() {
        return newInstance();
    }

    public static ToolCountersViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ToolCountersViewModel newInstance() {
        return new ToolCountersViewModel();
    }

    private static final class InstanceHolder {
        /**
         * Holder idiom: the JVM initializes this nested class only on the first create call, and
         * class initialization runs once and is thread-safe.
         */
        private static final ToolCountersViewModel_Factory INSTANCE = new ToolCountersViewModel_Factory();
    }
}
