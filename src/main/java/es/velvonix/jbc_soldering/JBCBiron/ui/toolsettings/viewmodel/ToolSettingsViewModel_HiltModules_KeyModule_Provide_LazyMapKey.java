package es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.viewmodel;

public final class ToolSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    // Keeps the view model type referenced so its lazy class key stays valid
    static ToolSettingsViewModel keepFieldType;
    /**
     * Must match the full class name used by the binds map key.
     */
    public static String lazyClassKeyName = "es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.viewmodel.ToolSettingsViewModel";
}
