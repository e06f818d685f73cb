/*
 * Turns the main activity layout into typed references. inflate builds the view tree from
 * R.layout.activity_main and hands its root to bind. bind finds each required child by id, wraps
 * each included sub-layout in that layout's own binding, and passes everything to the private
 * constructor. It checks the children in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id. Every field is final and set once, so a
 * binding describes one view tree for its whole life.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.navigation.NavigationView;

import es.velvonix.jbc_soldering.JBCBiron.R;
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.view.GuideView;

/**
 * Binds R.layout.activity_main: the drawer (its root), the toolbar, the tool selector with its two
 * rows, the fragment container, the guide, the navigation view and the loading spinner.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as dlMain, because bind uses the root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout clToolSelector;

  /**
   * Not found by id: bind casts the root itself, so this is never a separate view from getRoot().
   */
  @NonNull
  public final DrawerLayout dlMain;

  @NonNull
  public final FrameLayout frameLyt;

  /**
   * Included layouts are held as their own bindings, and the views inside them are reached through
   * these. includeTool1 and includeTool2 share one binding type.
   */
  @NonNull
  public final ViewLoadingSpinnerBinding includeLoadingSpinner;

  @NonNull
  public final ItemToolbarToolBinding includeTool1;

  @NonNull
  public final ItemToolbarToolBinding includeTool2;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final GuideView viewGuide;

  @NonNull
  public final View viewSeparator;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout clToolSelector, @NonNull DrawerLayout dlMain,
      @NonNull FrameLayout frameLyt, @NonNull ViewLoadingSpinnerBinding includeLoadingSpinner,
      @NonNull ItemToolbarToolBinding includeTool1, @NonNull ItemToolbarToolBinding includeTool2,
      @NonNull NavigationView navigationView, @NonNull ToolbarMainBinding toolbar,
      @NonNull GuideView viewGuide, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.clToolSelector = clToolSelector;
    this.dlMain = dlMain;
    this.frameLyt = frameLyt;
    this.includeLoadingSpinner = includeLoadingSpinner;
    this.includeTool1 = includeTool1;
    this.includeTool2 = includeTool2;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
    this.viewGuide = viewGuide;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container's layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can make layout params that fit it. Attaching is done
    // separately below, so the tree is complete before it is added.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. Reaching the return
    // means every required view was found.
    missingId: {
      id = R.id.cl_tool_selector;
      ConstraintLayout clToolSelector = ViewBindings.findChildViewById(rootView, id);
      if (clToolSelector == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below rootView, not rootView itself, so the drawer
      // is taken from the root directly. The cast throws ClassCastException if the layout's root
      // is not a DrawerLayout.
      DrawerLayout dlMain = (DrawerLayout) rootView;

      id = R.id.frame_lyt;
      FrameLayout frameLyt = ViewBindings.findChildViewById(rootView, id);
      if (frameLyt == null) {
        break missingId;
      }

      id = R.id.include_loading_spinner;
      // Looked up as a plain View because it is the root of an included layout. The included
      // binding's bind then resolves the views inside it.
      View includeLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingSpinner == null) {
        break missingId;
      }
      ViewLoadingSpinnerBinding binding_includeLoadingSpinner = ViewLoadingSpinnerBinding.bind(includeLoadingSpinner);

      id = R.id.include_tool_1;
      View includeTool1 = ViewBindings.findChildViewById(rootView, id);
      if (includeTool1 == null) {
        break missingId;
      }
      ItemToolbarToolBinding binding_includeTool1 = ItemToolbarToolBinding.bind(includeTool1);

      id = R.id.include_tool_2;
      View includeTool2 = ViewBindings.findChildViewById(rootView, id);
      if (includeTool2 == null) {
        break missingId;
      }
      ItemToolbarToolBinding binding_includeTool2 = ItemToolbarToolBinding.bind(includeTool2);

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      id = R.id.view_guide;
      GuideView viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // rootView fills two constructor slots, once as the root and once as dlMain, which is the
      // same view.
      return new ActivityMainBinding((DrawerLayout) rootView, clToolSelector, dlMain, frameLyt,
          binding_includeLoadingSpinner, binding_includeTool1, binding_includeTool2,
          navigationView, binding_toolbar, viewGuide, viewSeparator);
    }
    // getResourceName gives the full name in package:type/entry form; a missing frame container
    // reports a name ending in :id/frame_lyt. When several views are missing, the lookup order
    // above decides which one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
