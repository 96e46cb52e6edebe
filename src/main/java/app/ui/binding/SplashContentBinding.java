/*
 * Binds the splash-screen layout, exposing a frame container and a debug tip text view beneath a
 * ConstraintLayout root. inflate builds the layout and defers to bind, which finds both children
 * by id and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sec.free.vpn.R;

public final class SplashContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * Required like every other field: bind throws if no child has the debug_tip id.
     */
    @NonNull
    public final AppCompatTextView debugTip;

    private SplashContentBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull FrameLayout container,
                                 @NonNull AppCompatTextView debugTip) {
        this.rootView = rootView;
        this.container = container;
        this.debugTip = debugTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashContentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; with attachToParent true the caller must pass a non-null
        // parent, which then receives the root through addView.
        View root = inflater.inflate(R.layout.content_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashContentBinding bind(@NonNull View rootView) {
        int id;
        // container is looked up first, so when both children are missing the message names
        // container, not debug_tip.
        missingId:
        {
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

            // The root must be a ConstraintLayout for this cast to succeed.
            return new SplashContentBinding((ConstraintLayout) rootView, container, debugTip);
        }
        // Builds the message from the resource name of the id held at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
