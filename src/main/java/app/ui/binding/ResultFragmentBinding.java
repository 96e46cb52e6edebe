/*
 * Binds the result_fragment layout: a ConstraintLayout root plus thirty-three further references.
 * They cover an app bar and toolbar, download, upload and duration rows, region and server texts,
 * five score images in a row, a rate-us card, an ad card, share views and a scroll view. inflate
 * creates the tree and hands it to bind. bind looks up thirty-two children in a fixed order and
 * builds the binding only if all are found; otherwise it throws, naming the first missing id.
 * rootLayout is never looked up; it is the root view itself under a second name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sec.free.vpn.R;

public final class ResultFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. rootLayout holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView download;

  @NonNull
  public final AppCompatTextView downloadContent;

  @NonNull
  public final ConstraintLayout downloadInfo;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView durationContent;

  @NonNull
  public final ConstraintLayout durationInfo;

  /**
   * ivScore1 to ivScore5 are five separate required ImageViews, each found by its own id, so all
   * five must exist for bind to succeed.
   */
  @NonNull
  public final ImageView ivScore1;

  @NonNull
  public final ImageView ivScore2;

  @NonNull
  public final ImageView ivScore3;

  @NonNull
  public final ImageView ivScore4;

  @NonNull
  public final ImageView ivScore5;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final TextView rateUsContent;

  @NonNull
  public final CardView rateUsParent;

  @NonNull
  public final TextView rateUsTitle;

  @NonNull
  public final AppCompatImageView regionIcon;

  @NonNull
  public final AppCompatTextView regionName;

  /**
   * Not found by id: bind assigns the cast root itself, so rootLayout and rootView are the same
   * object in every binding.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed CardView, so bind throws ClassCastException if result_ad_container is some other view
   * class.
   */
  @NonNull
  public final CardView resultAdContainer;

  @NonNull
  public final NestedScrollView resultBottom;

  @NonNull
  public final ConstraintLayout resultTop;

  @NonNull
  public final ConstraintLayout serverInfo;

  @NonNull
  public final AppCompatTextView serverIp;

  @NonNull
  public final AppCompatButton shareButton;

  @NonNull
  public final AppCompatTextView shareContent;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatTextView shareTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView updateIcon;

  @NonNull
  public final AppCompatTextView upload;

  @NonNull
  public final ConstraintLayout uploadInfo;

  @NonNull
  public final AppCompatTextView uploadContent;

  /**
   * Private, so bindings come only from bind, which supplies a non-null view for every parameter.
   */
  private ResultFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatTextView download, @NonNull AppCompatTextView downloadContent,
      @NonNull ConstraintLayout downloadInfo, @NonNull AppCompatTextView duration,
      @NonNull AppCompatTextView durationContent, @NonNull ConstraintLayout durationInfo,
      @NonNull ImageView ivScore1, @NonNull ImageView ivScore2, @NonNull ImageView ivScore3,
      @NonNull ImageView ivScore4, @NonNull ImageView ivScore5, @NonNull LinearLayout llStars,
      @NonNull TextView rateUsContent, @NonNull CardView rateUsParent,
      @NonNull TextView rateUsTitle, @NonNull AppCompatImageView regionIcon,
      @NonNull AppCompatTextView regionName, @NonNull ConstraintLayout rootLayout,
      @NonNull CardView resultAdContainer, @NonNull NestedScrollView resultBottom,
      @NonNull ConstraintLayout resultTop, @NonNull ConstraintLayout serverInfo,
      @NonNull AppCompatTextView serverIp, @NonNull AppCompatButton shareButton,
      @NonNull AppCompatTextView shareContent, @NonNull AppCompatImageView shareIcon,
      @NonNull AppCompatTextView shareTitle, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView updateIcon, @NonNull AppCompatTextView upload,
      @NonNull ConstraintLayout uploadInfo, @NonNull AppCompatTextView uploadContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.download = download;
    this.downloadContent = downloadContent;
    this.downloadInfo = downloadInfo;
    this.duration = duration;
    this.durationContent = durationContent;
    this.durationInfo = durationInfo;
    this.ivScore1 = ivScore1;
    this.ivScore2 = ivScore2;
    this.ivScore3 = ivScore3;
    this.ivScore4 = ivScore4;
    this.ivScore5 = ivScore5;
    this.llStars = llStars;
    this.rateUsContent = rateUsContent;
    this.rateUsParent = rateUsParent;
    this.rateUsTitle = rateUsTitle;
    this.regionIcon = regionIcon;
    this.regionName = regionName;
    this.rootLayout = rootLayout;
    this.resultAdContainer = resultAdContainer;
    this.resultBottom = resultBottom;
    this.resultTop = resultTop;
    this.serverInfo = serverInfo;
    this.serverIp = serverIp;
    this.shareButton = shareButton;
    this.shareContent = shareContent;
    this.shareIcon = shareIcon;
    this.shareTitle = shareTitle;
    this.toolbar = toolbar;
    this.updateIcon = updateIcon;
    this.upload = upload;
    this.uploadInfo = uploadInfo;
    this.uploadContent = uploadContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and part of the ids come from com.sec.free.vpn.R. A null parent with
    // attachToParent true fails at addView below.
    View root = inflater.inflate(R.layout.result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The thirty-two lookups run in field order. The first one that returns null breaks out with
    // id set to its value, and the remaining lookups are skipped.
    missingId: {
      id = R.id.appbar;
      // A view found under this id but of another class throws ClassCastException here, not the
      // missing-view exception.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.download;
      AppCompatTextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.download_content;
      AppCompatTextView downloadContent = ViewBindings.findChildViewById(rootView, id);
      if (downloadContent == null) {
        break missingId;
      }

      id = R.id.download_info;
      ConstraintLayout downloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadInfo == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // From here on, several ids are read from com.free.unlimited.vpn.proxy.R instead of the
      // imported com.sec.free.vpn.R. Each is matched only by its int value against this tree.
      id = com.free.unlimited.vpn.proxy.R.id.duration_content;
      AppCompatTextView durationContent = ViewBindings.findChildViewById(rootView, id);
      if (durationContent == null) {
        break missingId;
      }

      id = R.id.duration_info;
      ConstraintLayout durationInfo = ViewBindings.findChildViewById(rootView, id);
      if (durationInfo == null) {
        break missingId;
      }

      // The score images are checked one by one. If iv_score3 is absent, iv_score1 and iv_score2
      // pass, id becomes iv_score3's value, and the exception names it.
      id = com.free.unlimited.vpn.proxy.R.id.iv_score1;
      ImageView ivScore1 = ViewBindings.findChildViewById(rootView, id);
      if (ivScore1 == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.iv_score2;
      ImageView ivScore2 = ViewBindings.findChildViewById(rootView, id);
      if (ivScore2 == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.iv_score3;
      ImageView ivScore3 = ViewBindings.findChildViewById(rootView, id);
      if (ivScore3 == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.iv_score4;
      ImageView ivScore4 = ViewBindings.findChildViewById(rootView, id);
      if (ivScore4 == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.iv_score5;
      ImageView ivScore5 = ViewBindings.findChildViewById(rootView, id);
      if (ivScore5 == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.ll_stars;
      LinearLayout llStars = ViewBindings.findChildViewById(rootView, id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.rate_us_content;
      TextView rateUsContent = ViewBindings.findChildViewById(rootView, id);
      if (rateUsContent == null) {
        break missingId;
      }

      id = R.id.rate_us_parent;
      CardView rateUsParent = ViewBindings.findChildViewById(rootView, id);
      if (rateUsParent == null) {
        break missingId;
      }

      id = R.id.rate_us_title;
      TextView rateUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateUsTitle == null) {
        break missingId;
      }

      // The field is regionIcon but the id is region_iocn. On failure the message shows the id's
      // resource name, not the field name.
      id = com.free.unlimited.vpn.proxy.R.id.region_iocn;
      AppCompatImageView regionIcon = ViewBindings.findChildViewById(rootView, id);
      if (regionIcon == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.region_name;
      AppCompatTextView regionName = ViewBindings.findChildViewById(rootView, id);
      if (regionName == null) {
        break missingId;
      }

      // This cast sits between lookups and assigns no id. If the root is not a ConstraintLayout it
      // throws ClassCastException, and no later lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.result_ad_container;
      CardView resultAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultAdContainer == null) {
        break missingId;
      }

      id = R.id.result_bottom;
      NestedScrollView resultBottom = ViewBindings.findChildViewById(rootView, id);
      if (resultBottom == null) {
        break missingId;
      }

      id = R.id.result_top;
      ConstraintLayout resultTop = ViewBindings.findChildViewById(rootView, id);
      if (resultTop == null) {
        break missingId;
      }

      id = R.id.server_info;
      ConstraintLayout serverInfo = ViewBindings.findChildViewById(rootView, id);
      if (serverInfo == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.server_ip;
      AppCompatTextView serverIp = ViewBindings.findChildViewById(rootView, id);
      if (serverIp == null) {
        break missingId;
      }

      id = com.free.unlimited.vpn.proxy.R.id.share_button;
      AppCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_content;
      AppCompatTextView shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_icon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_title;
      AppCompatTextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // toolbar is read from com.free.unlimited.vpn.proxy.R, the same class ActivityPolicyBinding
      // uses for its toolbar id.
      id = com.free.unlimited.vpn.proxy.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.update_icon;
      AppCompatImageView updateIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon == null) {
        break missingId;
      }

      id = R.id.upload;
      AppCompatTextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.upload_info;
      ConstraintLayout uploadInfo = ViewBindings.findChildViewById(rootView, id);
      if (uploadInfo == null) {
        break missingId;
      }

      // The lookup uses the id upload_ontent as it stands, so the layout must declare exactly that
      // id for uploadContent to bind.
      id = R.id.upload_ontent;
      AppCompatTextView uploadContent = ViewBindings.findChildViewById(rootView, id);
      if (uploadContent == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rootLayout, so both fields point at
      // the same ConstraintLayout.
      return new ResultFragmentBinding((ConstraintLayout) rootView, appBar, download, downloadContent, downloadInfo, duration, durationContent, durationInfo, ivScore1, ivScore2, ivScore3, ivScore4, ivScore5, llStars, rateUsContent, rateUsParent, rateUsTitle, regionIcon, regionName, rootLayout, resultAdContainer, resultBottom, resultTop, serverInfo, serverIp, shareButton, shareContent, shareIcon, shareTitle, toolbar, updateIcon, upload, uploadInfo, uploadContent);
    }
    // id holds the last value assigned, which is always the failed lookup because the root cast
    // assigns none. getResourceName throws Resources.NotFoundException if that int is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name. For example, when only
    // result_top is missing, every earlier lookup passes and the text ends with result_top's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
