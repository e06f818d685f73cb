/*
 * Binds the loading spinner layout, giving non-null access to two progress bars and two text views
 * under a ConstraintLayout root. inflate reads R.layout.view_loading_spinner and passes the root
 * to bind. bind looks up progress, progressBar, progressText and tv_loading in that order and
 * builds the binding only if all four are found. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class ViewLoadingSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * progress and progressBar are separate ids and separate fields, and bind requires both to be
   * present.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressText and tvLoading are both text views; each must exist under its own id for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView tvLoading;

  private ViewLoadingSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView progressText, @NonNull AppCompatTextView tvLoading) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps attachToRoot false so that bind gets the layout root; attaching to parent is
    // a separate step below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_loading_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingSpinnerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // With progress present but both progressBar and tv_loading missing, the checks stop at
      // progressBar, and that is the id in the message.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new ViewLoadingSpinnerBinding((ConstraintLayout) rootView, progress, progressBar,
          progressText, tvLoading);
    }
    // getResourceName gives the package:type/entry form of the failed id, which is used as-is in
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
