/*
 * Binds the tool layout: a LinearLayout, three option texts (counter, settings, work) and a
 * ViewPager2, all under a ConstraintLayout root. inflate builds the hierarchy and forwards it to
 * bind. bind resolves the five children by id in a fixed order and passes them to the private
 * constructor, or throws naming the first id it cannot find.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class ViewToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the found view to a LinearLayout variable, so the view under cl_buttons must be a
   * LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout clButtons;

  @NonNull
  public final AppCompatTextView optionCounter;

  @NonNull
  public final AppCompatTextView optionSettings;

  @NonNull
  public final AppCompatTextView optionWork;

  @NonNull
  public final ViewPager2 vpTool;

  private ViewToolBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clButtons,
      @NonNull AppCompatTextView optionCounter, @NonNull AppCompatTextView optionSettings,
      @NonNull AppCompatTextView optionWork, @NonNull ViewPager2 vpTool) {
    this.rootView = rootView;
    this.clButtons = clButtons;
    this.optionCounter = optionCounter;
    this.optionSettings = optionSettings;
    this.optionWork = optionWork;
    this.vpTool = vpTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned. parent still shapes its
    // layout params, and attachToParent true is honoured by the addView call, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.view_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits early at the first null lookup with id still set to that child. For example,
    // a missing vp_tool is reported only after the four earlier children were found.
    missingId: {
      id = R.id.cl_buttons;
      LinearLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.option_counter;
      AppCompatTextView optionCounter = ViewBindings.findChildViewById(rootView, id);
      if (optionCounter == null) {
        break missingId;
      }

      id = R.id.option_settings;
      AppCompatTextView optionSettings = ViewBindings.findChildViewById(rootView, id);
      if (optionSettings == null) {
        break missingId;
      }

      id = R.id.option_work;
      AppCompatTextView optionWork = ViewBindings.findChildViewById(rootView, id);
      if (optionWork == null) {
        break missingId;
      }

      id = R.id.vp_tool;
      ViewPager2 vpTool = ViewBindings.findChildViewById(rootView, id);
      if (vpTool == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout is detected only when
      // every child exists.
      return new ViewToolBinding((ConstraintLayout) rootView, clButtons, optionCounter,
          optionSettings, optionWork, vpTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
