/*
 * Gives typed references to the fragment_tool_settings layout: five included setting sections,
 * each wrapped in its own binding class, and one plain separator view. inflate inflates the layout
 * and passes its root to bind, and bind can also be applied to a root that is already inflated.
 * bind checks the children in a fixed order and throws, naming the resource, at the first id that
 * is absent. The resulting fields are final, and getRoot returns the ConstraintLayout the host
 * displays.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class FragmentToolSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SectionToolSettingsHeaderBinding includeHeader;

  @NonNull
  public final SectionToolSettingsHibernationBinding includeHibernation;

  @NonNull
  public final SectionToolSettingsTempBinding includeTemp;

  @NonNull
  public final SectionToolSettingsTempAdjustBinding includeTempAdjust;

  @NonNull
  public final SectionToolSettingsTempSleepBinding includeTempSleep;

  @NonNull
  public final View viewSeparator;

  /**
   * Only bind calls this, after every section and the separator have been found.
   */
  private FragmentToolSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionToolSettingsHeaderBinding includeHeader,
      @NonNull SectionToolSettingsHibernationBinding includeHibernation,
      @NonNull SectionToolSettingsTempBinding includeTemp,
      @NonNull SectionToolSettingsTempAdjustBinding includeTempAdjust,
      @NonNull SectionToolSettingsTempSleepBinding includeTempSleep, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.includeHibernation = includeHibernation;
    this.includeTemp = includeTemp;
    this.includeTempAdjust = includeTempAdjust;
    this.includeTempSleep = includeTempSleep;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root rather than the
    // parent, which is what bind must search.
    View root = inflater.inflate(R.layout.fragment_tool_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id changes before each lookup, so a break leaves it naming the child that failed. For
      // example, a layout without include_temp_adjust binds header, hibernation and temp, then
      // breaks with id equal to R.id.include_temp_adjust.
      id = R.id.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The nested bind checks the header section's own children, and a missing one throws from
      // inside that call.
      SectionToolSettingsHeaderBinding binding_includeHeader = SectionToolSettingsHeaderBinding.bind(includeHeader);

      id = R.id.include_hibernation;
      View includeHibernation = ViewBindings.findChildViewById(rootView, id);
      if (includeHibernation == null) {
        break missingId;
      }
      SectionToolSettingsHibernationBinding binding_includeHibernation = SectionToolSettingsHibernationBinding.bind(includeHibernation);

      id = R.id.include_temp;
      View includeTemp = ViewBindings.findChildViewById(rootView, id);
      if (includeTemp == null) {
        break missingId;
      }
      SectionToolSettingsTempBinding binding_includeTemp = SectionToolSettingsTempBinding.bind(includeTemp);

      id = R.id.include_temp_adjust;
      View includeTempAdjust = ViewBindings.findChildViewById(rootView, id);
      if (includeTempAdjust == null) {
        break missingId;
      }
      SectionToolSettingsTempAdjustBinding binding_includeTempAdjust = SectionToolSettingsTempAdjustBinding.bind(includeTempAdjust);

      id = R.id.include_temp_sleep;
      View includeTempSleep = ViewBindings.findChildViewById(rootView, id);
      if (includeTempSleep == null) {
        break missingId;
      }
      SectionToolSettingsTempSleepBinding binding_includeTempSleep = SectionToolSettingsTempSleepBinding.bind(includeTempSleep);

      // The separator is kept as a plain View and has no nested binding.
      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentToolSettingsBinding((ConstraintLayout) rootView, binding_includeHeader,
          binding_includeHibernation, binding_includeTemp, binding_includeTempAdjust,
          binding_includeTempSleep, viewSeparator);
    }
    // Only reachable by breaking out of the block, with id set to the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
