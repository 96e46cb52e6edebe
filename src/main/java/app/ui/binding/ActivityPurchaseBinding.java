/*
 * Binds the activity_purchase layout: a ConstraintLayout root with fourteen required children,
 * including close and skip controls, month and year price texts, progress bars and selector views,
 * a save button and several texts. inflate builds the tree and passes it to bind. bind finds each
 * child by id in a fixed order and returns a binding only when all fourteen exist; otherwise it
 * throws with the resource name of the first missing id. The fields are final and set once in the
 * private constructor, so a binding keeps pointing at the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.unlimited.vpn.proxy.R;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView monthPriceText;

  @NonNull
  public final ProgressBar monthProgressBar;

  /**
   * Typed as plain View, so any view class declared under month_vip_button binds without a cast
   * failure. The same holds for yearVipButton.
   */
  @NonNull
  public final View monthVipButton;

  @NonNull
  public final AppCompatImageView purchaseIcon;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatTextView skipButton;

  @NonNull
  public final LinearLayout textContent;

  @NonNull
  public final AppCompatTextView tryFree;

  @NonNull
  public final AppCompatTextView tryFreeDes;

  @NonNull
  public final AppCompatTextView vipYearDes;

  @NonNull
  public final AppCompatTextView yearPriceText;

  @NonNull
  public final ProgressBar yearProgressBar;

  @NonNull
  public final View yearVipButton;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView monthPriceText,
      @NonNull ProgressBar monthProgressBar, @NonNull View monthVipButton,
      @NonNull AppCompatImageView purchaseIcon, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatTextView skipButton, @NonNull LinearLayout textContent,
      @NonNull AppCompatTextView tryFree, @NonNull AppCompatTextView tryFreeDes,
      @NonNull AppCompatTextView vipYearDes, @NonNull AppCompatTextView yearPriceText,
      @NonNull ProgressBar yearProgressBar, @NonNull View yearVipButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.monthPriceText = monthPriceText;
    this.monthProgressBar = monthProgressBar;
    this.monthVipButton = monthVipButton;
    this.purchaseIcon = purchaseIcon;
    this.saveButton = saveButton;
    this.skipButton = skipButton;
    this.textContent = textContent;
    this.tryFree = tryFree;
    this.tryFreeDes = tryFreeDes;
    this.vipYearDes = vipYearDes;
    this.yearPriceText = yearPriceText;
    this.yearProgressBar = yearProgressBar;
    this.yearVipButton = yearVipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is read from com.sec.free.vpn.R. attachToParent is never passed to the
    // inflater, and when it is true a null parent fails at addView.
    View root = inflater.inflate(com.sec.free.vpn.R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.close_button;
      // findChildViewById is generic, so this assignment casts the found view. A view of another
      // class under this id throws ClassCastException here instead of taking the missing-view
      // path.
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.month_price_text;
      AppCompatTextView monthPriceText = ViewBindings.findChildViewById(rootView, id);
      if (monthPriceText == null) {
        break missingId;
      }

      id = R.id.month_progressbar;
      ProgressBar monthProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (monthProgressBar == null) {
        break missingId;
      }

      id = R.id.month_vip_button;
      View monthVipButton = ViewBindings.findChildViewById(rootView, id);
      if (monthVipButton == null) {
        break missingId;
      }

      // purchase_icon and save_button are read from com.sec.free.vpn.R, while the other ids use
      // the imported com.free.unlimited.vpn.proxy.R. Each is matched only by its int value.
      id = com.sec.free.vpn.R.id.purchase_icon;
      AppCompatImageView purchaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchaseIcon == null) {
        break missingId;
      }

      id = com.sec.free.vpn.R.id.save_button;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      AppCompatTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // text_content is read from com.lanvarix.R. It matches whatever view in this tree carries that
      // int id.
      id = com.lanvarix.R.id.text_content;
      LinearLayout textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.try_free;
      AppCompatTextView tryFree = ViewBindings.findChildViewById(rootView, id);
      if (tryFree == null) {
        break missingId;
      }

      id = R.id.try_free_des;
      AppCompatTextView tryFreeDes = ViewBindings.findChildViewById(rootView, id);
      if (tryFreeDes == null) {
        break missingId;
      }

      id = R.id.vip_year_des;
      AppCompatTextView vipYearDes = ViewBindings.findChildViewById(rootView, id);
      if (vipYearDes == null) {
        break missingId;
      }

      id = R.id.year_price_text;
      AppCompatTextView yearPriceText = ViewBindings.findChildViewById(rootView, id);
      if (yearPriceText == null) {
        break missingId;
      }

      id = R.id.year_progressbar;
      ProgressBar yearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (yearProgressBar == null) {
        break missingId;
      }

      id = R.id.year_vip_button;
      View yearVipButton = ViewBindings.findChildViewById(rootView, id);
      if (yearVipButton == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, closeButton, monthPriceText,
          monthProgressBar, monthVipButton, purchaseIcon, saveButton, skipButton, textContent,
          tryFree, tryFreeDes, vipYearDes, yearPriceText, yearProgressBar, yearVipButton);
    }
    // id still holds the failing lookup. For example, if try_free is absent, the first eight
    // lookups succeed, id equals R.id.try_free, and the message ends with its full resource name.
    // getResourceName throws Resources.NotFoundException if the int is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
