/*
 * Wraps the fragment_splash_agree layout: a container frame, a debug tip text, a logo, a privacy
 * policy text, a title and a start button. inflate builds the layout and bind finds the six views
 * in field order, creating the instance only when every one is found and otherwise throwing with
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sec.free.vpn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashAgreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView debugTip;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView privacyPolicy;

  @NonNull
  public final AppCompatTextView puchaseTitle;

  /**
   * The button is found like the other views; this class attaches no listener to it.
   */
  @NonNull
  public final AppCompatButton startButton;

  private SplashAgreeBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container,
      @NonNull AppCompatTextView debugTip, @NonNull AppCompatImageView logo,
      @NonNull AppCompatTextView privacyPolicy, @NonNull AppCompatTextView puchaseTitle,
      @NonNull AppCompatButton startButton) {
    this.root = root;
    this.container = container;
    this.debugTip = debugTip;
    this.logo = logo;
    this.privacyPolicy = privacyPolicy;
    this.puchaseTitle = puchaseTitle;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView branch below is the only
    // place the root joins parent, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_splash_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashAgreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Ids come from both the imported R class and a fully qualified one, alternating view by view;
    // a missing view reports whichever id was set last, so a missing logo after container and
    // debug_tip were found reports logo.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.debug_tip;
      AppCompatTextView debugTip = ViewBindings.findChildViewById(rootView, id);
      if (debugTip == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.privacy_policy;
      AppCompatTextView privacyPolicy =
          ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.puchase_title;
      AppCompatTextView puchaseTitle =
          ViewBindings.findChildViewById(rootView, id);
      if (puchaseTitle == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.start_button;
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so every field of the new instance is
      // set.
      return new SplashAgreeBinding((ConstraintLayout) rootView, container, debugTip, logo,
          privacyPolicy, puchaseTitle, startButton);
    }
    // The id is resolved to a name only on failure, so a successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
