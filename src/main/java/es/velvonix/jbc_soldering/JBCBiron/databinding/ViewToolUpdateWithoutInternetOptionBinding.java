/*
 * Maps one update-option layout to its four text views. inflate creates
 * R.layout.view_tool_update_without_internet_option, optionally attaching it to a parent. bind
 * finds tv_centered, tv_desc, tv_subtitle and tv_title in that order before building the holder.
 * Callers can therefore bind a copy already in a tree, or create a new one and attach it.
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

import es.velvonix.jbc_soldering.JBCBiron.R;

/**
 * Binds R.layout.view_tool_update_without_internet_option: title, subtitle, centered title and
 * description of one update option.
 */
public final class ViewToolUpdateWithoutInternetOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separate from tvTitle; the layout holds both, and bind requires each of them.
   */
  @NonNull
  public final AppCompatTextView tvCentered;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewToolUpdateWithoutInternetOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCentered, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvCentered = tvCentered;
    this.tvDesc = tvDesc;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolUpdateWithoutInternetOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the finished root is added to parent; with false, it is left for the
   * caller, with layout params already fitted to parent.
   */
  @NonNull
  public static ViewToolUpdateWithoutInternetOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tool_update_without_internet_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolUpdateWithoutInternetOptionBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits here with id naming that view. If only tv_subtitle is absent, it
    // is reported even though tv_title is checked after it.
    missingId: {
      id = R.id.tv_centered;
      AppCompatTextView tvCentered = ViewBindings.findChildViewById(rootView, id);
      if (tvCentered == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root only after all four lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException.
      return new ViewToolUpdateWithoutInternetOptionBinding((ConstraintLayout) rootView,
          tvCentered, tvDesc, tvSubtitle, tvTitle);
    }
    // Builds the error text from the full package:id/name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
