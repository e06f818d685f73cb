/*
 * Binds the section_tool_counters_charge_time_in layout, exposing its ConstraintLayout root plus
 * title and charge text views. inflate creates the tree and passes it to bind. bind resolves
 * tv_charge and then tv_title, and throws a NullPointerException naming whichever id is missing
 * first.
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

public final class SectionToolCountersChargeTimeInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCharge;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SectionToolCountersChargeTimeInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCharge, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvCharge = tvCharge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionToolCountersChargeTimeInBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionToolCountersChargeTimeInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the section root comes back from inflate. parent, when given, is
    // used for layout params and then receives the view through addView, which requires it to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.section_tool_counters_charge_time_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionToolCountersChargeTimeInBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The lookup order matters for the error. For example, if tv_charge is present and tv_title is
    // not, id holds tv_title when the break happens, so tv_title is reported.
    missingId: {
      id = R.id.tv_charge;
      AppCompatTextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor runs only with both children found. The cast requires rootView to be a
      // ConstraintLayout.
      return new SectionToolCountersChargeTimeInBinding((ConstraintLayout) rootView, tvCharge,
          tvTitle);
    }
    // getResourceName yields the package:id/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
