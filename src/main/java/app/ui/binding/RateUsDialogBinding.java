/*
 * Binds the rate-us dialog layout: five score icons, a stars row, a title, a content text and an
 * update icon, under a ConstraintLayout root that is also exposed as content. The inflate
 * overloads create the layout and pass the root to bind. bind looks up nine children by id in a
 * fixed order, reuses the root for content, and builds the binding only if every lookup finds a
 * view. The first lookup that returns null stops the rest and produces an exception naming that
 * id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.unlimited.vpn.proxy.R;

public final class RateUsDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * scoreIcon1 through scoreIcon5 come from the iv_score1 to iv_score5 ids, checked in ascending
     * order, so with icons 3 and 5 both absent the error names iv_score3.
     */
    @NonNull
    public final ImageView scoreIcon1;

    @NonNull
    public final ImageView scoreIcon2;

    @NonNull
    public final ImageView scoreIcon3;

    @NonNull
    public final ImageView scoreIcon4;

    @NonNull
    public final ImageView scoreIcon5;

    /**
     * Container found under ll_stars; bind only checks that it exists, not which views it holds.
     */
    @NonNull
    public final LinearLayout starsLayout;

    /**
     * Same object as the root view, not a separate child.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView rateUsContent;

    @NonNull
    public final TextView rateUsTitle;

    @NonNull
    public final AppCompatImageView updateIcon;

    private RateUsDialogBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageView scoreIcon1,
                                @NonNull ImageView scoreIcon2, @NonNull ImageView scoreIcon3,
                                @NonNull ImageView scoreIcon4, @NonNull ImageView scoreIcon5,
                                @NonNull LinearLayout starsLayout, @NonNull ConstraintLayout content,
                                @NonNull TextView rateUsContent, @NonNull TextView rateUsTitle,
                                @NonNull AppCompatImageView updateIcon) {
        this.rootView = rootView;
        this.scoreIcon1 = scoreIcon1;
        this.scoreIcon2 = scoreIcon2;
        this.scoreIcon3 = scoreIcon3;
        this.scoreIcon4 = scoreIcon4;
        this.scoreIcon5 = scoreIcon5;
        this.starsLayout = starsLayout;
        this.content = content;
        this.rateUsContent = rateUsContent;
        this.rateUsTitle = rateUsTitle;
        this.updateIcon = updateIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params; addView below attaches the root and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(com.sec.free.vpn.R.layout.dialog_rate_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RateUsDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so on a break it identifies exactly the view that
        // was missing.
        missingId:
        {
            id = R.id.iv_score1;
            ImageView scoreIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_score2;
            ImageView scoreIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_score3;
            ImageView scoreIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIcon3 == null) {
                break missingId;
            }

            id = R.id.iv_score4;
            ImageView scoreIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIcon4 == null) {
                break missingId;
            }

            id = R.id.iv_score5;
            ImageView scoreIcon5 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIcon5 == null) {
                break missingId;
            }

            id = R.id.ll_stars;
            LinearLayout starsLayout = ViewBindings.findChildViewById(rootView, id);
            if (starsLayout == null) {
                break missingId;
            }

            // Assigned from the root without a lookup, so no break happens here, and id keeps the
            // ll_stars value until the next lookup reassigns it.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = com.sec.free.vpn.R.id.rate_us_content;
            TextView rateUsContent = ViewBindings.findChildViewById(rootView, id);
            if (rateUsContent == null) {
                break missingId;
            }

            id = com.sec.free.vpn.R.id.rate_us_title;
            TextView rateUsTitle = ViewBindings.findChildViewById(rootView, id);
            if (rateUsTitle == null) {
                break missingId;
            }

            id = com.sec.free.vpn.R.id.update_icon;
            AppCompatImageView updateIcon = ViewBindings.findChildViewById(rootView, id);
            if (updateIcon == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the root cast throws ClassCastException
            // for any other root type.
            return new RateUsDialogBinding((ConstraintLayout) rootView, scoreIcon1, scoreIcon2,
                    scoreIcon3, scoreIcon4, scoreIcon5, starsLayout, content, rateUsContent,
                    rateUsTitle, updateIcon);
        }
        // getResourceName turns the saved id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
