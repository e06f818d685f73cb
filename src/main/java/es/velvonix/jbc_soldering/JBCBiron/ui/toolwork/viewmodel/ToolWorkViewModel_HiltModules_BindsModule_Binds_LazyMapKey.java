package es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.viewmodel;

public final class ToolWorkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    // Keeps the view model type referenced so its lazy class key stays valid
    static ToolWorkViewModel keepFieldType;
    /**
     * The map is keyed by this class name, which must match the class's full name.
     */
    public static String lazyClassKeyName = "es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.viewmodel.ToolWorkViewModel";
}
