/*
 * Gives typed references to the views of the sleep temperature settings section. Either inflate
 * overload builds R.layout.section_tool_settings_temp_sleep and hands the root to bind. bind finds
 * six children by id in a fixed order and throws, naming the first one absent. Only when all six
 * are found does the private constructor keep them in public final fields, alongside the root
 * returned by getRoot.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class SectionToolSettingsTempSleepBinding implements ViewBinding {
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
  public final AppCompatSeekBar sbTempSleep;

  /**
   * A SwitchCompat, the only view in this section with a checked state; this class neither reads
   * nor sets it.
   */
  @NonNull
  public final SwitchCompat scSleep;

  @NonNull
  public final AppCompatTextView tvTempSleep;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SectionToolSettingsTempSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMinus, @NonNull AppCompatImageView ivPlus,
      @NonNull AppCompatSeekBar sbTempSleep, @NonNull SwitchCompat scSleep,
      @NonNull AppCompatTextView tvTempSleep, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.sbTempSleep = sbTempSleep;
    this.scSleep = scSleep;
    this.tvTempSleep = tvTempSleep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionToolSettingsTempSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionToolSettingsTempSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this layout's root and not parent; a true
    // attachToParent then adds the root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.section_tool_settings_temp_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionToolSettingsTempSleepBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Each step sets id before searching and breaks out on null. If sc_sleep and tv_temp_sleep
    // were both absent, id would be R.id.sc_sleep at the exit, so only that name is reported.
    missingId: {
      // iv_minus, iv_plus and tv_title are ids shared with the other section classes; the search
      // stays below rootView, so binding to this section's own root finds this section's copies.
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

      id = R.id.sb_temp_sleep;
      AppCompatSeekBar sbTempSleep = ViewBindings.findChildViewById(rootView, id);
      if (sbTempSleep == null) {
        break missingId;
      }

      id = R.id.sc_sleep;
      SwitchCompat scSleep = ViewBindings.findChildViewById(rootView, id);
      if (scSleep == null) {
        break missingId;
      }

      id = R.id.tv_temp_sleep;
      AppCompatTextView tvTempSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvTempSleep == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups return views; rootView must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new SectionToolSettingsTempSleepBinding((ConstraintLayout) rootView, ivMinus, ivPlus,
          sbTempSleep, scSleep, tvTempSleep, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the full resource name, so
    // callers must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
