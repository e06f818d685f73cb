/*
 * Gives typed references to the fragment_tool_work layout: a header section, wrapped in its own
 * binding, and a CombinedChart from the MPAndroidChart library. inflate inflates the layout and
 * delegates to bind, which looks up both children in order and throws, naming the id, if either is
 * missing.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class FragmentToolWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SectionToolWorkHeaderBinding includeHeader;

  /**
   * Chart view from MPAndroidChart, held directly so callers can give it data and style it without
   * another lookup.
   */
  @NonNull
  public final CombinedChart temperatureLineChart;

  private FragmentToolWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionToolWorkHeaderBinding includeHeader,
      @NonNull CombinedChart temperatureLineChart) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.temperatureLineChart = temperatureLineChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root, which bind needs. The optional attach
    // happens by hand on the next lines, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tool_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolWorkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Binding the header here resolves its inner views; a missing one throws from that nested
      // bind before the chart is checked.
      SectionToolWorkHeaderBinding binding_includeHeader = SectionToolWorkHeaderBinding.bind(includeHeader);

      id = R.id.temperature_line_chart;
      // The generic lookup is cast to CombinedChart on assignment, so a view of another class
      // under this id throws ClassCastException.
      CombinedChart temperatureLineChart = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLineChart == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentToolWorkBinding((ConstraintLayout) rootView, binding_includeHeader,
          temperatureLineChart);
    }
    // Reached only after a break, with id naming whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
