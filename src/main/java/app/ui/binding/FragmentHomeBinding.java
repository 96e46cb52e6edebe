/*
 * Holds the inflated fragment_home tree with typed fields for nine child views: the arc progress
 * view and its parent, the circle title texts, the oval images, the tip text, the buttons row and
 * the toolbar. inflate creates the tree and delegates to bind, which fetches each child by id in
 * field order and builds the holder only once all nine are found. Any absent child aborts binding
 * with a NullPointerException naming that child's resource, and the root must be a
 * CoordinatorLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.unlimited.vpn.proxy.R;
import com.sec.free.vpn.ui.ArcProgessView;
import com.sec.free.vpn.ui.ArcProgessViewParent;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ArcProgessView arcView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final AppCompatTextView circleSubTitle;

  @NonNull
  public final AppCompatTextView circleTitle;

  @NonNull
  public final ArcProgessViewParent homeParent;

  @NonNull
  public final AppCompatImageView oval;

  @NonNull
  public final AppCompatImageView ovalBg;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ArcProgessView arcView,
      @NonNull LinearLayout buttons, @NonNull AppCompatTextView circleSubTitle,
      @NonNull AppCompatTextView circleTitle, @NonNull ArcProgessViewParent homeParent,
      @NonNull AppCompatImageView oval, @NonNull AppCompatImageView ovalBg,
      @NonNull AppCompatTextView tipText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.arcView = arcView;
    this.buttons = buttons;
    this.circleSubTitle = circleSubTitle;
    this.circleTitle = circleTitle;
    this.homeParent = homeParent;
    this.oval = oval;
    this.ovalBg = ovalBg;
    this.tipText = tipText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, which bind then
    // casts; attaching happens separately when asked.
    View root = inflater.inflate(com.sec.free.vpn.R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order and stop at the first null, so if several children are missing,
    // only the earliest in this sequence, starting at arc_view, is reported.
    missingId: {
      id = R.id.arc_view;
      ArcProgessView arcView = ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      // This id, like oval_bg below, is read from com.sec.free.vpn.R rather than the imported R
      // class used by the other seven lookups.
      id = com.sec.free.vpn.R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.circle_sub_title;
      AppCompatTextView circleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleSubTitle == null) {
        break missingId;
      }

      id = R.id.circle_title;
      AppCompatTextView circleTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleTitle == null) {
        break missingId;
      }

      id = R.id.home_parent;
      ArcProgessViewParent homeParent = ViewBindings.findChildViewById(rootView, id);
      if (homeParent == null) {
        break missingId;
      }

      id = R.id.oval;
      AppCompatImageView oval = ViewBindings.findChildViewById(rootView, id);
      if (oval == null) {
        break missingId;
      }

      id = com.sec.free.vpn.R.id.oval_bg;
      AppCompatImageView ovalBg = ViewBindings.findChildViewById(rootView, id);
      if (ovalBg == null) {
        break missingId;
      }

      id = R.id.tip_text;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views; the cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, arcView, buttons, circleSubTitle,
          circleTitle, homeParent, oval, ovalBg, tipText, toolbar);
    }
    // id still holds the value set just before the failing lookup, so getResourceName reports that
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
