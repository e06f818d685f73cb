/*
 * Binds the section_tool_counters_no_tool layout, exposing its ConstraintLayout root together with
 * a no-tool text view and a title text view. inflate builds the tree and passes it to bind. bind
 * finds both children or throws a NullPointerException naming the first missing id.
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

public final class SectionToolCountersNoToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNoTool;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SectionToolCountersNoToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvNoTool, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvNoTool = tvNoTool;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionToolCountersNoToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the caller receives a detached root without parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionToolCountersNoToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the section root. The optional parent is
    // used for layout params and is then attached by hand, which makes a non-null parent a
    // requirement when attachToParent is true.
    View root = inflater.inflate(R.layout.section_tool_counters_no_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionToolCountersNoToolBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // If tv_no_tool is missing, the block exits at once with id set to tv_no_tool. tv_title is
    // checked only after tv_no_tool has been found.
    missingId: {
      id = R.id.tv_no_tool;
      AppCompatTextView tvNoTool = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTool == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other type throws ClassCastException
      // even when both children are present.
      return new SectionToolCountersNoToolBinding((ConstraintLayout) rootView, tvNoTool, tvTitle);
    }
    // Looks up the package:id/entry name of whichever id caused the break, so it can be shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
