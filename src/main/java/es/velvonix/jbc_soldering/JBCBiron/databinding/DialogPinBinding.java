/*
 * Binds the PIN dialog's layout to typed fields. inflate creates R.layout.dialog_pin, and bind
 * looks up the button, the four digit fields and the error text in that order, failing on the
 * first one that is missing. The digit fields are BackAwareEditText instances held as separate
 * fields rather than a list, so code that moves between them addresses privatePinNumber1 to
 * privatePinNumber4 by name. A returned binding has every view non-null; bind never returns a
 * partial one.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.textInput.BackAwareEditText;

/**
 * Binds R.layout.dialog_pin: the four PIN digits, the send button and the error text.
 */
public final class DialogPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn;

  /**
   * Each digit field maps to the id with the same number, private_pin_number_1 to
   * private_pin_number_4.
   */
  @NonNull
  public final BackAwareEditText privatePinNumber1;

  @NonNull
  public final BackAwareEditText privatePinNumber2;

  @NonNull
  public final BackAwareEditText privatePinNumber3;

  @NonNull
  public final BackAwareEditText privatePinNumber4;

  @NonNull
  public final AppCompatTextView tvError;

  private DialogPinBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btn,
      @NonNull BackAwareEditText privatePinNumber1, @NonNull BackAwareEditText privatePinNumber2,
      @NonNull BackAwareEditText privatePinNumber3, @NonNull BackAwareEditText privatePinNumber4,
      @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.btn = btn;
    this.privatePinNumber1 = privatePinNumber1;
    this.privatePinNumber2 = privatePinNumber2;
    this.privatePinNumber3 = privatePinNumber3;
    this.privatePinNumber4 = privatePinNumber4;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; adding to parent happens below, and only
    // when asked.
    View root = inflater.inflate(R.layout.dialog_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out here, leaving id set to the view that was missing.
    missingId: {
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.private_pin_number_1;
      // findChildViewById returns its result typed as the declared variable. A view with this id
      // but another class therefore fails with ClassCastException, not with the missing-view
      // error.
      BackAwareEditText privatePinNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (privatePinNumber1 == null) {
        break missingId;
      }

      id = R.id.private_pin_number_2;
      BackAwareEditText privatePinNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (privatePinNumber2 == null) {
        break missingId;
      }

      id = R.id.private_pin_number_3;
      BackAwareEditText privatePinNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (privatePinNumber3 == null) {
        break missingId;
      }

      id = R.id.private_pin_number_4;
      BackAwareEditText privatePinNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (privatePinNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast throws if the layout's root is not a
      // ConstraintLayout.
      return new DialogPinBinding((ConstraintLayout) rootView, btn, privatePinNumber1,
          privatePinNumber2, privatePinNumber3, privatePinNumber4, tvError);
    }
    // Turns the id into its package:id/name form, for example one ending in :id/tv_error, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
