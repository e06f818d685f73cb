/*
 * Wraps the tool work header layout, whose root is a ConstraintLayout, and exposes its twenty-two
 * named child views as non-null final fields, so callers reach each widget without doing their own
 * lookups. Either inflate overload builds the view tree from R.layout.section_tool_work_header and
 * hands its root to bind. bind resolves every child by id and passes them all to the private
 * constructor. bind can also be called directly on a view tree that already exists. Construction
 * fails as a whole with a NullPointerException naming the first id that cannot be found, so no
 * instance ever holds a partial set of views.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class SectionToolWorkHeaderBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out only through getRoot; it is typed as
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each child field holds the view found under the matching R.id in bind; none is ever null,
   * since bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final ConstraintLayout clBatteryTool;

  @NonNull
  public final ConstraintLayout clState;

  @NonNull
  public final ConstraintLayout clTempCurrent;

  @NonNull
  public final ConstraintLayout clTempSelected;

  @NonNull
  public final ConstraintLayout clTool;

  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final AppCompatImageView ivPlus;

  /**
   * The seek bar is typed as AppCompatSeekBar, so the layout entry for sb_temp must be that class
   * or a subclass; a view of another class there fails with a ClassCastException in bind.
   */
  @NonNull
  public final AppCompatSeekBar sbTemp;

  /**
   * toggleOnOff is typed as a ConstraintLayout container rather than a checkable widget, so it
   * carries no checked state of its own.
   */
  @NonNull
  public final ConstraintLayout toggleOnOff;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final AppCompatTextView tvBatteryTitle;

  @NonNull
  public final AppCompatTextView tvOff;

  @NonNull
  public final AppCompatTextView tvOn;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final AppCompatTextView tvStateTitle;

  @NonNull
  public final AppCompatTextView tvTempCurrent;

  @NonNull
  public final AppCompatTextView tvTempCurrentTitle;

  @NonNull
  public final AppCompatTextView tvTempSelected;

  @NonNull
  public final AppCompatTextView tvTempSelectedTitle;

  @NonNull
  public final AppCompatTextView tvToolTitle;

  /**
   * Only bind calls this, after every lookup has succeeded; the arguments follow the field order,
   * so adding a view means changing the field list, this signature and the call in bind together.
   */
  private SectionToolWorkHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBattery, @NonNull ConstraintLayout clBatteryTool,
      @NonNull ConstraintLayout clState, @NonNull ConstraintLayout clTempCurrent,
      @NonNull ConstraintLayout clTempSelected, @NonNull ConstraintLayout clTool,
      @NonNull AppCompatImageView ivBattery, @NonNull AppCompatImageView ivMinus,
      @NonNull AppCompatImageView ivPlus, @NonNull AppCompatSeekBar sbTemp,
      @NonNull ConstraintLayout toggleOnOff, @NonNull AppCompatTextView tvBattery,
      @NonNull AppCompatTextView tvBatteryTitle, @NonNull AppCompatTextView tvOff,
      @NonNull AppCompatTextView tvOn, @NonNull AppCompatTextView tvState,
      @NonNull AppCompatTextView tvStateTitle, @NonNull AppCompatTextView tvTempCurrent,
      @NonNull AppCompatTextView tvTempCurrentTitle, @NonNull AppCompatTextView tvTempSelected,
      @NonNull AppCompatTextView tvTempSelectedTitle, @NonNull AppCompatTextView tvToolTitle) {
    this.rootView = rootView;
    this.clBattery = clBattery;
    this.clBatteryTool = clBatteryTool;
    this.clState = clState;
    this.clTempCurrent = clTempCurrent;
    this.clTempSelected = clTempSelected;
    this.clTool = clTool;
    this.ivBattery = ivBattery;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.sbTemp = sbTemp;
    this.toggleOnOff = toggleOnOff;
    this.tvBattery = tvBattery;
    this.tvBatteryTitle = tvBatteryTitle;
    this.tvOff = tvOff;
    this.tvOn = tvOn;
    this.tvState = tvState;
    this.tvStateTitle = tvStateTitle;
    this.tvTempCurrent = tvTempCurrent;
    this.tvTempCurrentTitle = tvTempCurrentTitle;
    this.tvTempSelected = tvTempSelected;
    this.tvTempSelectedTitle = tvTempSelectedTitle;
    this.tvToolTitle = tvToolTitle;
  }

  /**
   * Returns the root view given to bind; every exposed child sits below it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static SectionToolWorkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionToolWorkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; a given parent only supplies layout params, and
    // attaching is done separately below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.section_tool_work_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an existing view tree; rootView must be a ConstraintLayout that contains every
   * required id, otherwise the cast or a lookup fails.
   */
  @NonNull
  public static SectionToolWorkHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    // The block label shares its name with the String declared after the block; labels have their
    // own namespace in Java, so the two do not clash.
    missingId: {
      // Lookup order decides which id is reported: if cl_battery and tv_tool_title are both
      // absent, the message names cl_battery, because its check comes first and breaks out before
      // the rest run.
      id = R.id.cl_battery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.cl_battery_tool;
      ConstraintLayout clBatteryTool = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryTool == null) {
        break missingId;
      }

      id = R.id.cl_state;
      ConstraintLayout clState = ViewBindings.findChildViewById(rootView, id);
      if (clState == null) {
        break missingId;
      }

      id = R.id.cl_temp_current;
      ConstraintLayout clTempCurrent = ViewBindings.findChildViewById(rootView, id);
      if (clTempCurrent == null) {
        break missingId;
      }

      id = R.id.cl_temp_selected;
      ConstraintLayout clTempSelected = ViewBindings.findChildViewById(rootView, id);
      if (clTempSelected == null) {
        break missingId;
      }

      id = R.id.cl_tool;
      ConstraintLayout clTool = ViewBindings.findChildViewById(rootView, id);
      if (clTool == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      AppCompatImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      AppCompatImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.sb_temp;
      AppCompatSeekBar sbTemp = ViewBindings.findChildViewById(rootView, id);
      if (sbTemp == null) {
        break missingId;
      }

      id = R.id.toggle_on_off;
      ConstraintLayout toggleOnOff = ViewBindings.findChildViewById(rootView, id);
      if (toggleOnOff == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      AppCompatTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_title;
      AppCompatTextView tvBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTitle == null) {
        break missingId;
      }

      id = R.id.tv_off;
      AppCompatTextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_on;
      AppCompatTextView tvOn = ViewBindings.findChildViewById(rootView, id);
      if (tvOn == null) {
        break missingId;
      }

      id = R.id.tv_state;
      AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_state_title;
      AppCompatTextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_temp_current;
      AppCompatTextView tvTempCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTempCurrent == null) {
        break missingId;
      }

      id = R.id.tv_temp_current_title;
      AppCompatTextView tvTempCurrentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempCurrentTitle == null) {
        break missingId;
      }

      id = R.id.tv_temp_selected;
      AppCompatTextView tvTempSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvTempSelected == null) {
        break missingId;
      }

      id = R.id.tv_temp_selected_title;
      AppCompatTextView tvTempSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempSelectedTitle == null) {
        break missingId;
      }

      id = R.id.tv_tool_title;
      AppCompatTextView tvToolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view; the cast of rootView throws a
      // ClassCastException if the layout root is some other class.
      return new SectionToolWorkHeaderBinding((ConstraintLayout) rootView, clBattery, clBatteryTool,
          clState, clTempCurrent, clTempSelected, clTool, ivBattery, ivMinus, ivPlus, sbTemp,
          toggleOnOff, tvBattery, tvBatteryTitle, tvOff, tvOn, tvState, tvStateTitle, tvTempCurrent,
          tvTempCurrentTitle, tvTempSelected, tvTempSelectedTitle, tvToolTitle);
    }
    // id still holds the id assigned just before the break, which is the one that failed;
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, which keeps the non-null
    // contract of bind and of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
