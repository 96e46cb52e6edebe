/*
 * Binds a layout whose root is a single TextView, exposing that view both as the root and as the
 * text field. inflate creates the layout and bind wraps it without any id lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sec.free.vpn.R;

import java.util.Objects;

public final class FaqItemSummaryBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private FaqItemSummaryBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.faq_item_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqItemSummaryBinding bind(@NonNull View rootView) {
        // Throws NullPointerException with the message rootView for a null argument, before the
        // cast below runs; a root that is not a TextView fails with ClassCastException instead.
        Objects.requireNonNull(rootView, "rootView");
        TextView view = (TextView) rootView;
        // Passes the same view twice, so getRoot() and text are one object.
        return new FaqItemSummaryBinding(view, view);
    }
}
