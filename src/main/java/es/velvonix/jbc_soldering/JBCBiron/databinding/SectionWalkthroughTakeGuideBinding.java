/*
 * Exposes the walkthrough guide section's button and plain view as non-null fields. inflate builds
 * the tree from R.layout.section_walkthrough_take_guide, and bind resolves both children by id,
 * throwing a NullPointerException that names the first id it cannot find.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class SectionWalkthroughTakeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both fields are set only after bind has found them, so neither is null.
   */
  @NonNull
  public final AppCompatButton btn;

  /**
   * Typed as plain View, so a widget of any class under R.id.view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private SectionWalkthroughTakeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btn, @NonNull View view) {
    this.rootView = rootView;
    this.btn = btn;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionWalkthroughTakeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionWalkthroughTakeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only provides layout params, and attaching
    // happens below only when requested, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.section_walkthrough_take_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionWalkthroughTakeGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // btn is checked before view, so if both are missing the message names btn.
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a ConstraintLayout.
      return new SectionWalkthroughTakeGuideBinding((ConstraintLayout) rootView, btn, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
