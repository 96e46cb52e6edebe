/*
 * Draws a dashed ring that rotates endlessly while its dash and gap lengths shift, with a green
 * dashed arc laid over it to show progress. The constructor reads stroke and dash sizes from XML
 * attributes, and onFinishInflate starts the rotation and gap animators. The rotation animator's
 * per-frame invalidate is what triggers redraws. startConnecting pulses the view's alpha until
 * stopConnecting clears the flag. startSpin sweeps the green arc open, and stopConnecting sweeps
 * it closed when no pulse is running. Detaching cancels the endless animators, and reattaching
 * restarts them.
 */
package com.sec.free.vpn.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.sec.free.vpn.R
import com.sec.free.vpn.utils.ResourceUtils

class ArcProgessView : View {

    private var linePaint: Paint = Paint()
    private var bgPaint: Paint = Paint()
    private var greenPaint: Paint = Paint()

    private val rectF: RectF = RectF()
    private val lineRectF: RectF = RectF()
    private var strokeWidth = 0f
    private var dashMin = 0f
    private var dashMax = 0f

    private var mainColor = 0
    private var greenColor = 0
    private var successAngle = 0f

    /**
     * Margin in pixels between the view edge and the ring, converted from 10dp; onMeasure uses it
     * to size the ring.
     */
    private val shineRadius: Float = ResourceUtils.dpToPx(resources, 10f)
    private var connecting = false

    /**
     * Current dash and gap lengths that onDraw applies; they stay 0 until gapAnimator's first
     * update.
     */
    private var animatedDashMin = 0f
    private var animatedDashMax = 0f

    var connectingAnimation: ValueAnimator? = null

    var distance = 0f
    /**
     * Spins the whole view 0 to 360 degrees; it is created in the constructor but configured and
     * started only in startAnimations.
     */
    var animation: ValueAnimator
    private var gapAnimator: ValueAnimator? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        mainColor = resources.getColor(R.color.colorAccent)
        greenColor = resources.getColor(R.color.colorGreen)
        val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.ArcProgress, defStyleAttr, 0)
        readAttributes(typedArray)
        typedArray.recycle()

        initPaints()
        animation = ValueAnimator.ofFloat(0.0f, 360.0f)
    }

    /**
     * Sets rotation to 90 degrees and grows successAngle from 0 to 360 over 1.2 s with
     * ease-in-out, redrawing each step; clearing connecting makes a running pulse cancel at its
     * next repeat.
     */
    fun startSpin() {
        connecting = false
        rotation = 90f
        val animator = ValueAnimator.ofFloat(0.0f, 360.0f)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 1200
        animator.addUpdateListener { valueAnimator ->
            successAngle = valueAnimator.animatedValue as Float
            invalidate()
        }
        animator.start()
    }

    /**
     * Rebuilds every paint from the static dash sizes before each redraw; onDraw then swaps in the
     * animated dash effect before drawing with bgPaint or greenPaint.
     */
    override fun invalidate() {
        initPaints()
        super.invalidate()
    }

    fun startConnecting() {
        connecting = true
        // Alpha fades linearly 1 → 0.3 → 1 in each 1.8 s cycle and repeats until cancelled.
        connectingAnimation = ValueAnimator.ofFloat(1f, 0.3f, 1f)
        connectingAnimation?.duration = 1800
        connectingAnimation?.repeatMode = ValueAnimator.RESTART
        connectingAnimation?.repeatCount = ValueAnimator.INFINITE
        connectingAnimation?.interpolator = LinearInterpolator()
        connectingAnimation?.addUpdateListener { valueAnimator ->
            alpha = valueAnimator.animatedValue as Float
        }
        connectingAnimation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
                // Cancelling only at a repeat boundary stops the pulse where the value has
                // returned to 1, not partway through a fade.
                if (!connecting) {
                    animator?.cancel()
                }
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }

        })
        connectingAnimation?.start()
    }

    /**
     * If a pulse is running, this only clears the flag so the pulse ends at its next cycle;
     * otherwise it shrinks the green arc from 360 back to 0 over 1.2 s.
     */
    fun stopConnecting() {
        if (connecting) {
            connecting = false
        } else {
            val animator = ValueAnimator.ofFloat(360.0f, 0.0f)
            animator.duration = 1200
            animator.addUpdateListener { valueAnimator ->
                successAngle = valueAnimator.animatedValue as Float
                invalidate()
            }
            animator.start()
        }
    }


    /**
     * <p>This initializes the view from xml attributes</p>
     */
    protected fun readAttributes(attributes: TypedArray) {
        // The defaults are raw pixel values, because getDimension returns pixels.
        strokeWidth = attributes.getDimension(R.styleable.ArcProgress_arc_stroke_width, 4f)
        dashMin = attributes.getDimension(R.styleable.ArcProgress_arc_dash_min, 4f)
        dashMax = attributes.getDimension(R.styleable.ArcProgress_arc_dash_max, 10f)
    }

    /**
     * <p>This method initializes the paints that are used to draw the various things in the view.</p>
     */
    protected fun initPaints() {
        bgPaint = Paint()
        bgPaint.isAntiAlias = true
        // Both dashed paints draw 2 px thinner than the attribute, so the default 4 gives a 2 px
        // stroke.
        bgPaint.strokeWidth = strokeWidth - 2
        bgPaint.style = Paint.Style.STROKE
        bgPaint.strokeCap = Paint.Cap.BUTT
        bgPaint.pathEffect = DashPathEffect(floatArrayOf(dashMin, dashMax), 1.0f)

        greenPaint = Paint()
        greenPaint.isAntiAlias = true
        greenPaint.strokeWidth = strokeWidth - 2
        greenPaint.style = Paint.Style.STROKE
        greenPaint.strokeCap = Paint.Cap.BUTT
        greenPaint.pathEffect = DashPathEffect(floatArrayOf(dashMin, dashMax), 1.0f)

        linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = ResourceUtils.dpToPx(resources, 1f)
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeCap = Paint.Cap.BUTT
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The full 360-degree ring is drawn in the accent color first; the green arc then covers
        // it from 0 degrees to successAngle in the same rect.
        bgPaint.pathEffect = DashPathEffect(floatArrayOf(animatedDashMin, animatedDashMax), 1.0f)
        bgPaint.color = mainColor
        canvas.drawArc(rectF, 0f, 360f, false, bgPaint)

        // At 0 the green arc is skipped, which is where startSpin begins and where the reverse
        // sweep in stopConnecting ends.
        if (successAngle > 0f) {
            greenPaint.pathEffect = DashPathEffect(floatArrayOf(animatedDashMin, animatedDashMax), 1.0f)
            greenPaint.color = greenColor
            canvas.drawArc(rectF, 0f, successAngle, false, greenPaint)
        }
    }


    /**
     * Only views inflated from XML start animating here; a view created in code needs an explicit
     * startAnimations call.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        startAnimations()
    }

    /**
     * <p>
     * Lays out the arc bounds inside the measured size, inset by half the stroke width and the shine radius.
     * </p>
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        rectF.set(strokeWidth / 2 + shineRadius,
                strokeWidth / 2 + shineRadius,
                View.MeasureSpec.getSize(widthMeasureSpec) - strokeWidth / 2 - shineRadius,
                View.MeasureSpec.getSize(heightMeasureSpec) - strokeWidth / 2 - shineRadius)

        // lineOffset is negative, so lineRectF lies outside rectF. With stroke 4 and a shine radius of 20
        // px, rectF is inset 22 and lineRectF is inset 10.
        val lineOffset=-strokeWidth / 2 - shineRadius/2
        lineRectF.set(
                (rectF.left + lineOffset),
                (rectF.top + lineOffset),
                (rectF.right - lineOffset),
                (rectF.bottom - lineOffset))
        // The spec sizes are taken as they are, with no wrap_content handling.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec))
    }

    /**
     * Rotation advances linearly at 36 degrees per second. Its update listener is the one that
     * calls invalidate, so it also redraws the dash changes, since the gap listener never
     * invalidates.
     */
    fun startAnimations() {
        animation.duration = 10000
        animation.repeatMode = ValueAnimator.RESTART
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = ValueAnimator.INFINITE
        animation.addUpdateListener { valueAnimator ->
            distance = valueAnimator.animatedValue as Float
            rotation = distance
            invalidate()
        }
        animation.start()

        // This local shadows the field until it is stored below, where the attach and detach
        // handlers can reach it.
        val gapAnimator = ValueAnimator.ofFloat(1.0f, 4.0f)
        gapAnimator.duration = 5000
        // REVERSE runs the factor 1 → 4 → 1, so a full breathing cycle takes 10 s.
        gapAnimator.repeatMode = ValueAnimator.REVERSE
        gapAnimator.interpolator = LinearInterpolator()
        gapAnimator.repeatCount = ValueAnimator.INFINITE
        gapAnimator.addUpdateListener { valueAnimator ->
            val factor = valueAnimator.animatedValue as Float
            animatedDashMin = dashMin * factor
            // The two factors always sum to 5. With the defaults 4 and 10, factor = 1 gives dash 4 and
            // gap 40, and factor = 4 gives dash 16 and gap 10.
            animatedDashMax = dashMax * (5-factor)
        }
        gapAnimator.start()
        this.gapAnimator = gapAnimator
    }

    // The endless animators run only while the view is attached to a window.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check is false when startAnimations never ran, because gapAnimator is null, and also
        // false while the animators are still running. So this restarts only animators that an
        // earlier detach cancelled.
        if (gapAnimator?.isStarted == false) {
            animation.start()
            gapAnimator?.start()
            if (connecting) connectingAnimation?.start()
        }
    }

    /**
     * Cancelling stops the endless animators from updating the view while it is off screen.
     */
    override fun onDetachedFromWindow() {
        animation.cancel()
        gapAnimator?.cancel()
        connectingAnimation?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private val mBlurStyle = BlurMaskFilter.Blur.SOLID
    }
}
