/*
 * Shows a connection result: the region name, server IP and country flag given at construction, a
 * running duration from ResultViewModel, and a row of five rating stars. The three strings survive
 * recreation because onSaveInstanceState writes them to the saved state and onViewCreated reads
 * them back. onViewCreated starts the view model timer and observes its duration, and onDestroy
 * stops it. A star click paints stars 1..N yellow, logs an analytics event with the score and
 * animates star N. When that animation ends, stars 1 to 4 show a toast and star 5 opens the store
 * page; if start is true, the animation instead runs along the remaining stars and ends in
 * resetStars, which installs selectStar handlers that repaint and animate the same way but log
 * nothing.
 */
package com.sec.free.vpn.activity.ui.result

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.R
import com.sec.free.vpn.analytics.defalutAttribute
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.AppUtils
import com.sec.free.vpn.utils.Logger
import com.sec.free.vpn.utils.ResourceUtils

/**
 * All constructor parameters have defaults, so Kotlin also generates a no-argument constructor,
 * and that is the one used when the fragment is rebuilt without create.
 */
class ResultFragment(var regionName: String = "", var serverIp: String = "", var countryCode: String = "") : Fragment() {
    /**
     * Scoped to this fragment by ViewModelProvider(this) and built on first access, normally the
     * startTimer call in onViewCreated; if onDestroy runs before any view was created, stopTimer
     * builds it there.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(ResultViewModel::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned view to container.
        return inflater.inflate(R.layout.result_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment that the system recreated got the defaults; its values come from the saved state.
        savedInstanceState?.getStringArray("result")?.let { (name, ip, code) -> regionName = name; serverIp = ip; countryCode = code }

        // Inside onViewCreated the fragment's view is already set, so these !! calls find it; the
        // default empty strings leave the fields blank.
        this.view!!.findViewById<AppCompatTextView>(R.id.region_name).setText(regionName)
        this.view!!.findViewById<AppCompatTextView>(R.id.server_ip).setText(serverIp)

        // ResourceUtils.getFlagResId signals a missing flag with -1; in that case the image view
        // keeps whatever the layout gives it.
        val countryFlagsResId = ResourceUtils.getFlagResId(countryCode)
        if (countryFlagsResId != -1)
            this.view!!.findViewById<AppCompatImageView>(R.id.region_iocn).setImageResource(countryFlagsResId)

        // The timer starts before the observer is attached, and the observer is bound to
        // viewLifecycleOwner, so it is removed with the view, while stopTimer is tied to the
        // fragment's onDestroy.
        viewModel.startTimer()
        viewModel.duration.observe(viewLifecycleOwner) { duration -> onDurationChanged(duration) }

        // Installs the first set of star handlers, the ones that report each score; resetStars
        // later replaces them.
        setupStarListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The order must match the destructuring in onViewCreated, which reads the array as name,
        // ip, code.
        outState.putStringArray("result", arrayOf(regionName, serverIp, countryCode))
    }

    override fun onDestroy() {
        // Bound to fragment destruction rather than onDestroyView, matching where the view model
        // lives.
        viewModel.stopTimer()
        super.onDestroy()
    }

    private fun onDurationChanged(duration: Long) {
        // Both writes are skipped while isAdded is false, so durations arriving then are dropped.
        if (this@ResultFragment.isAdded) {
            this.view!!.findViewById<AppCompatTextView>(R.id.duration_content).visibility = View.VISIBLE
            this.view!!.findViewById<AppCompatTextView>(R.id.duration_content).setText(formatDuration(duration))
        }
    }

    /**
     * Integer division drops partial seconds and each field is zero-padded to two digits. For
     * 3,725,000 ms: 3,725 s gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5
     * seconds, so "01:02:05". Hours are not capped, so 360,000 s prints "100:00:00".
     */
    fun formatDuration(millis: Long) : String {
        val seconds = millis / 1000;
        val hours = seconds / 3600     // 3,600 seconds in an hour
        val minutes = (seconds % 3600) / 60    // 60 seconds in a minute
        val secs = seconds % 60

        return String.format("%02d:%02d:%02d", hours, minutes, secs)
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment; here it only
     * carries the delayed resetStars post in showStarAnimation.
     */
    var mHandler: Handler = Handler()
    /**
     * When true, the end of each star animation lights and animates the next star instead of
     * showing a toast or opening the store; it starts false and resetStars sets it back to false.
     */
    var start: Boolean = false
    /**
     * Last chosen score, 1 to 5, or 0 before any star is clicked.
     */
    var starNum: Int = 0

    fun showScoreToast() {
        Toast.makeText(activity, R.string.dialog_score_toast_msg2, Toast.LENGTH_LONG).show()
    }

    fun setupStarListeners() {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setOnClickListener(View.OnClickListener { onStar1Clicked(it) })
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setOnClickListener(View.OnClickListener { onStar2Clicked(it) })
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setOnClickListener(View.OnClickListener { onStar3Clicked(it) })
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setOnClickListener(View.OnClickListener { onStar4Clicked(it) })
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setOnClickListener(View.OnClickListener { onStar5Clicked(it) })
    }

    /**
     * The five onStar handlers share one pattern: paint stars up to the clicked one yellow and the
     * rest grey, animate the clicked star, store its number in starNum and report it. What follows
     * is decided in onAnimationEnd of that animation.
     */
    private fun onStar1Clicked(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        showStarAnimation(this.view?.findViewById<ImageView>(R.id.iv_score1))
        starNum = 1
        reportRateUsClick(starNum.toString())
    }
    private fun onStar2Clicked(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        showStarAnimation(this.view?.findViewById<ImageView>(R.id.iv_score2))
        starNum = 2
        reportRateUsClick(starNum.toString())
    }

    private fun onStar3Clicked(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        showStarAnimation(this.view?.findViewById<ImageView>(R.id.iv_score3))
        starNum = 3
        reportRateUsClick(starNum.toString())
    }

    private fun onStar4Clicked(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        showStarAnimation(this.view?.findViewById<ImageView>(R.id.iv_score4))
        starNum = 4
        reportRateUsClick(starNum.toString())
    }

    /**
     * With start false, the animation started here ends by opening the store page rather than
     * showing the toast.
     */
    private fun onStar5Clicked(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_yellow)
        showStarAnimation(this.view?.findViewById<ImageView>(R.id.iv_score5))
        starNum = 5
        reportRateUsClick(starNum.toString())
    }

    /**
     * Builds one Bundle of event parameters: every entry of defalutAttribute, then rateus_score,
     * ip_country, users_type and local_time.
     */
    fun reportRateUsClick(score: String) {
        val attributes = mapOf("rateus_score" to score)
        val firebaseParams = Bundle()
        // mix gathers the same values in the same order, each followed by a comma, but leaves out
        // ip_country. For defaults with values a and b, score 3, a common user at hour 09, mix is
        // "a,b,3,common,09,".
        var mix = ""
        defalutAttribute.keys?.forEach {
            var value = defalutAttribute[it]
            firebaseParams.putString(it, value)
            mix += value + ","
        }
        attributes.keys.forEach {
            var value = attributes[it]
            firebaseParams.putString(it, value)
            mix += value + ","
        }
        var country = VpnRemoteConfig.instance.userCountry
        // TextUtils.isEmpty is true for both null and "", so either falls back to the literal
        // "defalut".
        if (TextUtils.isEmpty(country)) country = "defalut"
        firebaseParams.putString("ip_country", country)
        val vip = (MyApplication.application as MyApplication)
            .appContainer.userManager.isVip()
        firebaseParams.putString("users_type", if(vip) "vip" else "common")
        // "HH" gives the 24-hour hour as two digits, 00 to 23.
        firebaseParams.putString("local_time",DateFormat.format("HH", System.currentTimeMillis()).toString())
        mix += (if(vip) "vip" else "common") + ","
        mix += DateFormat.format("HH", System.currentTimeMillis()).toString() + ","
        firebaseParams.putString("mix", mix)
        Logger.log("rateus_click", firebaseParams.toString())
        // Any exception from getting the FirebaseAnalytics instance or logging the event,
        // including the NullPointerException from !! on a null MyApplication.application, is
        // printed and swallowed, so a failed report does not interrupt the click handling.
        try {
            FirebaseAnalytics.getInstance(MyApplication.application!!)
                .logEvent("rateus_click", firebaseParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun doNothing() {
    }

    /**
     * A null star, for example when the view is already gone, returns before animating, so no
     * toast, store page or chaining follows.
     */
    fun showStarAnimation(star: ImageView?) {
        if (star == null)
            return
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        val animation = AnimationUtils.loadAnimation(
            this.requireContext().applicationContext, R.anim.star_show
        )

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // With start true each finished star lights and animates the next, so a run begun
                // at iv_score3 goes 3, 4, 5 and then schedules resetStars.
                if (start) when (star.id) {
                    R.id.iv_score1 -> {
                        this@ResultFragment.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
                        showStarAnimation(this@ResultFragment.view?.findViewById<ImageView>(R.id.iv_score2))
                    }
                    R.id.iv_score2 -> {
                        this@ResultFragment.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_yellow)
                        showStarAnimation(this@ResultFragment.view?.findViewById<ImageView>(R.id.iv_score3))
                    }
                    R.id.iv_score3 -> {
                        this@ResultFragment.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_yellow)
                        showStarAnimation(this@ResultFragment.view?.findViewById<ImageView>(R.id.iv_score4))
                    }
                    R.id.iv_score4 -> {
                        this@ResultFragment.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_yellow)
                        showStarAnimation(this@ResultFragment.view?.findViewById<ImageView>(R.id.iv_score5))
                    }
                    // resetStars runs 700 ms after the fifth star's animation ends, on the looper
                    // mHandler is bound to.
                    R.id.iv_score5 -> mHandler.postDelayed(
                        Runnable {
                            resetStars(this@ResultFragment)
                        }, 700
                    )
                }
                else
                    when (star.id) {
                        // With start false the action depends on which star was animated: stars 1
                        // to 4 show the same toast, star 5 opens the store page.
                        R.id.iv_score1 -> {
                            showScoreToast()
                        }
                        R.id.iv_score2 -> {
                            showScoreToast()
                        }
                        R.id.iv_score3 -> {
                            showScoreToast()
                        }
                        R.id.iv_score4 -> {
                            showScoreToast()
                        }
                        R.id.iv_score5 -> {
                            // The !! throws a NullPointerException if activity is null.
                            var context: Context = activity!!
                            // AppUtils.getStoreUrl supplies the one URL used for both the
                            // store-app intent and the browser fallback.
                            var url: String = AppUtils.getStoreUrl()
                            // setPackage limits the intent to that package, so startActivity
                            // throws if the package cannot handle it. Both that failure and the
                            // not-installed case fall back to AppUtils.openInBrowser with the same URL.
                            if (AppUtils.isAppInstalled(context, "com.android.vending")) {
                                var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.setPackage("com.android.vending")
                                try {
                                    context.startActivity(intent)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                    AppUtils.openInBrowser(context, url)
                                }
                            } else {
                                AppUtils.openInBrowser(context, url)
                            }
                        }
                    }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        // Each call loads a fresh Animation and listener, so quick clicks on different stars run
        // separate animations whose ends each act on their own.
        star.startAnimation(animation)

    }

    /**
     * Called from the 700 ms post with self equal to this, so self and this name the same fragment
     * throughout.
     */
    private fun resetStars(self : ResultFragment) {
        self.let {
            // All stars go grey, and the click handlers are replaced by the selectStar ones, which
            // repaint and animate like the onStar handlers but do not call reportRateUsClick.
            this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_grey)
            this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_grey)
            this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_grey)
            this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
            this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
            this.view?.findViewById<ImageView>(R.id.iv_score1)?.setOnClickListener(View.OnClickListener { selectStar1(self, it)})
            this.view?.findViewById<ImageView>(R.id.iv_score2)?.setOnClickListener(View.OnClickListener { selectStar2(self, it) })
            this.view?.findViewById<ImageView>(R.id.iv_score3)?.setOnClickListener(View.OnClickListener { selectStar3(self, it) })
            this.view?.findViewById<ImageView>(R.id.iv_score4)?.setOnClickListener(View.OnClickListener { selectStar4(self, it) })
            this.view?.findViewById<ImageView>(R.id.iv_score5)?.setOnClickListener(View.OnClickListener { selectStar5(self, it) })
            // Clearing start makes later animation ends take the toast or store branch instead of
            // chaining.
            start = false

            // Unlike the calls above it, this uses !!, so a null view throws a
            // NullPointerException here.
            this.view!!.findViewById<LinearLayout>(R.id.ll_stars).setOnClickListener(null)
        }
    }

    /**
     * self is the fragment captured in resetStars; the other selectStar methods differ only in how
     * many stars turn yellow and which one is animated.
     */
    private fun selectStar1(self: ResultFragment, view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        self.showStarAnimation(this.view?.findViewById<ImageView>(R.id.iv_score1))
        // starNum is set after the animation starts; onAnimationEnd decides by the star's id, not
        // by this value.
        self.starNum = 1
    }

    private fun selectStar2(self: ResultFragment, view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        self.showStarAnimation(this.view?.findViewById<ImageView>(R.id.iv_score2))
        self.starNum = 2
    }

    private fun selectStar3(self: ResultFragment, view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        self.showStarAnimation(this.view?.findViewById<ImageView>(R.id.iv_score3))
        self.starNum = 3
    }

    private fun selectStar4(self: ResultFragment, view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        self.showStarAnimation(this.view?.findViewById<ImageView>(R.id.iv_score4))
        self.starNum = 4
    }

    private fun selectStar5(self: ResultFragment, view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_yellow)
        self.showStarAnimation(this.view?.findViewById<ImageView>(R.id.iv_score5))
        self.starNum = 5
    }

    companion object {
        /**
         * Only forwards to the constructor; the values are not put in fragment arguments, so a
         * rebuilt fragment gets them back only through onSaveInstanceState.
         */
        fun create(regionName: String, serverIp: String, countryCode: String): ResultFragment {
            return ResultFragment(regionName, serverIp, countryCode)
        }
    }
}
