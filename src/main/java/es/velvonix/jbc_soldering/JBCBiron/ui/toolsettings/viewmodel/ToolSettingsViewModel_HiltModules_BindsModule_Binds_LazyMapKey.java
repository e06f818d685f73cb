package es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.viewmodel;

public final class ToolSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    // Keeps the view model type referenced so its lazy class key stays valid
    static ToolSettingsViewModel keepFieldType;
    /**
     * The map is keyed by this class name, so it must match the class's full name.
     */
    public static String lazyClassKeyName = "es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.viewmodel.ToolSettingsViewModel";
}
