/*
 * Wraps the inflated faq_item_title layout so callers reach its icon and title text views through
 * typed fields instead of repeated lookups. Both inflate overloads route to bind, which looks up
 * each child by id and builds the immutable holder only after every lookup succeeds. The root
 * ConstraintLayout is exposed twice, through getRoot and the layout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sec.free.vpn.R;

public final class FaqItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView faqItemTitleIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ConstraintLayout layout;

  private FaqItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView faqItemTitleIcon, @NonNull TextView itemTitle,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.faqItemTitleIcon = faqItemTitleIcon;
    this.itemTitle = itemTitle;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding it; the root is added below only when requested.
    View root = inflater.inflate(R.layout.faq_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemTitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.faq_item_title_icon;
      AppCompatImageView faqItemTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqItemTitleIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root itself doubles as the layout field, so layout and getRoot return the same object;
      // a root that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new FaqItemTitleBinding((ConstraintLayout) rootView, faqItemTitleIcon, itemTitle,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
