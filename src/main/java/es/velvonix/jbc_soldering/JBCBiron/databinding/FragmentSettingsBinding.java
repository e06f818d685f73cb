/*
 * Gives typed references to the children of the fragment_settings layout, so callers can reach
 * them without looking each one up by id. A caller gets an instance from inflate, which inflates
 * the layout and passes its root to bind, or calls bind directly on a root that is already
 * inflated. bind looks up each required child in a fixed order and wraps the four section children
 * in their own binding classes. It stops at the first id it cannot find and throws an exception
 * naming it. An instance never changes after it is built, and getRoot returns the ConstraintLayout
 * for the host to display.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SectionSettingsHelpBinding sectionHelp;

  @NonNull
  public final SectionSettingsLanguageBinding sectionLanguage;

  @NonNull
  public final SectionSettingsThemeBinding sectionTheme;

  @NonNull
  public final SectionSettingsVersionBinding sectionVersion;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * view.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionSettingsHelpBinding sectionHelp,
      @NonNull SectionSettingsLanguageBinding sectionLanguage,
      @NonNull SectionSettingsThemeBinding sectionTheme,
      @NonNull SectionSettingsVersionBinding sectionVersion,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.sectionHelp = sectionHelp;
    this.sectionLanguage = sectionLanguage;
    this.sectionTheme = sectionTheme;
    this.sectionVersion = sectionVersion;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and the caller
    // attaches it wherever it needs to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attach stays false. With attach true,
    // LayoutInflater would return the parent instead of the layout root, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that failed.
      // For example, if section_theme is absent, help and language bind first, and the break
      // leaves id equal to R.id.section_theme.
      id = R.id.section_help;
      View sectionHelp = ViewBindings.findChildViewById(rootView, id);
      if (sectionHelp == null) {
        break missingId;
      }
      // The nested bind resolves the section's own children. If one of those is missing, that bind
      // throws, and the lookups after this one never run.
      SectionSettingsHelpBinding binding_sectionHelp = SectionSettingsHelpBinding.bind(sectionHelp);

      id = R.id.section_language;
      View sectionLanguage = ViewBindings.findChildViewById(rootView, id);
      if (sectionLanguage == null) {
        break missingId;
      }
      SectionSettingsLanguageBinding binding_sectionLanguage = SectionSettingsLanguageBinding.bind(sectionLanguage);

      id = R.id.section_theme;
      View sectionTheme = ViewBindings.findChildViewById(rootView, id);
      if (sectionTheme == null) {
        break missingId;
      }
      SectionSettingsThemeBinding binding_sectionTheme = SectionSettingsThemeBinding.bind(sectionTheme);

      id = R.id.section_version;
      View sectionVersion = ViewBindings.findChildViewById(rootView, id);
      if (sectionVersion == null) {
        break missingId;
      }
      SectionSettingsVersionBinding binding_sectionVersion = SectionSettingsVersionBinding.bind(sectionVersion);

      id = R.id.tv_title;
      // findChildViewById is generic, so the result is cast to AppCompatTextView when it is
      // assigned. A view of another class under this id would throw ClassCastException.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, binding_sectionHelp,
          binding_sectionLanguage, binding_sectionTheme, binding_sectionVersion, tvTitle,
          viewSeparator);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
