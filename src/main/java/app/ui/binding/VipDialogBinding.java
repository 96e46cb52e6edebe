/*
 * Binds the VIP dialog layout: an enjoy button, a title, a content text and an update icon, with
 * the ConstraintLayout root also exposed as content. The inflate overloads create the layout and
 * hand it to bind. bind resolves the four children by id and reuses the root for content. It
 * either returns the finished binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sec.free.vpn.R;

public final class VipDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton enjoyButton;

    /**
     * Same object as the root view; bind assigns it from the root instead of finding it by id.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView rateUsContent;

    @NonNull
    public final TextView rateUsTitle;

    @NonNull
    public final AppCompatImageView updateIcon;

    private VipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton enjoyButton,
                             @NonNull ConstraintLayout content,
                             @NonNull TextView rateUsContent, @NonNull TextView rateUsTitle,
                             @NonNull AppCompatImageView updateIcon) {
        this.rootView = rootView;
        this.enjoyButton = enjoyButton;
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
    public static VipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipDialogBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachment off, so the root only picks up parent layout params; addView
        // below attaches it when requested and then needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run enjoy button, content text, title, icon; at each null result the block is
        // left with id naming that view.
        missingId: {
            id = R.id.enjoy_button;
            AppCompatButton enjoyButton = ViewBindings.findChildViewById(rootView, id);
            if (enjoyButton == null) {
                break missingId;
            }

            // Taking the root needs no lookup, so this step never triggers the break; id still
            // holds enjoy_button here.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.rate_us_content;
            TextView rateUsContent = ViewBindings.findChildViewById(rootView, id);
            if (rateUsContent == null) {
                break missingId;
            }

            id = R.id.rate_us_title;
            TextView rateUsTitle = ViewBindings.findChildViewById(rootView, id);
            if (rateUsTitle == null) {
                break missingId;
            }

            id = R.id.update_icon;
            AppCompatImageView updateIcon = ViewBindings.findChildViewById(rootView, id);
            if (updateIcon == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root is not a ConstraintLayout.
            return new VipDialogBinding((ConstraintLayout) rootView, enjoyButton, content,
                    rateUsContent, rateUsTitle, updateIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
