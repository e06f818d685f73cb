/*
 * Binds the views of the item_guide_step_1 layout to typed fields, so callers can use them without
 * doing their own id lookups. Either inflate overload inflates the layout and passes the new root
 * to bind. bind finds each required child by id, in the order the fields are declared, and builds
 * the holder through the private constructor. bind can also wrap a view inflated elsewhere. Every
 * reference is final and set once, so one instance stays tied to the single view tree it was built
 * from.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;
import es.velvonix.jbc_soldering.JBCBiron.ui.tool.view.ScanStepView;

public final class ItemGuideStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnScan;

  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final FrameLayout tutorialOverlay;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * One of four ScanStepView children, each found under its own id, so the four fields are
   * separate instances even though they share a type.
   */
  @NonNull
  public final ScanStepView viewStep1;

  @NonNull
  public final ScanStepView viewStep2;

  @NonNull
  public final ScanStepView viewStep3;

  @NonNull
  public final ScanStepView viewStep4;

  private ItemGuideStep1Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnScan,
      @NonNull ToolbarMainBinding toolbar, @NonNull FrameLayout tutorialOverlay,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle,
      @NonNull ScanStepView viewStep1, @NonNull ScanStepView viewStep2,
      @NonNull ScanStepView viewStep3, @NonNull ScanStepView viewStep4) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.toolbar = toolbar;
    this.tutorialOverlay = tutorialOverlay;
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
  public static ItemGuideStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given, so the parent only supplies layout
    // params. Attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_guide_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideStep1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_scan;
      // findChildViewById searches below rootView, not the root itself. A view that has this id
      // but is of another class fails the assignment with ClassCastException instead of taking the
      // missing-view path.
      AppCompatButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      id = R.id.tutorialOverlay;
      FrameLayout tutorialOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tutorialOverlay == null) {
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

      return new ItemGuideStep1Binding((ConstraintLayout) rootView, btnScan, binding_toolbar,
          tutorialOverlay, tvSubtitle, tvTitle, viewStep1, viewStep2, viewStep3, viewStep4);
    }
    // Reached only through a break, so id names the lookup that failed. For example, if every view
    // up to tv_subtitle is found but tv_title is absent, id still holds R.id.tv_title and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by an exception carrying the resource name rather than a null return,
    // so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
