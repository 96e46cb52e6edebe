// Stand-in for Android-SpinKit's SpinKitView (com.github.ybq.android.spinkit.SpinKitView), which no
// registry serves here. A plain indeterminate spinner: Android's ProgressBar in its default style.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
