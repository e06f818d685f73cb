/*
 * Gives typed references to the fragment_tool_counters layout: a Barrier, six included sections
 * each wrapped in its own binding class, and two title text views. inflate inflates the layout and
 * hands the root to bind, and bind works just as well on a root that is already inflated. bind
 * resolves the nine children one by one in a fixed order. It stops at the first id it cannot find
 * and throws an exception carrying that id's resource name, so a partial instance never exists.
 * After construction the fields never change, and getRoot returns the ConstraintLayout the host
 * displays.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class FragmentToolCountersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper view. It is found by id like any other child and must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final Barrier barrierTimeIn;

  @NonNull
  public final SectionToolCountersChangesCartridgeBinding includeCartridge;

  @NonNull
  public final SectionToolCountersChargeTimeInBinding includeChargeToolIn;

  @NonNull
  public final SectionToolCountersChargesNumberEventsBinding includeChargesNumberEvents;

  @NonNull
  public final SectionToolCountersNoToolBinding includeNoTool;

  @NonNull
  public final SectionToolCountersSleepBinding includeSleep;

  @NonNull
  public final SectionToolCountersWorkBinding includeWork;

  @NonNull
  public final AppCompatTextView tvNumberEventsTitle;

  @NonNull
  public final AppCompatTextView tvTimeInTitle;

  /**
   * Private, so instances come only from bind after all nine lookups succeed.
   */
  private FragmentToolCountersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTimeIn,
      @NonNull SectionToolCountersChangesCartridgeBinding includeCartridge,
      @NonNull SectionToolCountersChargeTimeInBinding includeChargeToolIn,
      @NonNull SectionToolCountersChargesNumberEventsBinding includeChargesNumberEvents,
      @NonNull SectionToolCountersNoToolBinding includeNoTool,
      @NonNull SectionToolCountersSleepBinding includeSleep,
      @NonNull SectionToolCountersWorkBinding includeWork,
      @NonNull AppCompatTextView tvNumberEventsTitle, @NonNull AppCompatTextView tvTimeInTitle) {
    this.rootView = rootView;
    this.barrierTimeIn = barrierTimeIn;
    this.includeCartridge = includeCartridge;
    this.includeChargeToolIn = includeChargeToolIn;
    this.includeChargesNumberEvents = includeChargesNumberEvents;
    this.includeNoTool = includeNoTool;
    this.includeSleep = includeSleep;
    this.includeWork = includeWork;
    this.tvNumberEventsTitle = tvNumberEventsTitle;
    this.tvTimeInTitle = tvTimeInTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolCountersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolCountersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that the returned view is the layout root, which bind searches.
    // Attaching is done by hand right after.
    View root = inflater.inflate(R.layout.fragment_tool_counters, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would fail here, so callers must supply a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolCountersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first null wins. If both include_sleep and
      // tv_time_in_title were missing, the exception would name include_sleep, because it comes
      // first.
      id = R.id.barrier_time_in;
      // The generic lookup is cast to Barrier on assignment, so a different view class under this
      // id throws ClassCastException.
      Barrier barrierTimeIn = ViewBindings.findChildViewById(rootView, id);
      if (barrierTimeIn == null) {
        break missingId;
      }

      id = R.id.include_cartridge;
      View includeCartridge = ViewBindings.findChildViewById(rootView, id);
      if (includeCartridge == null) {
        break missingId;
      }
      // Binding the section resolves its inner views now; a missing inner view throws from that
      // nested bind before the later ids here are checked.
      SectionToolCountersChangesCartridgeBinding binding_includeCartridge = SectionToolCountersChangesCartridgeBinding.bind(includeCartridge);

      id = R.id.include_charge_tool_in;
      View includeChargeToolIn = ViewBindings.findChildViewById(rootView, id);
      if (includeChargeToolIn == null) {
        break missingId;
      }
      SectionToolCountersChargeTimeInBinding binding_includeChargeToolIn = SectionToolCountersChargeTimeInBinding.bind(includeChargeToolIn);

      id = R.id.include_charges_number_events;
      View includeChargesNumberEvents = ViewBindings.findChildViewById(rootView, id);
      if (includeChargesNumberEvents == null) {
        break missingId;
      }
      SectionToolCountersChargesNumberEventsBinding binding_includeChargesNumberEvents = SectionToolCountersChargesNumberEventsBinding.bind(includeChargesNumberEvents);

      id = R.id.include_no_tool;
      View includeNoTool = ViewBindings.findChildViewById(rootView, id);
      if (includeNoTool == null) {
        break missingId;
      }
      SectionToolCountersNoToolBinding binding_includeNoTool = SectionToolCountersNoToolBinding.bind(includeNoTool);

      id = R.id.include_sleep;
      View includeSleep = ViewBindings.findChildViewById(rootView, id);
      if (includeSleep == null) {
        break missingId;
      }
      SectionToolCountersSleepBinding binding_includeSleep = SectionToolCountersSleepBinding.bind(includeSleep);

      id = R.id.include_work;
      View includeWork = ViewBindings.findChildViewById(rootView, id);
      if (includeWork == null) {
        break missingId;
      }
      SectionToolCountersWorkBinding binding_includeWork = SectionToolCountersWorkBinding.bind(includeWork);

      // The two title views are plain AppCompatTextView children and get no nested binding.
      id = R.id.tv_number_events_title;
      AppCompatTextView tvNumberEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberEventsTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_in_title;
      AppCompatTextView tvTimeInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element has to be one.
      return new FragmentToolCountersBinding((ConstraintLayout) rootView, barrierTimeIn,
          binding_includeCartridge, binding_includeChargeToolIn, binding_includeChargesNumberEvents,
          binding_includeNoTool, binding_includeSleep, binding_includeWork, tvNumberEventsTitle,
          tvTimeInTitle);
    }
    // Reached only after a break. getResourceName converts the numeric id into its readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
