/*
 * Binds the section_tool_counters_sleep layout, giving typed access to its ConstraintLayout root,
 * a sleep text view and a title text view. inflate constructs the tree and delegates to bind. bind
 * checks each child by id in turn and throws a NullPointerException naming the first one it cannot
 * find.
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

public final class SectionToolCountersSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSleep;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SectionToolCountersSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSleep, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvSleep = tvSleep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionToolCountersSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached and without layout params taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionToolCountersSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params at this point. The addView below performs the
    // attach, so attachToParent set to true must come with a non-null parent.
    View root = inflater.inflate(R.layout.section_tool_counters_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionToolCountersSleepBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // tv_sleep is checked before tv_title. For example, if only tv_title is present, the break
    // happens at tv_sleep and the message names tv_sleep.
    missingId: {
      id = R.id.tv_sleep;
      AppCompatTextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children exist by this point. The root still has to be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new SectionToolCountersSleepBinding((ConstraintLayout) rootView, tvSleep, tvTitle);
    }
    // Converts the failing id into its package:id/entry resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
