/*
 * Supplies ToolWorkViewModel objects through Dagger's Factory interface, calling the no-argument
 * constructor. One shared factory object serves every caller, and each get call builds a new view
 * model.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.viewmodel;

import dagger.internal.Factory;

public final class ToolWorkViewModel_Factory implements Factory<ToolWorkViewModel> {
    @Override
    public ToolWorkViewModel get() {
        return newInstance();
    }

    public static ToolWorkViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ToolWorkViewModel newInstance() {
        return new ToolWorkViewModel();
    }

    private static final class InstanceHolder {
        /**
         * Holder idiom: the JVM initializes this nested class only on the first create call, once
         * and thread-safely.
         */
        private static final ToolWorkViewModel_Factory INSTANCE = new ToolWorkViewModel_Factory();
    }
}
