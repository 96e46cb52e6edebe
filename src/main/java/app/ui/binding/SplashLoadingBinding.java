/*
 * Wraps the fragment_splash_loading layout: a SpinKitView, a logo and a title under a
 * ConstraintLayout root. inflate builds the tree and bind finds the three views, throwing with the
 * id of the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sec.free.vpn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under the id loading, not under an id matching the field name.
   */
  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView puchaseTitle;

  private SplashLoadingBinding(@NonNull ConstraintLayout root, @NonNull SpinKitView loadingView,
      @NonNull AppCompatImageView logo, @NonNull AppCompatTextView puchaseTitle) {
    this.root = root;
    this.loadingView = loadingView;
    this.logo = logo;
    this.puchaseTitle = puchaseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the branch below does the attaching and needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_splash_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The order is loading, logo, puchase_title; if both the logo and the title are missing, the
    // exception names only the logo.
    missingId: {
      id = R.id.loading;
      SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.puchase_title;
      AppCompatTextView puchaseTitle =
          ViewBindings.findChildViewById(rootView, id);
      if (puchaseTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the layout is not a
      // ConstraintLayout.
      return new SplashLoadingBinding((ConstraintLayout) rootView, loadingView, logo,
          puchaseTitle);
    }
    // id still holds the failed lookup's id when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
