/*
 * Gives typed references to the fragment_tool layout, which consists only of five included
 * sub-layouts, each wrapped in its own binding class. inflate inflates the layout and passes its
 * root to bind, and bind can also be called on a root that is already inflated. bind resolves the
 * children in a fixed order and throws, naming the id, at the first one that is absent. Two of the
 * fields use the same ViewToolBinding class but are bound to different ids, so each holds its own
 * separate set of views.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class FragmentToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewScanStepsBinding includeEmptyState;

  @NonNull
  public final ViewToolListBinding includeList;

  @NonNull
  public final ViewScanScanningBinding includeScanning;

  @NonNull
  public final ViewToolBinding includeTool;

  @NonNull
  public final ViewToolBinding includeTool2;

  /**
   * Reached only from bind once all five includes are found, so every field is non-null.
   */
  private FragmentToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewScanStepsBinding includeEmptyState,
      @NonNull ViewToolListBinding includeList,
      @NonNull ViewScanScanningBinding includeScanning, @NonNull ViewToolBinding includeTool,
      @NonNull ViewToolBinding includeTool2) {
    this.rootView = rootView;
    this.includeEmptyState = includeEmptyState;
    this.includeList = includeList;
    this.includeScanning = includeScanning;
    this.includeTool = includeTool;
    this.includeTool2 = includeTool2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate returns the layout root; attaching, if
    // requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_tool, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each include is looked up by the id it was given in the parent layout. A missing one stops
      // the block with id still pointing at it.
      id = R.id.include_empty_state;
      View includeEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyState == null) {
        break missingId;
      }
      ViewScanStepsBinding binding_includeEmptyState = ViewScanStepsBinding.bind(includeEmptyState);

      id = R.id.include_list;
      View includeList = ViewBindings.findChildViewById(rootView, id);
      if (includeList == null) {
        break missingId;
      }
      ViewToolListBinding binding_includeList = ViewToolListBinding.bind(includeList);

      id = R.id.include_scanning;
      View includeScanning = ViewBindings.findChildViewById(rootView, id);
      if (includeScanning == null) {
        break missingId;
      }
      ViewScanScanningBinding binding_includeScanning = ViewScanScanningBinding.bind(includeScanning);

      id = R.id.include_tool;
      View includeTool = ViewBindings.findChildViewById(rootView, id);
      if (includeTool == null) {
        break missingId;
      }
      ViewToolBinding binding_includeTool = ViewToolBinding.bind(includeTool);

      // Binds the same class as include_tool under a different id, so the two fields do not share
      // views.
      id = R.id.include_tool_2;
      View includeTool2 = ViewBindings.findChildViewById(rootView, id);
      if (includeTool2 == null) {
        break missingId;
      }
      ViewToolBinding binding_includeTool2 = ViewToolBinding.bind(includeTool2);

      // Casts the root, which must therefore be a ConstraintLayout.
      return new FragmentToolBinding((ConstraintLayout) rootView, binding_includeEmptyState,
          binding_includeList, binding_includeScanning, binding_includeTool, binding_includeTool2);
    }
    // Only a break from the block above reaches this line, with id naming the first include not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
