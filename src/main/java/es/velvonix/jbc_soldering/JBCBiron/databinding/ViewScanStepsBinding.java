/*
 * Binds the scan-steps layout: a root ConstraintLayout, a scan button, title and subtitle texts,
 * and four ScanStepView children, all held as final fields. inflate creates the hierarchy and
 * passes it to bind. bind looks up each child by id and fails with the name of the first one it
 * cannot find. Otherwise it calls the private constructor, so every instance holds all seven
 * non-null child references plus the root.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;
import es.velvonix.jbc_soldering.JBCBiron.ui.tool.view.ScanStepView;

public final class ViewScanStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnScan;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The four step views have separate ids, view_step_1 to view_step_4, and bind requires every one
   * of them, so a layout lacking any step cannot be bound.
   */
  @NonNull
  public final ScanStepView viewStep1;

  @NonNull
  public final ScanStepView viewStep2;

  @NonNull
  public final ScanStepView viewStep3;

  @NonNull
  public final ScanStepView viewStep4;

  private ViewScanStepsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnScan,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle,
      @NonNull ScanStepView viewStep1, @NonNull ScanStepView viewStep2,
      @NonNull ScanStepView viewStep3, @NonNull ScanStepView viewStep4) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewStep1 = viewStep1;
    this.viewStep2 = viewStep2;
    this.viewStep3 = viewStep3;
    this.viewStep4 = viewStep4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScanStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, not parent, while parent
    // still supplies layout params. Attaching is done by the addView call below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_scan_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScanStepsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order: btn_scan, tv_subtitle, tv_title, then the four steps. The
    // first null breaks out with id still set, so if view_step_2 and view_step_4 were both absent,
    // only view_step_2 is reported.
    missingId: {
      id = R.id.btn_scan;
      AppCompatButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_step_1;
      // The generic return type is inferred from the variable, so a view with this id that is not
      // a ScanStepView fails with ClassCastException here instead of giving null.
      ScanStepView viewStep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep1 == null) {
        break missingId;
      }

      id = R.id.view_step_2;
      ScanStepView viewStep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep2 == null) {
        break missingId;
      }

      id = R.id.view_step_3;
      ScanStepView viewStep3 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep3 == null) {
        break missingId;
      }

      id = R.id.view_step_4;
      ScanStepView viewStep4 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep4 == null) {
        break missingId;
      }

      return new ViewScanStepsBinding((ConstraintLayout) rootView, btnScan, tvSubtitle, tvTitle,
          viewStep1, viewStep2, viewStep3, viewStep4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
