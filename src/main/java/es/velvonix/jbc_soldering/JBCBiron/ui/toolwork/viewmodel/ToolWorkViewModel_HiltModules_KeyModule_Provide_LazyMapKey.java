package es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.viewmodel;

public final class ToolWorkViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    // Keeps the view model type referenced so its lazy class key stays valid
    static ToolWorkViewModel keepFieldType;
    /**
     * Must match the full class name used by the binds key.
     */
    public static String lazyClassKeyName = "es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.viewmodel.ToolWorkViewModel";
}
