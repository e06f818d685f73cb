/*
 * Wraps the section_settings_language layout so callers get the root ConstraintLayout, the
 * dropdown, its enclosing TextInputLayout and the title as typed fields instead of repeated
 * findViewById calls. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up each child by id and throws a NullPointerException naming the first id it cannot find. bind
 * can also be called directly on a view that was inflated elsewhere.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class SectionSettingsLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView languageDropdown;

  @NonNull
  public final TextInputLayout languageDropdownLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SectionSettingsLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView languageDropdown,
      @NonNull TextInputLayout languageDropdownLayout, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.languageDropdown = languageDropdown;
    this.languageDropdownLayout = languageDropdownLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere. The caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can create matching layout params; attaching
    // is done below with addView instead. When attachToParent is true, parent must therefore be
    // non-null.
    View root = inflater.inflate(R.layout.section_settings_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSettingsLanguageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The lookups run in field order and stop at the first null. For example, if language_dropdown
    // is found but language_dropdown_layout is not, id still holds language_dropdown_layout, and
    // that is the name reported in the exception.
    missingId: {
      id = R.id.language_dropdown;
      AutoCompleteTextView languageDropdown = ViewBindings.findChildViewById(rootView, id);
      if (languageDropdown == null) {
        break missingId;
      }

      id = R.id.language_dropdown_layout;
      TextInputLayout languageDropdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageDropdownLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all three children exist.
      return new SectionSettingsLanguageBinding((ConstraintLayout) rootView, languageDropdown,
          languageDropdownLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
