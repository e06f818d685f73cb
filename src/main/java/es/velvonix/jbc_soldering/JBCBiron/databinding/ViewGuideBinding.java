/*
 * Binds the guide screen layout, exposing a close text view, next and previous containers and a
 * ViewPager2 as non-null fields. inflate builds the tree from R.layout.view_guide and passes its
 * root to bind. bind resolves the four children in order and constructs the binding only when all
 * are present. A missing child ends bind with a NullPointerException that carries the resource
 * name of the first absent id.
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
import androidx.viewpager2.widget.ViewPager2;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class ViewGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The close control is typed as a text view, not a button; it is found under R.id.btn_close.
   */
  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final ConstraintLayout clNext;

  @NonNull
  public final ConstraintLayout clPrevious;

  /**
   * The pager is only located here; no adapter or pages are set up by this class.
   */
  @NonNull
  public final ViewPager2 vpWalkthrough;

  private ViewGuideBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnClose,
      @NonNull ConstraintLayout clNext, @NonNull ConstraintLayout clPrevious,
      @NonNull ViewPager2 vpWalkthrough) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clNext = clNext;
    this.clPrevious = clPrevious;
    this.vpWalkthrough = vpWalkthrough;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches.
   */
  @NonNull
  public static ViewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // adding it; addView below does the adding only if asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Checks run btn_close, cl_next, cl_previous, vp_walkthrough; if cl_next and vp_walkthrough
      // were both absent, the reported id would be cl_next.
      id = R.id.btn_close;
      AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      id = R.id.vp_walkthrough;
      ViewPager2 vpWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (vpWalkthrough == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of a different class fails with a
      // ClassCastException even when all children exist.
      return new ViewGuideBinding((ConstraintLayout) rootView, btnClose, clNext, clPrevious,
          vpWalkthrough);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
