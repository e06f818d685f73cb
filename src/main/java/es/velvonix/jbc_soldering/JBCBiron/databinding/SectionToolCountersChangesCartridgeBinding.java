/*
 * Binds the section_tool_counters_changes_cartridge layout, giving typed access to its
 * ConstraintLayout root, a title text view and a cartridge text view. inflate creates the view
 * tree and passes it to bind. bind finds both children by id or throws a NullPointerException that
 * names the first one missing.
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

public final class SectionToolCountersChangesCartridgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCartridge;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SectionToolCountersChangesCartridgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCartridge, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvCartridge = tvCartridge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionToolCountersChangesCartridgeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionToolCountersChangesCartridgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through the addView call
    // that follows, so a true attachToParent with a null parent is not supported.
    View root = inflater.inflate(R.layout.section_tool_counters_changes_cartridge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionToolCountersChangesCartridgeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // tv_cartridge is checked before tv_title. If both are missing, the message names
    // tv_cartridge, because the block stops at the first null.
    missingId: {
      id = R.id.tv_cartridge;
      AppCompatTextView tvCartridge = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast fails with ClassCastException if the
      // given root is not a ConstraintLayout.
      return new SectionToolCountersChangesCartridgeBinding((ConstraintLayout) rootView, tvCartridge,
          tvTitle);
    }
    // Converts the numeric id into its package:id/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
