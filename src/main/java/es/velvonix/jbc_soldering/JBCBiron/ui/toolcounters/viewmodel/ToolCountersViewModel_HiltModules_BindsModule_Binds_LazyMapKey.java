package es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.viewmodel;

public final class ToolCountersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    // Keeps the view model type referenced so its lazy class key stays valid
    static ToolCountersViewModel keepFieldType;
    /**
     * The map is keyed by this class name, so it must match the class's full name.
     */
    public static String lazyClassKeyName = "es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.viewmodel.ToolCountersViewModel";
}
