/*
 * Binds the main toolbar layout, giving non-null access to two ConstraintLayout containers, a menu
 * icon and a text view. Both inflate overloads read R.layout.toolbar_main and delegate to bind,
 * which looks up the four children in a fixed order and only then calls the private constructor.
 * If any child is absent, bind throws a NullPointerException naming the first missing id, so a
 * caller never gets a half-bound toolbar.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class ToolbarMainBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot; the four public fields below are children found under
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTool;

  @NonNull
  public final ConstraintLayout clWork;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatTextView tvTool;

  private ToolbarMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTool,
      @NonNull ConstraintLayout clWork, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatTextView tvTool) {
    this.rootView = rootView;
    this.clTool = clTool;
    this.clWork = clWork;
    this.ivMenu = ivMenu;
    this.tvTool = tvTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the root receives layout params only when it
   * is later added to a container.
   */
  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root, which bind
    // expects; when attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Lookup order is cl_tool, cl_work, iv_menu, tv_tool, and only the first failure is
      // reported; with cl_work and tv_tool both absent, the message names cl_work.
      id = R.id.cl_tool;
      ConstraintLayout clTool = ViewBindings.findChildViewById(rootView, id);
      if (clTool == null) {
        break missingId;
      }

      id = R.id.cl_work;
      ConstraintLayout clWork = ViewBindings.findChildViewById(rootView, id);
      if (clWork == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tv_tool;
      AppCompatTextView tvTool = ViewBindings.findChildViewById(rootView, id);
      if (tvTool == null) {
        break missingId;
      }

      return new ToolbarMainBinding((ConstraintLayout) rootView, clTool, clWork, ivMenu, tvTool);
    }
    // id holds the failed id here, because each step assigns it before its lookup and breaks right
    // after a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
