/*
 * Binds the activity_vip_plan layout, a ConstraintLayout with seven required children: a purchase
 * icon, plan title and description texts, renewal title and description texts, a LinearLayout
 * holding text content, and a nested ConstraintLayout. inflate creates the layout unattached and
 * passes its root to bind. bind looks the children up in a fixed order and then either builds the
 * binding or throws a NullPointerException naming the first absent ID. Callers read the public
 * final fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sec.free.vpn.R;

public final class ActivityVipPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView purchaseIcon;

  @NonNull
  public final AppCompatTextView renewDayDes;

  @NonNull
  public final AppCompatTextView renewDayTitle;

  /**
   * A LinearLayout, so the matching view in the layout must be a LinearLayout or a subclass, or
   * the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout textContent;

  @NonNull
  public final AppCompatTextView vipPlanDes;

  /**
   * Located among the root's descendants, so it is a separate nested ConstraintLayout and not
   * rootView.
   */
  @NonNull
  public final ConstraintLayout vipPlanParent;

  @NonNull
  public final AppCompatTextView vipPlanTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityVipPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView purchaseIcon, @NonNull AppCompatTextView renewDayDes,
      @NonNull AppCompatTextView renewDayTitle, @NonNull LinearLayout textContent,
      @NonNull AppCompatTextView vipPlanDes, @NonNull ConstraintLayout vipPlanParent,
      @NonNull AppCompatTextView vipPlanTitle) {
    this.rootView = rootView;
    this.purchaseIcon = purchaseIcon;
    this.renewDayDes = renewDayDes;
    this.renewDayTitle = renewDayTitle;
    this.textContent = textContent;
    this.vipPlanDes = vipPlanDes;
    this.vipPlanParent = vipPlanParent;
    this.vipPlanTitle = vipPlanTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root that bind needs instead of parent; if
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_vip_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPlanBinding bind(@NonNull View rootView) {
    // id keeps the first missing view's ID for the error message.
    int id;
    // Each step assigns id before its lookup, so the catch-all message below names whichever view
    // failed first; with vip_plan_des and vip_plan_title both missing, it names vip_plan_des.
    missingId: {
      id = R.id.purchase_icon;
      AppCompatImageView purchaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchaseIcon == null) {
        break missingId;
      }

      // renew_day_des and vip_plan_des are read from a different R class than the other IDs in
      // this method.
      id = com.free.unlimited.vpn.proxy.R.id.renew_day_des;
      AppCompatTextView renewDayDes = ViewBindings.findChildViewById(rootView, id);
      if (renewDayDes == null) {
        break missingId;
      }

      id = R.id.renew_day_title;
      AppCompatTextView renewDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (renewDayTitle == null) {
        break missingId;
      }

      // text_content comes from com.lanvarix.R rather than the imported R class.
      id = com.lanvarix.R.id.text_content;
      LinearLayout textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.vip_plan_des;
      AppCompatTextView vipPlanDes = ViewBindings.findChildViewById(rootView, id);
      if (vipPlanDes == null) {
        break missingId;
      }

      id = R.id.vip_plan_parent;
      ConstraintLayout vipPlanParent = ViewBindings.findChildViewById(rootView, id);
      if (vipPlanParent == null) {
        break missingId;
      }

      id = R.id.vip_plan_title;
      AppCompatTextView vipPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipPlanTitle == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a missing child is reported before a wrong
      // root type raises ClassCastException.
      return new ActivityVipPlanBinding((ConstraintLayout) rootView, purchaseIcon, renewDayDes,
          renewDayTitle, textContent, vipPlanDes, vipPlanParent, vipPlanTitle);
    }
    // getResourceName converts the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
