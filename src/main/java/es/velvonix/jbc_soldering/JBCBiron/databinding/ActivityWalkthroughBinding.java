/*
 * Gives typed access to the walkthrough screen's views. inflate builds
 * R.layout.activity_walkthrough and passes its root to bind. bind resolves eight required children
 * by id in a fixed order, wraps the footer's included layout in its own binding, and constructs
 * the immutable holder. When a child is missing, bind stops at that one and throws a
 * NullPointerException naming its resource. If the root is not a ConstraintLayout, the final cast
 * throws instead.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import es.velvonix.jbc_soldering.JBCBiron.R;
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.view.GuideView;

/**
 * Binds R.layout.activity_walkthrough: the pager with its indicator, previous/next, the skip or
 * finish button, the take-guide footer and the guide.
 */
public final class ActivityWalkthroughBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final ConstraintLayout clNext;

  @NonNull
  public final ConstraintLayout clPrevious;

  @NonNull
  public final ConstraintLayout clWalkthrough;

  /**
   * A binding of the included footer layout, not a view; the footer's root and inner views are
   * reached through it.
   */
  @NonNull
  public final SectionWalkthroughTakeGuideBinding footer;

  @NonNull
  public final TabLayout tlIndicator;

  @NonNull
  public final GuideView viewGuide;

  @NonNull
  public final ViewPager2 vpWalkthrough;

  private ActivityWalkthroughBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btn, @NonNull ConstraintLayout clNext,
      @NonNull ConstraintLayout clPrevious, @NonNull ConstraintLayout clWalkthrough,
      @NonNull SectionWalkthroughTakeGuideBinding footer, @NonNull TabLayout tlIndicator,
      @NonNull GuideView viewGuide, @NonNull ViewPager2 vpWalkthrough) {
    this.rootView = rootView;
    this.btn = btn;
    this.clNext = clNext;
    this.clPrevious = clPrevious;
    this.clWalkthrough = clWalkthrough;
    this.footer = footer;
    this.tlIndicator = tlIndicator;
    this.viewGuide = viewGuide;
    this.vpWalkthrough = vpWalkthrough;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching follows separately, after
    // inflation, when requested.
    View root = inflater.inflate(R.layout.activity_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkthroughBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the throw below reports the view that caused the break.
    int id;
    // Lookups run in this order. If btn and footer are both absent, only btn is reported, because
    // the first failure leaves the block.
    missingId: {
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cl_next;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, id);
      if (clNext == null) {
        break missingId;
      }

      id = R.id.cl_previous;
      ConstraintLayout clPrevious = ViewBindings.findChildViewById(rootView, id);
      if (clPrevious == null) {
        break missingId;
      }

      id = R.id.cl_walkthrough;
      ConstraintLayout clWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (clWalkthrough == null) {
        break missingId;
      }

      id = R.id.footer;
      // Found as a plain View, the included layout's root, then wrapped by
      // SectionWalkthroughTakeGuideBinding.bind.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      SectionWalkthroughTakeGuideBinding binding_footer = SectionWalkthroughTakeGuideBinding.bind(footer);

      id = R.id.tl_indicator;
      TabLayout tlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tlIndicator == null) {
        break missingId;
      }

      id = R.id.view_guide;
      GuideView viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      id = R.id.vp_walkthrough;
      ViewPager2 vpWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (vpWalkthrough == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // wrong root type would be.
      return new ActivityWalkthroughBinding((ConstraintLayout) rootView, btn, clNext, clPrevious,
          clWalkthrough, binding_footer, tlIndicator, viewGuide, vpWalkthrough);
    }
    // Resolves the numeric id to its package:id/name form for the message, for example one ending
    // in :id/vp_walkthrough.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
