/*
 * Binds the app-list activity layout, giving typed access to the recycler view of apps, a progress
 * bar, the toolbar and its app-bar parent. inflate builds the layout and delegates to bind, which
 * resolves the four children in declaration order. It returns the binding only when all four are
 * present; otherwise it throws with the resource name of the first missing id. The root is held as
 * the ConstraintLayout returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.unlimited.vpn.proxy.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AppListActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView applist;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds the AppBarLayout found under the toolbar_parent id; bind checks it last, so it is only
     * reported missing when the other three children exist.
     */
    @NonNull
    public final AppBarLayout toolbarParent;

    private AppListActivityBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RecyclerView applist, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
                                   @NonNull AppBarLayout toolbarParent) {
        this.rootView = rootView;
        this.applist = applist;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.toolbarParent = toolbarParent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppListActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here, so parent only supplies layout params and the
        // addView below controls attachment.
        View root = inflater.inflate(com.sec.free.vpn.R.layout.al_activity_appusevpn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppListActivityBinding bind(@NonNull View rootView) {
        int id;
        // Breaking this labeled block skips the constructor and falls through to the exception,
        // with id naming the lookup that returned null.
        missingId:
        {
            id = R.id.applist;
            RecyclerView applist = ViewBindings.findChildViewById(rootView, id);
            if (applist == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.sec.free.vpn.R.id.toolbar_parent;
            AppBarLayout toolbarParent = ViewBindings.findChildViewById(rootView, id);
            if (toolbarParent == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast requires a ConstraintLayout root.
            return new AppListActivityBinding((ConstraintLayout) rootView, applist, progressBar,
                    toolbar, toolbarParent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
