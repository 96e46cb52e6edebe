/*
 * Shows the consent step of the splash flow. onCreateView inflates the layout, then onViewCreated
 * wires the start button, hides the debug tip and builds the privacy-policy link, which needs the
 * view to exist because it uses requireView. The policy title is put into the tips template and
 * turned into a clickable span that opens PrivacyPolicyActivity. Pressing start posts
 * AGREE_CLICKED to the model and sets bAgree on the VpnRemoteConfig singleton.
 */
package com.sec.free.vpn.fragment.splash

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.sec.free.vpn.R
import com.sec.free.vpn.activity.PrivacyPolicyActivity
import com.sec.free.vpn.activity.SplashState
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.LinkMovementUtils
import com.sec.free.vpn.utils.Logger

/**
 * 用户同意界面
 */
class SplashAgreeFragment : SplashModelFragment() {
    companion object {
        private const val TAG = "SEC VPN SPLASH AGREE"

        /**
         * 创建用户同意界面
         * @return 项目启动用户同意界面
         */
        @JvmStatic
        fun createInstance():SplashAgreeFragment = SplashAgreeFragment().apply {
            Logger.log(TAG, "crate splash agree fragment ins")
        }
    }

    /**
     * 初始化隐私协议链接文本
     */
    private fun setupPrivacyPolicyLink() {
        val policy_string: String = resources.getString(R.string.activity_toolbar_title_policy)
        val template_string: String = resources.getString(R.string.splash_policy_tips)
        // Only the exact marker "*%1$s*", stars included, is replaced with the policy title. A
        // template without that marker is left unchanged.
        val policyTips = template_string.replace("*%1\$s*",policy_string)
        val span = SpannableStringBuilder(policyTips)

        try{
            // The span covers the first occurrence of the title. For example, a 14-character title
            // found at index 20 gives the range 20..34. If the title is not found, start is -1 and
            // the method returns without setting any text, so the view keeps its layout text.
            val start = policyTips.indexOf(policy_string)
            val end = start + policy_string.length
            if (start < 0 || end > span.length) return
            val isFragment : Boolean = true
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // isFragment is always true here and is passed as it stands to
                    // PrivacyPolicyActivity.start.
                    PrivacyPolicyActivity.start(requireActivity(),isFragment)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Overrides the default link colour with colorGreen and forces an underline,
                    // so the title looks like a link.
                    ds.color = resources.getColor(R.color.colorGreen)
                    ds.isUnderlineText = true
                }
            }
            span.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<AppCompatTextView>(R.id.privacy_policy).setText(span)
            // Without a movement method on the TextView, the ClickableSpan would be drawn but
            // would never receive taps.
            requireView().findViewById<AppCompatTextView>(R.id.privacy_policy).movementMethod = LinkMovementUtils.movementMethod()
        }catch (e: Exception){
            // Any exception while building the span falls back to the plain substituted text, with
            // no link.
            requireView().findViewById<AppCompatTextView>(R.id.privacy_policy).setText(policyTips)
        }
    }

    /**
     * 当用户同意的时候触发的事件
     * @param view 用户同意按钮
     */
    private fun onAgreeClicked(fragment: SplashAgreeFragment,view: View) {
        // Posts the state to the model first, then records consent in VpnRemoteConfig. The button
        // view argument is not read.
        fragment.model.postSplashState(SplashState.AGREE_CLICKED)
        val remoteConfig = VpnRemoteConfig.instance
        remoteConfig.bAgree = true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?)
    : View? {
        return inflater.inflate(R.layout.fragment_splash_agree,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener hands this fragment to onAgreeClicked, which reaches the model through it.
        requireView().findViewById<AppCompatButton>(R.id.start_button).setOnClickListener { v ->
            onAgreeClicked(this,v)
        }
        // The debug tip is always hidden on this screen.
        requireView().findViewById<AppCompatTextView>(R.id.debug_tip).visibility = View.GONE
        setupPrivacyPolicyLink()
    }

    /**
     * Nothing is done when the model becomes ready.
     */
    override fun onModelReady() {

    }
}
