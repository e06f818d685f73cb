/*
 * Gives typed references to the views of the temperature adjust settings section. Either inflate
 * overload builds R.layout.section_tool_settings_temp_adjust and passes the root to bind. bind
 * looks up five children by id in a fixed order and throws, naming the first one missing. Only
 * when all five are found does the private constructor keep them in public final fields beside the
 * root that getRoot returns.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class SectionToolSettingsTempAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final AppCompatImageView ivPlus;

  /**
   * Stored as found; this class sets neither its range nor its progress.
   */
  @NonNull
  public final AppCompatSeekBar sbTempAdjust;

  @NonNull
  public final AppCompatTextView tvTempAdjust;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SectionToolSettingsTempAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMinus, @NonNull AppCompatImageView ivPlus,
      @NonNull AppCompatSeekBar sbTempAdjust, @NonNull AppCompatTextView tvTempAdjust,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.sbTempAdjust = sbTempAdjust;
    this.tvTempAdjust = tvTempAdjust;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionToolSettingsTempAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionToolSettingsTempAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets this layout's root rather than parent; adding it
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.section_tool_settings_temp_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionToolSettingsTempAdjustBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first miss. If both iv_minus and iv_plus were absent, id is
      // R.id.iv_minus when the block exits, so only that view is named.
      id = R.id.iv_minus;
      AppCompatImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.sb_temp_adjust;
      AppCompatSeekBar sbTempAdjust = ViewBindings.findChildViewById(rootView, id);
      if (sbTempAdjust == null) {
        break missingId;
      }

      id = R.id.tv_temp_adjust;
      AppCompatTextView tvTempAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAdjust == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is an id the other section classes use as well; the search covers only rootView's
      // descendants, so binding each section to its own root keeps the matches apart.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast needs rootView to be a
      // ConstraintLayout.
      return new SectionToolSettingsTempAdjustBinding((ConstraintLayout) rootView, ivMinus, ivPlus,
          sbTempAdjust, tvTempAdjust, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
