/*
 * Binds the item_tool layout, a row holding a checkbox and a text view, to typed fields. inflate
 * builds the row and passes it to bind. bind looks up the checkbox first and the text view second,
 * and only then calls the private constructor. If either lookup fails, the id from that lookup is
 * turned into a resource name for the NullPointerException it throws.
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

public final class ItemToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbTool;

  @NonNull
  public final AppCompatTextView tvLocate;

  private ItemToolBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox cbTool,
      @NonNull AppCompatTextView tvLocate) {
    this.rootView = rootView;
    this.cbTool = cbTool;
    this.tvLocate = tvLocate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_tool;
      // Only rootView's descendants are searched. The checkbox is checked first, so if both views
      // are missing the error names cb_tool.
      AppCompatCheckBox cbTool = ViewBindings.findChildViewById(rootView, id);
      if (cbTool == null) {
        break missingId;
      }

      id = R.id.tv_locate;
      AppCompatTextView tvLocate = ViewBindings.findChildViewById(rootView, id);
      if (tvLocate == null) {
        break missingId;
      }

      return new ItemToolBinding((ConstraintLayout) rootView, cbTool, tvLocate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
