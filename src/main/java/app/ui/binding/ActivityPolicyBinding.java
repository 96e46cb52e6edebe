/*
 * Holds typed references to the views of the activity_policy layout: a RelativeLayout root, a
 * FrameLayout container, a WebView and a Toolbar. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required child by id and either returns a binding holding
 * all of them or throws, naming the first id it could not find. getRoot hands back the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sec.free.vpn.R;

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final WebView policyWebview;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull WebView policyWebview,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.policyWebview = policyWebview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build layout params for the root. Attaching is
    // never delegated to the inflater; it is done by hand below, so when attachToParent is true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the lookup that failed.
    // Lookups stop at the first missing view.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // These two ids come from com.free.unlimited.vpn.proxy.R, while the layout and container id
      // come from com.sec.free.vpn.R. Each is matched only by its int value against this tree.
      id = com.free.unlimited.vpn.proxy.R.id.policy_webview;
      WebView policyWebview = ViewBindings.findChildViewById(rootView, id);
      if (policyWebview == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ActivityPolicyBinding((RelativeLayout) rootView, fragmentContainer, policyWebview,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
