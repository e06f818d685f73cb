/*
 * Binds the section_settings_theme layout: a title, two ConstraintLayout rows, two radio buttons,
 * two labels and a separator, all found under one ConstraintLayout root. inflate builds the tree
 * and passes it to bind. bind resolves the eight children one after another and either returns a
 * binding with every field set or throws a NullPointerException naming the first id it could not
 * find. Because each lookup is scoped to rootView, the shared tv_title id resolves to this
 * section's own title and not to one in another section.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class SectionSettingsThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLight;

  @NonNull
  public final ConstraintLayout clNight;

  @NonNull
  public final AppCompatRadioButton rbDark;

  @NonNull
  public final AppCompatRadioButton rbLight;

  @NonNull
  public final AppCompatTextView tvDark;

  @NonNull
  public final AppCompatTextView tvLight;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewSeparator;

  private SectionSettingsThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLight, @NonNull ConstraintLayout clNight,
      @NonNull AppCompatRadioButton rbDark, @NonNull AppCompatRadioButton rbLight,
      @NonNull AppCompatTextView tvDark, @NonNull AppCompatTextView tvLight,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.clLight = clLight;
    this.clNight = clNight;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.tvDark = tvDark;
    this.tvLight = tvLight;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSettingsThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent-derived layout params. The
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSettingsThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the section root itself, and parent is
    // used only to build layout params. The explicit addView below does the attaching, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_settings_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSettingsThemeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // All eight ids are checked in the same order as the fields, and the first missing one ends
    // the block. For example, if rb_dark and tv_title are both absent, the loop stops at rb_dark,
    // and rb_dark is the only name in the message.
    missingId: {
      id = R.id.cl_light;
      ConstraintLayout clLight = ViewBindings.findChildViewById(rootView, id);
      if (clLight == null) {
        break missingId;
      }

      id = R.id.cl_night;
      ConstraintLayout clNight = ViewBindings.findChildViewById(rootView, id);
      if (clNight == null) {
        break missingId;
      }

      id = R.id.rb_dark;
      AppCompatRadioButton rbDark = ViewBindings.findChildViewById(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rb_light;
      AppCompatRadioButton rbLight = ViewBindings.findChildViewById(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.tv_dark;
      AppCompatTextView tvDark = ViewBindings.findChildViewById(rootView, id);
      if (tvDark == null) {
        break missingId;
      }

      id = R.id.tv_light;
      AppCompatTextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The returned object is built only after all eight lookups succeed, so no field is ever
      // null. The cast still throws ClassCastException if rootView is not a ConstraintLayout.
      return new SectionSettingsThemeBinding((ConstraintLayout) rootView, clLight, clNight, rbDark,
          rbLight, tvDark, tvLight, tvTitle, viewSeparator);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, such as one
    // ending in id/cl_night, so the exception identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
