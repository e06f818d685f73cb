/*
 * Declares the Dagger component tree that Hilt uses for this app. SingletonC is the root. Each
 * nested builder module lists one subcomponent and binds that subcomponent's Builder to the
 * matching Hilt builder interface, which lets the parent hand out child builders. The tree runs
 * SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and ViewModelC,
 * ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC. The screen injector
 * interfaces that a component implements decide which activities and fragments that component can
 * inject. Adding a screen means placing its injector or view-model modules on the matching
 * component.
 */
package es.velvonix.jbc_soldering.JBCBiron;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import es.velvonix.jbc_soldering.JBCBiron.ui.documents.view.DocumentFragment_GeneratedInjector;
import es.velvonix.jbc_soldering.JBCBiron.ui.documents.viewmodel.DocumentViewModel_HiltModules;
import es.velvonix.jbc_soldering.JBCBiron.ui.home.view.HomeActivity_GeneratedInjector;
import es.velvonix.jbc_soldering.JBCBiron.ui.home.viewmodel.HomeViewModel_HiltModules;
import es.velvonix.jbc_soldering.JBCBiron.ui.settings.view.SettingsFragment_GeneratedInjector;
import es.velvonix.jbc_soldering.JBCBiron.ui.settings.viewmodel.SettingsViewModel_HiltModules;
import es.velvonix.jbc_soldering.JBCBiron.ui.splash.view.SplashActivity_GeneratedInjector;
import es.velvonix.jbc_soldering.JBCBiron.ui.splash.viewmodel.SplashViewModel_HiltModules;
import es.velvonix.jbc_soldering.JBCBiron.ui.tool.view.ToolFragment_GeneratedInjector;
import es.velvonix.jbc_soldering.JBCBiron.ui.tool.viewmodel.ToolViewModel_HiltModules;
import es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.view.ToolCountersFragment_GeneratedInjector;
import es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.viewmodel.ToolCountersViewModel_HiltModules;
import es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.view.ToolSettingsFragment_GeneratedInjector;
import es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.viewmodel.ToolSettingsViewModel_HiltModules;
import es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.view.ToolWorkFragment_GeneratedInjector;
import es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.viewmodel.ToolWorkViewModel_HiltModules;
import es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.view.WalkthroughActivity_GeneratedInjector;
import es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.viewmodel.WalkthroughViewModel_HiltModules;

import javax.inject.Singleton;

public final class AppApplication_HiltComponents {
  /**
   * Private so the class only serves as a namespace for the nested components and modules.
   */
  private AppApplication_HiltComponents() {
  }

  /**
   * Activity-level component for HomeActivity, SplashActivity and WalkthroughActivity.
   * FragmentCBuilderModule and ViewCBuilderModule make FragmentC and ViewC its children. The
   * builder entry points let fragment and view code get those child builders from the activity's
   * component.
   */
  @Subcomponent(
      modules =  {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public static abstract class ActivityC implements 
      HomeActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      WalkthroughActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityCBuilderModule binds this builder, and ActivityRetainedC exposes it through
    // ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Parent of ActivityC and ViewModelC. The KeyModules cover nine view models. Each one also has a
   * BindsModule in ViewModelC, so adding or removing a view model means editing both lists. The
   * lifecycle and SavedStateHandle modules supply state that is shared with both children.
   */
  @Subcomponent(
      modules =  {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          DocumentViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          ToolCountersViewModel_HiltModules.KeyModule.class,
          ToolSettingsViewModel_HiltModules.KeyModule.class,
          ToolViewModel_HiltModules.KeyModule.class,
          ToolWorkViewModel_HiltModules.KeyModule.class,
          WalkthroughViewModel_HiltModules.KeyModule.class
      }
  )
  public static abstract class ActivityRetainedC implements 
      ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound in ActivityRetainedCBuilderModule and reached through the
    // ActivityRetainedComponentBuilder entry point that SingletonC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Has no modules and no injector interfaces. Services therefore see only what SingletonC
   * provides.
   */
  @Subcomponent
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with no modules of its own. Views receive activity-level and singleton
   * bindings only.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds the BindsModules for the same nine view models that have KeyModules in
   * ActivityRetainedC. ViewModelFactoriesEntryPoint is the route by which the view-model factory
   * reaches those bindings.
   */
  @Subcomponent(
      modules =  {
          DocumentViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          ToolCountersViewModel_HiltModules.BindsModule.class,
          ToolSettingsViewModel_HiltModules.BindsModule.class,
          ToolViewModel_HiltModules.BindsModule.class,
          ToolWorkViewModel_HiltModules.BindsModule.class,
          WalkthroughViewModel_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements 
      ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound by ViewModelCBuilderModule, which ActivityRetainedC installs, so each ViewModelC is
    // created under an activity-retained component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Injects six fragments: Document, Settings, Tool, ToolCounters, ToolSettings and ToolWork. As a
   * child of ActivityC, it can also use activity and singleton bindings.
   * ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child.
   */
  @Subcomponent(
      modules =  ViewWithFragmentCBuilderModule.class
  )
  public static abstract class FragmentC implements 
      DocumentFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      ToolFragment_GeneratedInjector,
      ToolCountersFragment_GeneratedInjector,
      ToolSettingsFragment_GeneratedInjector,
      ToolWorkFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound by FragmentCBuilderModule inside ActivityC and obtained through
     * FragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of FragmentC with no modules. Views attached to fragments receive fragment, activity and
   * singleton bindings.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules =  {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements 
      AppApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installed in ActivityRetainedC. The subcomponents entry makes ActivityC its child, and the
   * binding lets a request for ActivityComponentBuilder return ActivityC.Builder.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC. It makes ActivityRetainedC a direct child of the root component.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC. ServiceC builders therefore come from the root, not from any
   * activity.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC. ViewC is therefore created per activity.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC. ViewModelC is therefore a sibling of ActivityC rather than its
   * child.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, placing fragment components under the activity that hosts them.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC. It is the deepest link in the tree: ViewWithFragmentC has FragmentC as
   * its only parent.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
