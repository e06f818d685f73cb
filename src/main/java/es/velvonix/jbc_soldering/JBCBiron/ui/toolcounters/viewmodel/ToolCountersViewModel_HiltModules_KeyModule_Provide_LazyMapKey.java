package es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.viewmodel;

public final class ToolCountersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    // Keeps the view model type referenced so its lazy class key stays valid
    static ToolCountersViewModel keepFieldType;
    /**
     * Must match the full class name used by the binds map key.
     */
    public static String lazyClassKeyName = "es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.viewmodel.ToolCountersViewModel";
}
