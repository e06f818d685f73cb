/*
 * Gives typed references to the item_guide_2 layout: a checkbox and a name text view inside a
 * ConstraintLayout. inflate inflates the layout and hands the root to bind, which resolves both
 * children by id and throws, naming the first missing one, rather than return a partial instance.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class ItemGuide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbTool;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbTool, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.cbTool = cbTool;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is this layout's root. A parent is still passed so
    // its layout params apply, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_guide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuide2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_tool;
      // The lookup result is cast to AppCompatCheckBox on assignment, and a view of a different
      // class under cb_tool would throw ClassCastException.
      AppCompatCheckBox cbTool = ViewBindings.findChildViewById(rootView, id);
      if (cbTool == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root must be a ConstraintLayout for the cast.
      return new ItemGuide2Binding((ConstraintLayout) rootView, cbTool, tvName);
    }
    // Reached only by breaking out of the block, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
