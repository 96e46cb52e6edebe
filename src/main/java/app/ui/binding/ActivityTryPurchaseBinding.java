/*
 * Binds the activity_try_purchase layout, a ConstraintLayout holding six required children: a
 * close image, a continue button, a month price text, a title text, an icon and a skip text.
 * inflate creates the layout unattached and passes its root to bind. bind looks the children up in
 * a fixed order and either constructs the binding or throws a NullPointerException that names the
 * first absent ID. The fields are public and final, so callers read them directly once bind has
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.unlimited.vpn.proxy.R;

public final class ActivityTryPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatTextView priceMonth;

  @NonNull
  public final AppCompatTextView purchaseTitle;

  @NonNull
  public final AppCompatImageView purchaseIcon;

  @NonNull
  public final AppCompatTextView skipButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityTryPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatButton continueButton,
      @NonNull AppCompatTextView priceMonth, @NonNull AppCompatTextView purchaseTitle,
      @NonNull AppCompatImageView purchaseIcon, @NonNull AppCompatTextView skipButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.priceMonth = priceMonth;
    this.purchaseTitle = purchaseTitle;
    this.purchaseIcon = purchaseIcon;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTryPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTryPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root, which bind expects;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(com.sec.free.vpn.R.layout.activity_try_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTryPurchaseBinding bind(@NonNull View rootView) {
    // id keeps the first missing view's ID for the error message.
    int id;
    // Each step first stores the ID and then looks it up, so on a miss id names exactly that view;
    // with both price_month and skip_button absent, the message names price_month.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.price_month;
      AppCompatTextView priceMonth = ViewBindings.findChildViewById(rootView, id);
      if (priceMonth == null) {
        break missingId;
      }

      // The layout ID here is puchase_title, which differs from the field name purchaseTitle; the
      // error message reports the ID, so search the layout for that spelling.
      id = com.sec.free.vpn.R.id.puchase_title;
      AppCompatTextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = com.sec.free.vpn.R.id.purchase_icon;
      AppCompatImageView purchaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchaseIcon == null) {
        break missingId;
      }

      // skipButton is an AppCompatTextView, not a button widget. The declared type must match the layout's
      // view type, or it throws ClassCastException.
      id = R.id.skip_button;
      AppCompatTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type raises ClassCastException.
      return new ActivityTryPurchaseBinding((ConstraintLayout) rootView, closeButton,
          continueButton, priceMonth, purchaseTitle, purchaseIcon, skipButton);
    }
    // getResourceName converts the failed int ID into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
