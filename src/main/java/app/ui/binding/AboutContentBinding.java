/*
 * Wraps the about-screen layout so callers get typed references to its logo, privacy policy link,
 * rate entry, top container and version text. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or pass an already inflated root straight to
 * bind. bind resolves every child view by id and returns a populated instance, or throws when any
 * one is absent, so a returned instance has all five fields set to real child views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sec.free.vpn.R;

public final class AboutContentBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the root to ConstraintLayout,
     * so a root of any other type fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView aboutLogo;

    @NonNull
    public final AppCompatTextView aboutPrivacyPolicy;

    @NonNull
    public final AppCompatTextView aboutRate;

    @NonNull
    public final ConstraintLayout aboutTop;

    @NonNull
    public final AppCompatTextView aboutVersion;

    private AboutContentBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView aboutLogo,
                                @NonNull AppCompatTextView aboutPrivacyPolicy,
                                @NonNull AppCompatTextView aboutRate, @NonNull ConstraintLayout aboutTop,
                                @NonNull AppCompatTextView aboutVersion) {
        this.rootView = rootView;
        this.aboutLogo = aboutLogo;
        this.aboutPrivacyPolicy = aboutPrivacyPolicy;
        this.aboutRate = aboutRate;
        this.aboutTop = aboutTop;
        this.aboutVersion = aboutVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutContentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the inflater only derives layout params from
        // parent; the explicit addView below does the attaching and needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.content_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutContentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so breaking out of this block lets the code below
        // name the missing view; lookups run in field order and stop at the first absence.
        missingId: {
            id = R.id.about_logo;
            AppCompatImageView aboutLogo = ViewBindings.findChildViewById(rootView, id);
            if (aboutLogo == null) {
                break missingId;
            }

            id = com.free.unlimited.vpn.proxy.R.id.about_privacy_policy;
            AppCompatTextView aboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (aboutPrivacyPolicy == null) {
                break missingId;
            }

            id = com.free.unlimited.vpn.proxy.R.id.about_rate;
            AppCompatTextView aboutRate = ViewBindings.findChildViewById(rootView, id);
            if (aboutRate == null) {
                break missingId;
            }

            id = R.id.about_top;
            ConstraintLayout aboutTop = ViewBindings.findChildViewById(rootView, id);
            if (aboutTop == null) {
                break missingId;
            }

            id = com.free.unlimited.vpn.proxy.R.id.about_version;
            AppCompatTextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
            if (aboutVersion == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a ConstraintLayout.
            return new AboutContentBinding((ConstraintLayout) rootView, aboutLogo, aboutPrivacyPolicy,
                    aboutRate, aboutTop, aboutVersion);
        }
        // Turns the numeric id into its resource name for the exception message; for example, a
        // missing about_rate view produces a message ending in the full name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
