/*
 * Binds one row of the app list: an app icon, the app name and a switch, laid out in a
 * ConstraintLayout. bind looks up the three children by id and then reuses the root itself as
 * itemLayout, so the row container needs no id of its own. Any missing child ends the lookups and
 * raises an exception naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sec.free.vpn.R;

public final class AppListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView itemAppIcon;

    @NonNull
    public final TextView itemAppName;

    @NonNull
    public final SwitchCompat itemSwitch;

    /**
     * Refers to the same object as the root view, set from the root in bind rather than found by
     * id.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    private AppListItemBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatImageView itemAppIcon, @NonNull TextView itemAppName,
                               @NonNull SwitchCompat itemSwitch, @NonNull ConstraintLayout itemLayout) {
        this.rootView = rootView;
        this.itemAppIcon = itemAppIcon;
        this.itemAppName = itemAppName;
        this.itemSwitch = itemSwitch;
        this.itemLayout = itemLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppListItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so a row gets parent-derived layout params
        // while attachment stays under the caller's control through attachToParent.
        View root = inflater.inflate(R.layout.al_item_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppListItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run icon, name, switch; if the name is absent, id still holds item_app_name when
        // the block is left, and that is the name reported.
        missingId:
        {
            id = R.id.item_app_icon;
            AppCompatImageView itemAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemAppIcon == null) {
                break missingId;
            }

            id = R.id.item_app_name;
            TextView itemAppName = ViewBindings.findChildViewById(rootView, id);
            if (itemAppName == null) {
                break missingId;
            }

            id = R.id.item_switch;
            SwitchCompat itemSwitch = ViewBindings.findChildViewById(rootView, id);
            if (itemSwitch == null) {
                break missingId;
            }

            // No lookup is needed here, so this step never breaks out of the block; it throws
            // ClassCastException instead if the root is not a ConstraintLayout.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            return new AppListItemBinding((ConstraintLayout) rootView, itemAppIcon, itemAppName,
                    itemSwitch, itemLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
