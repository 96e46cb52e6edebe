/*
 * Gives typed access to the activity_splash_native_ad_no_wait layout: a ConstraintLayout root with
 * one required FrameLayout, ad_container. inflate builds the view tree unattached, optionally adds
 * it to parent, and passes the root to bind. bind finds the container or throws a
 * NullPointerException carrying the ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.unlimited.vpn.proxy.R;

public final class ActivitySplashNativeAdNoWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  private ActivitySplashNativeAdNoWaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashNativeAdNoWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashNativeAdNoWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not parent; manual
    // attaching follows, and a null parent there throws.
    View root = inflater.inflate(com.sec.free.vpn.R.layout.activity_splash_native_ad_no_wait, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashNativeAdNoWaitBinding bind(@NonNull View rootView) {
    // id keeps the first missing view's ID for the error message.
    int id;
    missingId: {
      id = R.id.ad_container;
      // Only descendants of rootView are searched, so the container must sit inside the root, not
      // be the root.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new ActivitySplashNativeAdNoWaitBinding((ConstraintLayout) rootView, adContainer);
    }
    // Reached only when the lookup above broke out; id still holds R.id.ad_container at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
