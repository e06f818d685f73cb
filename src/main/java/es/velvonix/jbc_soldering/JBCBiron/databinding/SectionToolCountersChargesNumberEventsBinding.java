/*
 * Binds the section_tool_counters_charges_number_events layout, giving callers its
 * ConstraintLayout root, a title text view and a text view for the number of events. inflate
 * creates the tree and delegates to bind. bind looks up both children by id and throws a
 * NullPointerException with the name of the first id it cannot find.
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

public final class SectionToolCountersChargesNumberEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNumberEvents;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SectionToolCountersChargesNumberEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvNumberEvents, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvNumberEvents = tvNumberEvents;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionToolCountersChargesNumberEventsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionToolCountersChargesNumberEventsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to derive layout params. Attaching is done
    // explicitly below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.section_tool_counters_charges_number_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionToolCountersChargesNumberEventsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // tv_number_events is resolved first and tv_title second. A missing tv_number_events therefore
    // ends the block before tv_title is looked up, and the message names only tv_number_events.
    missingId: {
      id = R.id.tv_number_events;
      AppCompatTextView tvNumberEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberEvents == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both fields are guaranteed non-null here. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new SectionToolCountersChargesNumberEventsBinding((ConstraintLayout) rootView,
          tvNumberEvents, tvTitle);
    }
    // The resource name, in package:id/entry form, replaces the bare integer id in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
