/*
 * Gives typed, ready-made references to the views of the tool settings header layout, so callers
 * need no lookups of their own. Either inflate overload builds
 * R.layout.section_tool_settings_header and hands the root to bind. bind searches for twenty child
 * views by id in a fixed order and throws on the first one that is absent. Only when all twenty
 * are found does bind call the private constructor, which stores them in public final fields;
 * getRoot returns the top-level layout.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

/**
 * An instance holds nothing but view references, so it can be kept for as long as its view
 * hierarchy is in use.
 */
public final class SectionToolSettingsHeaderBinding implements ViewBinding {
  /**
   * The layout's own root, which is the same object given to bind, cast to ConstraintLayout; it is
   * private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor and never reassigned. It points at a child
   * found by id below rootView, so it names a view in this one inflated hierarchy.
   */
  @NonNull
  public final ConstraintLayout clModel;

  @NonNull
  public final ConstraintLayout clParametersLock;

  @NonNull
  public final ConstraintLayout clTempUnit;

  @NonNull
  public final ConstraintLayout clTool;

  @NonNull
  public final ConstraintLayout clVersion;

  /**
   * The one editable field among the bound views; every other text view here is an
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText etToolId;

  /**
   * ivLocked and ivUnlocked are two separate views, and both are always bound; nothing in this
   * class sets which one is visible.
   */
  @NonNull
  public final AppCompatImageView ivLocked;

  @NonNull
  public final AppCompatImageView ivUnlocked;

  /**
   * Typed as a ConstraintLayout, like toggleTemperatureUnit, so it has no checked state of its own
   * to read or set.
   */
  @NonNull
  public final ConstraintLayout toggleLockParameters;

  @NonNull
  public final ConstraintLayout toggleTemperatureUnit;

  @NonNull
  public final AppCompatTextView tvCelsius;

  @NonNull
  public final AppCompatTextView tvFahrenheit;

  @NonNull
  public final AppCompatTextView tvModel;

  @NonNull
  public final AppCompatTextView tvModelTitle;

  @NonNull
  public final AppCompatTextView tvParametersLockTitle;

  @NonNull
  public final AppCompatTextView tvTempTitle;

  @NonNull
  public final AppCompatTextView tvToolIdTitle;

  @NonNull
  public final AppCompatTextView tvUpdate;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final AppCompatTextView tvVersionTitle;

  /**
   * Private, so instances come only from bind, directly or through inflate, and every argument has
   * already passed bind's null check.
   */
  private SectionToolSettingsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clModel, @NonNull ConstraintLayout clParametersLock,
      @NonNull ConstraintLayout clTempUnit, @NonNull ConstraintLayout clTool,
      @NonNull ConstraintLayout clVersion, @NonNull AppCompatEditText etToolId,
      @NonNull AppCompatImageView ivLocked, @NonNull AppCompatImageView ivUnlocked,
      @NonNull ConstraintLayout toggleLockParameters,
      @NonNull ConstraintLayout toggleTemperatureUnit, @NonNull AppCompatTextView tvCelsius,
      @NonNull AppCompatTextView tvFahrenheit, @NonNull AppCompatTextView tvModel,
      @NonNull AppCompatTextView tvModelTitle, @NonNull AppCompatTextView tvParametersLockTitle,
      @NonNull AppCompatTextView tvTempTitle, @NonNull AppCompatTextView tvToolIdTitle,
      @NonNull AppCompatTextView tvUpdate, @NonNull AppCompatTextView tvVersion,
      @NonNull AppCompatTextView tvVersionTitle) {
    this.rootView = rootView;
    this.clModel = clModel;
    this.clParametersLock = clParametersLock;
    this.clTempUnit = clTempUnit;
    this.clTool = clTool;
    this.clVersion = clVersion;
    this.etToolId = etToolId;
    this.ivLocked = ivLocked;
    this.ivUnlocked = ivUnlocked;
    this.toggleLockParameters = toggleLockParameters;
    this.toggleTemperatureUnit = toggleTemperatureUnit;
    this.tvCelsius = tvCelsius;
    this.tvFahrenheit = tvFahrenheit;
    this.tvModel = tvModel;
    this.tvModelTitle = tvModelTitle;
    this.tvParametersLockTitle = tvParametersLockTitle;
    this.tvTempTitle = tvTempTitle;
    this.tvToolIdTitle = tvToolIdTitle;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and does not attach, so the root's layout_ attributes are not turned into
   * LayoutParams until the caller adds it to a parent.
   */
  @NonNull
  public static SectionToolSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the view is added to it directly.
   */
  @NonNull
  public static SectionToolSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, because inflating with true would return
    // parent instead of this layout's root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.section_tool_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view that was inflated elsewhere; rootView must be a ConstraintLayout with all
   * twenty ids somewhere below it, or bind throws.
   */
  @NonNull
  public static SectionToolSettingsHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Each step sets id, searches, and breaks out of this block on null. Breaking out skips the
    // return and reaches the throw with id still set to the view that was not found.
    missingId: {
      // The search looks among rootView's descendants, not at rootView itself. Order matters only
      // for the error: if tv_update and tv_version were both missing, the block exits with id
      // equal to R.id.tv_update, so only that name is reported.
      id = R.id.cl_model;
      ConstraintLayout clModel = ViewBindings.findChildViewById(rootView, id);
      if (clModel == null) {
        break missingId;
      }

      id = R.id.cl_parameters_lock;
      ConstraintLayout clParametersLock = ViewBindings.findChildViewById(rootView, id);
      if (clParametersLock == null) {
        break missingId;
      }

      id = R.id.cl_temp_unit;
      ConstraintLayout clTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (clTempUnit == null) {
        break missingId;
      }

      id = R.id.cl_tool;
      ConstraintLayout clTool = ViewBindings.findChildViewById(rootView, id);
      if (clTool == null) {
        break missingId;
      }

      id = R.id.cl_version;
      ConstraintLayout clVersion = ViewBindings.findChildViewById(rootView, id);
      if (clVersion == null) {
        break missingId;
      }

      id = R.id.et_tool_id;
      AppCompatEditText etToolId = ViewBindings.findChildViewById(rootView, id);
      if (etToolId == null) {
        break missingId;
      }

      id = R.id.iv_locked;
      AppCompatImageView ivLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivLocked == null) {
        break missingId;
      }

      id = R.id.iv_unlocked;
      AppCompatImageView ivUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlocked == null) {
        break missingId;
      }

      id = R.id.toggle_lock_parameters;
      ConstraintLayout toggleLockParameters = ViewBindings.findChildViewById(rootView, id);
      if (toggleLockParameters == null) {
        break missingId;
      }

      id = R.id.toggle_temperature_unit;
      ConstraintLayout toggleTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (toggleTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.tv_celsius;
      AppCompatTextView tvCelsius = ViewBindings.findChildViewById(rootView, id);
      if (tvCelsius == null) {
        break missingId;
      }

      id = R.id.tv_fahrenheit;
      AppCompatTextView tvFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (tvFahrenheit == null) {
        break missingId;
      }

      id = R.id.tv_model;
      AppCompatTextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_model_title;
      AppCompatTextView tvModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTitle == null) {
        break missingId;
      }

      id = R.id.tv_parameters_lock_title;
      AppCompatTextView tvParametersLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParametersLockTitle == null) {
        break missingId;
      }

      id = R.id.tv_temp_title;
      AppCompatTextView tvTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTitle == null) {
        break missingId;
      }

      id = R.id.tv_tool_id_title;
      AppCompatTextView tvToolIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      AppCompatTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_title;
      AppCompatTextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the cast throws ClassCastException
      // if rootView is of some other type.
      return new SectionToolSettingsHeaderBinding((ConstraintLayout) rootView, clModel,
          clParametersLock, clTempUnit, clTool, clVersion, etToolId, ivLocked, ivUnlocked,
          toggleLockParameters, toggleTemperatureUnit, tvCelsius, tvFahrenheit, tvModel,
          tvModelTitle, tvParametersLockTitle, tvTempTitle, tvToolIdTitle, tvUpdate, tvVersion,
          tvVersionTitle);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message names the
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so code that wants to catch a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
