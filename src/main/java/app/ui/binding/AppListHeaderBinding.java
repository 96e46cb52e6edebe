/*
 * Binds the header row shown above the app list: an all-apps label, an anchor view, an arrow, a
 * filter area, a divider line and the main switch, all held in a LinearLayout root. Callers
 * inflate through the two inflate methods or bind an existing view. bind finds the six children by
 * id in the order of the fields and stops at the first one that is absent, throwing with its
 * resource name. A returned instance therefore has every field set to a real child view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.unlimited.vpn.proxy.R;

public final class AppListHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView allApps;

    /**
     * Typed as a plain View, so any widget carrying the anchor id satisfies the lookup.
     */
    @NonNull
    public final View anchor;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final RelativeLayout filterApps;

    /**
     * Also a plain View; bind only checks that a child with the line id exists.
     */
    @NonNull
    public final View line;

    @NonNull
    public final SwitchCompat mainSwitch;

    private AppListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView allApps,
                                 @NonNull View anchor, @NonNull ImageView arrow, @NonNull RelativeLayout filterApps,
                                 @NonNull View line, @NonNull SwitchCompat mainSwitch) {
        this.rootView = rootView;
        this.allApps = allApps;
        this.anchor = anchor;
        this.arrow = arrow;
        this.filterApps = filterApps;
        this.line = line;
        this.mainSwitch = mainSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppListHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached below through addView rather than by the inflater, so a null parent
        // is allowed only when attachToParent is false.
        View root = inflater.inflate(com.sec.free.vpn.R.layout.al_item_applist_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each of the six lookups leaves id pointing at the child being sought, and the first null
        // result breaks out with that id.
        missingId:
        {
            id = R.id.all_apps;
            TextView allApps = ViewBindings.findChildViewById(rootView, id);
            if (allApps == null) {
                break missingId;
            }

            id = com.sec.free.vpn.R.id.anchor;
            View anchor = ViewBindings.findChildViewById(rootView, id);
            if (anchor == null) {
                break missingId;
            }

            id = com.sec.free.vpn.R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = com.sec.free.vpn.R.id.filter_apps;
            RelativeLayout filterApps = ViewBindings.findChildViewById(rootView, id);
            if (filterApps == null) {
                break missingId;
            }

            id = com.sec.free.vpn.R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.main_switch;
            SwitchCompat mainSwitch = ViewBindings.findChildViewById(rootView, id);
            if (mainSwitch == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so inflating a layout with another root type
            // throws here.
            return new AppListHeaderBinding((LinearLayout) rootView, allApps, anchor, arrow,
                    filterApps, line, mainSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
