/*
 * Wraps the feedback screen layout, giving typed access to the app bar, an email icon, a group of
 * four checkable problem entries, a message field, two email-related text views, the mailto row
 * and the toolbar. inflate turns the layout resource into a view tree and hands its root to bind.
 * bind looks the twelve child views up one by one in a fixed order and builds the instance only
 * when all are present; the first missing one ends the search with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.sec.free.vpn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackBinding implements ViewBinding {
  /**
   * The root is the ConstraintLayout itself, kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView emailIcon;

  @NonNull
  public final RelativeLayout problemGroup;

  /**
   * The four problem entries are separate fields, each found by its own id under rootView rather
   * than read from problemGroup's children.
   */
  @NonNull
  public final AppCompatCheckedTextView problemQ1;

  @NonNull
  public final AppCompatCheckedTextView problemQ2;

  @NonNull
  public final AppCompatCheckedTextView problemQ3;

  @NonNull
  public final AppCompatCheckedTextView problemQ4;

  @NonNull
  public final AppCompatEditText problemMessage;

  @NonNull
  public final TextView snapEmail;

  @NonNull
  public final AppCompatEditText userEmail;

  @NonNull
  public final LinearLayout mailto;

  @NonNull
  public final Toolbar toolbar;

  private FeedbackBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView emailIcon, @NonNull RelativeLayout problemGroup,
      @NonNull AppCompatCheckedTextView problemQ1, @NonNull AppCompatCheckedTextView problemQ2,
      @NonNull AppCompatCheckedTextView problemQ3, @NonNull AppCompatCheckedTextView problemQ4,
      @NonNull AppCompatEditText problemMessage, @NonNull TextView snapEmail,
      @NonNull AppCompatEditText userEmail, @NonNull LinearLayout mailto, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.emailIcon = emailIcon;
    this.problemGroup = problemGroup;
    this.problemQ1 = problemQ1;
    this.problemQ2 = problemQ2;
    this.problemQ3 = problemQ3;
    this.problemQ4 = problemQ4;
    this.problemMessage = problemMessage;
    this.snapEmail = snapEmail;
    this.userEmail = userEmail;
    this.mailto = mailto;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, is used only for layout params here; attaching happens below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in the same order as the constructor's parameters, so a layout missing several
    // views reports only the first of them; for example, missing both the message field and the
    // toolbar reports the message field.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.feed_email_icon;
      AppCompatImageView emailIcon =
          ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.feed_problem_group;
      RelativeLayout problemGroup = ViewBindings.findChildViewById(rootView, id);
      if (problemGroup == null) {
        break missingId;
      }

      // From here several ids come from a fully qualified R class instead of the imported one, and
      // the two kinds of reference are mixed through the rest of this method.
      id = com.free.unlimited.vpn.proxy.R.id.feed_problem_group_q1;
      AppCompatCheckedTextView problemQ1 =
          ViewBindings.findChildViewById(rootView, id);
      if (problemQ1 == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.feed_problem_group_q2;
      AppCompatCheckedTextView problemQ2 =
          ViewBindings.findChildViewById(rootView, id);
      if (problemQ2 == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.feed_problem_group_q3;
      AppCompatCheckedTextView problemQ3 =
          ViewBindings.findChildViewById(rootView, id);
      if (problemQ3 == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.feed_problem_group_q4;
      AppCompatCheckedTextView problemQ4 =
          ViewBindings.findChildViewById(rootView, id);
      if (problemQ4 == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.feed_problem_message;
      AppCompatEditText problemMessage =
          ViewBindings.findChildViewById(rootView, id);
      if (problemMessage == null) {
        break missingId;
      }

      id = R.id.feed_snap_email;
      TextView snapEmail = ViewBindings.findChildViewById(rootView, id);
      if (snapEmail == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.feed_user_email;
      AppCompatEditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.mailto;
      LinearLayout mailto = ViewBindings.findChildViewById(rootView, id);
      if (mailto == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeded, so a wrong root
      // type shows up as a ClassCastException rather than a missing-view message.
      return new FeedbackBinding((ConstraintLayout) rootView, appBar, emailIcon, problemGroup,
          problemQ1, problemQ2, problemQ3, problemQ4, problemMessage, snapEmail, userEmail, mailto,
          toolbar);
    }
    // Runs only after a break; id then holds the last id tried, which getResourceName turns into
    // its full resource name, throwing Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
