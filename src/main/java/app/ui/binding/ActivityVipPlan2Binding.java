/*
 * Binds the activity_vip_plan2 layout to eighteen typed fields: an app bar with toolbar, four
 * numbered text views, a Barrier and a Guideline, a card FrameLayout, an expiry ProgressBar, a
 * text LinearLayout, and the plan's icon, title, description, time and renewal texts. inflate
 * creates the layout unattached and passes its root to bind. bind runs the lookups in a fixed
 * order and then either builds the instance or throws for the first absent ID. All fields are
 * public and final, so callers read them directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sec.free.vpn.R;

public final class ActivityVipPlan2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Read from the ID appCompatTextView; textView2 to textView4 come from appCompatTextView2 to
   * appCompatTextView4 in the same way.
   */
  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  /**
   * Read from the ID barrier2. Barrier and Guideline are ConstraintLayout helper views, and bind
   * still requires both to be present.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Read from the ID card, not from an ID matching the field name.
   */
  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final ProgressBar expiresProgressBar;

  /**
   * Read from the ID guideline2.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView purchaseIcon;

  @NonNull
  public final AppCompatTextView renewDayDes;

  @NonNull
  public final AppCompatTextView renewDayTitle;

  @NonNull
  public final LinearLayout textContent;

  @NonNull
  public final AppCompatTextView timeDetail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView vipPlanDes;

  /**
   * Found among the root's descendants, so this is a nested ConstraintLayout and never the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout vipPlanParent;

  @NonNull
  public final AppCompatTextView vipPlanTitle;

  /**
   * Private, so the only way in is bind, which passes nineteen views that have all passed their
   * null checks.
   */
  private ActivityVipPlan2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4, @NonNull Barrier barrier,
      @NonNull FrameLayout cardContainer, @NonNull ProgressBar expiresProgressBar,
      @NonNull Guideline guideline, @NonNull AppCompatImageView purchaseIcon,
      @NonNull AppCompatTextView renewDayDes, @NonNull AppCompatTextView renewDayTitle,
      @NonNull LinearLayout textContent, @NonNull AppCompatTextView timeDetail,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView vipPlanDes,
      @NonNull ConstraintLayout vipPlanParent, @NonNull AppCompatTextView vipPlanTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.barrier = barrier;
    this.cardContainer = cardContainer;
    this.expiresProgressBar = expiresProgressBar;
    this.guideline = guideline;
    this.purchaseIcon = purchaseIcon;
    this.renewDayDes = renewDayDes;
    this.renewDayTitle = renewDayTitle;
    this.textContent = textContent;
    this.timeDetail = timeDetail;
    this.toolbar = toolbar;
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
  public static ActivityVipPlan2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPlan2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the result this layout's root rather than parent;
    // manual attaching follows, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_plan2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPlan2Binding bind(@NonNull View rootView) {
    // id keeps the first missing view's ID for the error message.
    int id;
    // Nineteen steps follow the same pattern: store the ID, look it up, break on null. The break
    // leaves id at the failed lookup, so with both card and toolbar absent, the message names
    // card, since it is checked first.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The field names here do not match the layout IDs, and the error message reports the ID; a
      // failure naming appCompatTextView refers to the textView1 field.
      id = R.id.appCompatTextView;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      // Barrier and Guideline go through the same generic lookup as ordinary views, so a view of
      // another type under these IDs fails with ClassCastException at assignment.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.card;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.expires_progressbar;
      ProgressBar expiresProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (expiresProgressBar == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.purchase_icon;
      AppCompatImageView purchaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchaseIcon == null) {
        break missingId;
      }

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

      // text_content comes from com.lanvarix.R rather than the imported R class, and that ID must
      // still be present in this layout.
      id = com.lanvarix.R.id.text_content;
      // A miss on this ID is reported through the same getResourceName path below.
      LinearLayout textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.time_detail;
      AppCompatTextView timeDetail = ViewBindings.findChildViewById(rootView, id);
      if (timeDetail == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // The root is cast only after all lookups succeed, so any missing child is reported before a
      // non-ConstraintLayout root raises ClassCastException.
      return new ActivityVipPlan2Binding((ConstraintLayout) rootView, appBar, textView1, textView2,
          textView3, textView4, barrier, cardContainer, expiresProgressBar, guideline, purchaseIcon,
          renewDayDes, renewDayTitle, textContent, timeDetail, toolbar, vipPlanDes, vipPlanParent,
          vipPlanTitle);
    }
    // getResourceName turns the failed int ID into package:type/entry text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
