/*
 * Gives typed references to the views of the temperature range settings section. Either inflate
 * overload builds R.layout.section_tool_settings_temp and passes its root to bind. bind looks up
 * five children by id in a fixed order and throws, naming the first one missing. Only then does
 * the private constructor store them in public final fields; the root is reachable through
 * getRoot.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class SectionToolSettingsTempBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that draws nothing, yet bind still requires it, so a layout without
   * barrier_temp fails like one missing any visible view.
   */
  @NonNull
  public final Barrier barrierTemp;

  /**
   * A Material RangeSlider, one widget that can hold more than one value, unlike the single-value
   * seek bars bound by the other sections.
   */
  @NonNull
  public final RangeSlider rsTempRange;

  @NonNull
  public final AppCompatTextView tvMaxTemp;

  @NonNull
  public final AppCompatTextView tvMinTemp;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SectionToolSettingsTempBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTemp, @NonNull RangeSlider rsTempRange,
      @NonNull AppCompatTextView tvMaxTemp, @NonNull AppCompatTextView tvMinTemp,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barrierTemp = barrierTemp;
    this.rsTempRange = rsTempRange;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMinTemp = tvMinTemp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionToolSettingsTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionToolSettingsTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; when attachToParent is true
    // the view is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.section_tool_settings_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionToolSettingsTempBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first, so breaking out on null leaves id naming the missing view; for
    // example, a layout lacking rs_temp_range exits with id equal to R.id.rs_temp_range.
    missingId: {
      id = R.id.barrier_temp;
      Barrier barrierTemp = ViewBindings.findChildViewById(rootView, id);
      if (barrierTemp == null) {
        break missingId;
      }

      id = R.id.rs_temp_range;
      RangeSlider rsTempRange = ViewBindings.findChildViewById(rootView, id);
      if (rsTempRange == null) {
        break missingId;
      }

      id = R.id.tv_max_temp;
      AppCompatTextView tvMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemp == null) {
        break missingId;
      }

      id = R.id.tv_min_temp;
      AppCompatTextView tvMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTemp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new SectionToolSettingsTempBinding((ConstraintLayout) rootView, barrierTemp,
          rsTempRange, tvMaxTemp, tvMinTemp, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
