/*
 * Wraps one region entry layout, giving typed access to a background view, an icon, title and
 * subtitle text, and a vip icon and label. inflate builds the entry from its layout resource and
 * bind finds each child by id, building the instance only when all six are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sec.free.vpn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed only as View, so any view class placed under this id satisfies the lookup.
   */
  @NonNull
  public final View currentBg;

  @NonNull
  public final AppCompatImageView ignoreListIcon;

  /**
   * Same object as the root; it is cast from rootView, not looked up.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView regionSubTitle;

  @NonNull
  public final TextView regionTitle;

  @NonNull
  public final AppCompatImageView vipIcon;

  @NonNull
  public final AppCompatTextView vipText;

  private RegionItemBinding(@NonNull ConstraintLayout root, @NonNull View currentBg,
      @NonNull AppCompatImageView ignoreListIcon, @NonNull ConstraintLayout layout,
      @NonNull TextView regionSubTitle, @NonNull TextView regionTitle,
      @NonNull AppCompatImageView vipIcon, @NonNull AppCompatTextView vipText) {
    this.root = root;
    this.currentBg = currentBg;
    this.ignoreListIcon = ignoreListIcon;
    this.layout = layout;
    this.regionSubTitle = regionSubTitle;
    this.regionTitle = regionTitle;
    this.vipIcon = vipIcon;
    this.vipText = vipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false gives the entry layout params from that
    // parent without adding it; callers that attach must pass a non-null parent.
    View root = inflater.inflate(R.layout.location_region_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null; for example, a layout with region_title but no
    // region_sub_title reports region_sub_title, since the subtitle is looked up before the title.
    missingId: {
      id = R.id.current_bg;
      View currentBg = ViewBindings.findChildViewById(rootView, id);
      if (currentBg == null) {
        break missingId;
      }

      id = R.id.ignore_list_icon;
      AppCompatImageView ignoreListIcon =
          ViewBindings.findChildViewById(rootView, id);
      if (ignoreListIcon == null) {
        break missingId;
      }

      // Taking the root as layout cannot return null, so id is not updated; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.region_sub_title;
      TextView regionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionSubTitle == null) {
        break missingId;
      }

      id = R.id.region_title;
      TextView regionTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionTitle == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      AppCompatImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_text;
      AppCompatTextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      return new RegionItemBinding((ConstraintLayout) rootView, currentBg, ignoreListIcon, layout,
          regionSubTitle, regionTitle, vipIcon, vipText);
    }
    // id here is the lookup that failed; its full resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
