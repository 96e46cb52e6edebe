package com.sec.free.vpn.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The home screen's container that stacks the ArcProgessView over its circle images.
 */
class ArcProgessViewParent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
