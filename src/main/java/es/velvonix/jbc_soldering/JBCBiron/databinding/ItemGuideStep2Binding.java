/*
 * Binds the item_guide_step_2 layout to typed fields, two of which are bindings for included
 * sub-layouts and one a toolbar binding. inflate builds the tree and passes its root to bind. bind
 * looks up each child by id in a fixed order and wraps the toolbar and both includes in their own
 * binding objects before calling the private constructor. A missing child ends the lookups with a
 * NullPointerException naming its id, so no half-built binding is returned.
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

public final class ItemGuideStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConnect;

  /**
   * Two fields of the same binding type, each built over the view found under its own include id.
   */
  @NonNull
  public final ItemGuide2Binding includeToolNotSelected;

  @NonNull
  public final ItemGuide2Binding includeToolSelected;

  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final FrameLayout tutorialOverlay;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private ItemGuideStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConnect, @NonNull ItemGuide2Binding includeToolNotSelected,
      @NonNull ItemGuide2Binding includeToolSelected, @NonNull ToolbarMainBinding toolbar,
      @NonNull FrameLayout tutorialOverlay, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.includeToolNotSelected = includeToolNotSelected;
    this.includeToolSelected = includeToolSelected;
    this.toolbar = toolbar;
    this.tutorialOverlay = tutorialOverlay;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // params. addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guide_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideStep2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_connect;
      AppCompatButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.include_tool_not_selected;
      View includeToolNotSelected = ViewBindings.findChildViewById(rootView, id);
      if (includeToolNotSelected == null) {
        break missingId;
      }
      // The include's root is looked up as a plain View and handed to ItemGuide2Binding.bind to
      // get that sub-layout's binding.
      ItemGuide2Binding binding_includeToolNotSelected = ItemGuide2Binding.bind(includeToolNotSelected);

      id = R.id.include_tool_selected;
      View includeToolSelected = ViewBindings.findChildViewById(rootView, id);
      if (includeToolSelected == null) {
        break missingId;
      }
      // Same step for the second include. It runs only after the first include's binding is built,
      // so a failure inside the first include surfaces before anything about the second.
      ItemGuide2Binding binding_includeToolSelected = ItemGuide2Binding.bind(includeToolSelected);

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

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGuideStep2Binding((ConstraintLayout) rootView, btnConnect,
          binding_includeToolNotSelected, binding_includeToolSelected, binding_toolbar,
          tutorialOverlay, tvDesc, tvTitle);
    }
    // Example: if btn_connect and both includes are found but toolbar is absent, id holds
    // R.id.toolbar at the break and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
