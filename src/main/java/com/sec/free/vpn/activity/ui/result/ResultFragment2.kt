/*
 * Shows the result screen after a connection: the region name, server IP and flag from the
 * fragment arguments, a running duration fed by ResultViewModel, a share button and a five-star
 * rating row. Arguments are set by createInstance and read lazily in onViewCreated, which also
 * starts the view-model timer; onDestroy stops it. Tapping a star recolours the row, animates the
 * tapped star, stores starNum and logs an analytics event. When the animation ends with start
 * false, stars 1 to 4 show a toast and star 5 opens the store listing. With start true, each
 * animation lights and animates the next star; after star 5, resetStarsDelayed greys the row and
 * binds handlers that skip analytics.
 */
package com.sec.free.vpn.activity.ui.result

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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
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

class ResultFragment2 : Fragment() {

    /**
     * Each argument is read from the Bundle once, on first access; a missing Bundle or key gives
     * null, which the text views show as empty.
     */
    private val regionName by lazy { arguments?.getString(ARG_REGION_NAME) }
    private val serverIp by lazy { arguments?.getString(ARG_SERVER_IP) }
    private val countryCode by lazy { arguments?.getString(ARG_COUNTRY_CODE) }

    /**
     * Scoped to this fragment, so the same ResultViewModel instance is returned for the fragment's
     * lifetime.
     */
    private val viewModel: ResultViewModel by lazy { ViewModelProvider(this)[ResultViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.result_fragment, container, false)
    }

    /**
     * Pairs with startTimer in onViewCreated, so the timer is stopped before the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        viewModel.stopTimer()
        super.onDestroy()
    }

    /**
     * The fragment's view is already attached when this runs, so setupStarClickListeners can reach
     * the stars through the fragment's view property.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.region_name).text = regionName
        view.findViewById<AppCompatTextView>(R.id.server_ip).text = serverIp
        (activity as AppCompatActivity).setSupportActionBar(view.findViewById(R.id.toolbar))
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Set after setSupportActionBar, so this title is the one the toolbar shows.
        view.findViewById<Toolbar>(R.id.toolbar).title = "Connected Success"

        // -1 is the no-flag result; in that case the image view keeps whatever the layout gives
        // it.
        val resId = ResourceUtils.getFlagResId(countryCode)
        if (resId != -1) {
            view.findViewById<AppCompatImageView>(R.id.region_iocn).setImageResource(resId)
        }

        viewModel.startTimer()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even though
        // the fragment itself may live on.
        viewModel.duration.observe(viewLifecycleOwner, { onDurationChanged(it) })
        view.findViewById<AppCompatButton>(R.id.share_button).setOnClickListener { onShareClicked(it) }

        setupStarClickListeners()
    }

    /**
     * The five onScoreNClicked handlers differ only in how many stars, counted from the left, turn
     * yellow; the rest turn grey, the tapped star animates, and its number is stored and sent as
     * the rating.
     */
    private fun onScore1Clicked(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        animateStar(this.view?.findViewById<ImageView>(R.id.iv_score1))
        starNum = 1
        // The score travels as a string, e.g. 3 becomes "3", and ends up as the rateus_score
        // value.
        sendRatingAnalytics("$starNum")
    }

    private fun onScore2Clicked(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        animateStar(this.view?.findViewById<ImageView>(R.id.iv_score2))
        starNum = 2
        sendRatingAnalytics("$starNum")
    }

    private fun onScore3Clicked(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        animateStar(this.view?.findViewById<ImageView>(R.id.iv_score3))
        starNum = 3
        sendRatingAnalytics("$starNum")
    }

    private fun onScore4Clicked(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        animateStar(this.view?.findViewById<ImageView>(R.id.iv_score4))
        starNum = 4
        sendRatingAnalytics("$starNum")
    }

    private fun onScore5Clicked(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_yellow)
        animateStar(this.view?.findViewById<ImageView>(R.id.iv_score5))
        starNum = 5
        sendRatingAnalytics("$starNum")
    }

    /**
     * isAdded guards against a late update after the fragment is detached; the label stays hidden
     * until the first value arrives.
     */
    private fun onDurationChanged(newDuration: Long) {
        if (isAdded) {
            view?.findViewById<AppCompatTextView>(R.id.duration_content)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.duration_content)?.text =
                formatDuration(newDuration)
        }
    }

    /**
     * Sends the store URL as plain text through the system chooser, titled with share_title.
     */
    private fun onShareClicked(view: View) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.getStoreUrl())
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)))
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, e.g. 3,725,000 ms gives 3725 s, hence 1
     * h, 125 s left over gives 2 min, 3725 % 60 gives 5 s, so "01:02:05".
     */
    fun formatDuration(time: Long): String {
        val totalSecs = time / 1000
        val hours: Long = totalSecs / 3600
        val minutes: Long = totalSecs % 3600 / 60
        val seconds: Long = totalSecs % 60
        // %02d only sets a minimum width, so 100 hours or more prints three or more hour digits,
        // e.g. "100:00:00".
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    // while set, the end of each star's animation lights up the next star
    var start = false
    /**
     * Created on the thread that builds the fragment, so posted callbacks run on that thread's
     * looper.
     */
    var mHandler = Handler()
    /**
     * Holds the last tapped rating, 1 to 5, or 0 before any tap; the rating handlers set it.
     */
    var starNum = 0
    /**
     * Shown at the end of the animation for stars 1 to 4 when start is false.
     */
    fun showRateToast() {
        Toast.makeText(activity, R.string.dialog_score_toast_msg2, Toast.LENGTH_LONG)
            .show()
    }

    /**
     * Binds the first-round handlers, which log analytics; resetStarsDelayed later swaps these for
     * the AfterReset versions.
     */
    fun setupStarClickListeners() {
        view?.findViewById<ImageView>(R.id.iv_score1)?.setOnClickListener { view -> onScore1Clicked(view) }
        view?.findViewById<ImageView>(R.id.iv_score2)?.setOnClickListener { view -> onScore2Clicked(view) }
        view?.findViewById<ImageView>(R.id.iv_score3)?.setOnClickListener { view -> onScore3Clicked(view) }
        view?.findViewById<ImageView>(R.id.iv_score4)?.setOnClickListener { view -> onScore4Clicked(view) }
        view?.findViewById<ImageView>(R.id.iv_score5)?.setOnClickListener { view -> onScore5Clicked(view) }
    }

    /**
     * Builds a Bundle from the default attributes, the score, ip_country, users_type and
     * local_time, plus a "mix" string that joins the values with commas.
     */
    fun sendRatingAnalytics(score: String) {
        val event = "rateus_click"
        val attributes = HashMap<String, String>()
        attributes["rateus_score"] = score

        val bundle = Bundle()
        var mix = ""

        // Values are appended in the key iteration order of defalutAttribute, then the score, so
        // mix always ends with a trailing comma, e.g. "...,3,common,14,".
        for (key in defalutAttribute.keys) {
            val value = defalutAttribute[key]
            bundle.putString(key, value)
            mix += "$value,"
        }

        for (key in attributes.keys) {
            val value = attributes[key]
            bundle.putString(key, value)
            mix += "$value,"
        }

        // add ip_country to Bundle
        var country: String? = VpnRemoteConfig.instance.userCountry
        // TextUtils.isEmpty is true for both null and "", so either case stores the literal
        // "defalut".
        if (TextUtils.isEmpty(country)) {
            country = "defalut"
        }
        bundle.putString("ip_country", country)

        val appContainer =
            (MyApplication.application as MyApplication).appContainer
        // Membership is checked once and used both for users_type and for the mix string.
        val vip = appContainer.userManager.isVip()
        bundle.putString("users_type", if (vip) "vip" else "common")
        // "HH" formats the current hour on a 24-hour clock, e.g. 2 pm gives "14".
        bundle.putString("local_time", DateFormat.format("HH", System.currentTimeMillis()).toString())

        mix += (if (vip) "vip" else "common") + ","
        mix += DateFormat.format("HH", System.currentTimeMillis()).toString() + ","

        // mix is put last, after all of its parts have been appended.
        bundle.putString("mix", mix)
        Logger.log(event, bundle.toString())
        // Any exception while logging, including the one from the !! when the application is null,
        // is caught and printed, so a failed log does not affect the rating UI.
        try {
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(MyApplication.application!!)
            firebaseAnalytics.logEvent(event, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing for a null view; otherwise runs star_show on it and chooses the follow-up in
     * onAnimationEnd from the animated view's id.
     */
    fun animateStar(view: ImageView?) {
        if (view == null) return
        // The application context is used for loading, but requireContext still throws if the
        // fragment is not attached.
        val animation = AnimationUtils.loadAnimation(
            requireContext().applicationContext, R.anim.star_show
        )
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                if (start) {
                    when (view.id) {
                        R.id.iv_score1 -> {
                            this@ResultFragment2.view?.findViewById<ImageView>(R.id.iv_score2)
                                ?.setImageResource(R.drawable.star_yellow) // 第二个
                            animateStar(this@ResultFragment2.view?.findViewById<ImageView>(R.id.iv_score2)) // 第2个
                        }

                        R.id.iv_score2 -> {
                            this@ResultFragment2.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(
                                R.drawable.star_yellow
                            ) // 第三个
                            animateStar(this@ResultFragment2.view?.findViewById<ImageView>(R.id.iv_score3)) // 第3个
                        }

                        R.id.iv_score3 -> {
                            this@ResultFragment2.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(
                                R.drawable.star_yellow
                            ) // 第4个
                            animateStar(this@ResultFragment2.view?.findViewById<ImageView>(R.id.iv_score4)) // 第4个
                        }

                        R.id.iv_score4 -> {
                            this@ResultFragment2.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(
                                R.drawable.star_yellow
                            ) // 第 5 个
                            animateStar(this@ResultFragment2.view?.findViewById<ImageView>(R.id.iv_score5)) // 第5个
                        }

                        // After the last star in the chain, the reset runs 700 ms later through
                        // mHandler.
                        R.id.iv_score5 -> mHandler.postDelayed({ resetStarsDelayed() },
                            700L
                        )

                        else -> {}
                    }
                } else {
                    // With start false, only star 5 leads anywhere beyond a toast.
                    when (view.id) {
                        R.id.iv_score1 -> showRateToast()
                        R.id.iv_score2 -> showRateToast()
                        R.id.iv_score3 -> showRateToast()
                        R.id.iv_score4 -> showRateToast()
                        R.id.iv_score5 -> {
                            // Throws if the fragment has lost its activity by the time the
                            // animation ends.
                            val context = activity!!
                            val url = AppUtils.getStoreUrl()
                            // com.android.vending is the Google Play Store package; when it is
                            // present, the view intent is pinned to it.
                            if (AppUtils.isAppInstalled(context, "com.android.vending")) {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.setPackage("com.android.vending")
                                // If the pinned launch throws, the same URL falls back to a
                                // browser, as it does when the store is missing.
                                try {
                                    context.startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    AppUtils.openInBrowser(context, url)
                                }
                            } else {
                                AppUtils.openInBrowser(context, url)
                            }
                        }

                        else -> {}
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }

    /**
     * The AfterReset handlers match the first-round ones in colours, animation and starNum, but
     * send no analytics event.
     */
    private fun onScore1ClickedAfterReset(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        animateStar(this.view?.findViewById<ImageView>(R.id.iv_score1))
        starNum = 1
    }

    private fun onScore2ClickedAfterReset(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        animateStar(this.view?.findViewById<ImageView>(R.id.iv_score2))
        starNum = 2
    }

    private fun onScore3ClickedAfterReset(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        animateStar(this.view?.findViewById<ImageView>(R.id.iv_score3))
        starNum = 3
    }

    private fun onScore4ClickedAfterReset(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        animateStar(this.view?.findViewById<ImageView>(R.id.iv_score4))
        starNum = 4
    }

    private fun onScore5ClickedAfterReset(view: View) {
        this.view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_yellow)
        this.view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_yellow)
        animateStar(this.view?.findViewById<ImageView>(R.id.iv_score5))
        starNum = 5
    }

    /**
     * Runs from mHandler after the chained animation; each step uses view?. so it is skipped once
     * the fragment's view is gone.
     */
    private fun resetStarsDelayed() {
        // 重置Stars为灰色
        view?.findViewById<ImageView>(R.id.iv_score1)?.setImageResource(R.drawable.star_grey)
        view?.findViewById<ImageView>(R.id.iv_score2)?.setImageResource(R.drawable.star_grey)
        view?.findViewById<ImageView>(R.id.iv_score3)?.setImageResource(R.drawable.star_grey)
        view?.findViewById<ImageView>(R.id.iv_score4)?.setImageResource(R.drawable.star_grey)
        view?.findViewById<ImageView>(R.id.iv_score5)?.setImageResource(R.drawable.star_grey)
        view?.findViewById<ImageView>(R.id.iv_score1)?.setOnClickListener { view -> onScore1ClickedAfterReset(view) }
        view?.findViewById<ImageView>(R.id.iv_score2)?.setOnClickListener { view -> onScore2ClickedAfterReset(view) }
        view?.findViewById<ImageView>(R.id.iv_score3)?.setOnClickListener { view -> onScore3ClickedAfterReset(view) }
        view?.findViewById<ImageView>(R.id.iv_score4)?.setOnClickListener { view -> onScore4ClickedAfterReset(view) }
        view?.findViewById<ImageView>(R.id.iv_score5)?.setOnClickListener { view -> onScore5ClickedAfterReset(view) }
        // With start false again, the next animation end follows the toast or store branch instead
        // of chaining.
        start = false
        // Removes any click listener on the star container, leaving only the per-star handlers
        // bound above.
        view?.findViewById<LinearLayout>(R.id.ll_stars)?.setOnClickListener(null)
    }

    companion object {

        private const val ARG_REGION_NAME = "region_name"
        private const val ARG_SERVER_IP = "server_ip"
        private const val ARG_COUNTRY_CODE = "country_code"

        /**
         * The three strings are stored under the keys that the lazy properties read back in
         * onViewCreated.
         */
        fun createInstance(regionName: String, serverIp: String, countryCode: String):
                ResultFragment2 {
            val fragment = ResultFragment2()
            val args = Bundle()
            args.putString(ARG_REGION_NAME, regionName)
            args.putString(ARG_SERVER_IP, serverIp)
            args.putString(ARG_COUNTRY_CODE, countryCode)
            fragment.setArguments(args)
            return fragment
        }
    }
}
