/*
 * Supplies BaseNativeAdFragment with a SplashViewModel for the splash screen and stores the
 * fragment's position in its arguments. The view model is scoped to the host activity and built by
 * the injector's factory, so fragments asking the same activity for it share one instance.
 */
package com.sec.free.vpn.fragment.splash

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.sec.free.vpn.utils.Logger
import com.sec.free.vpn.view_model.SplashViewModel
import com.sec.free.vpn.view_model.factory.currentInjector

/**
 * 启动界面原生广告入口
 */
class SplashNativeAdFragment : BaseNativeAdFragment(){
    companion object {
        private const val TAG = "SEC VPN FULL NATIVE AD"

        /**
         * 创建启动页原生广告 Fragment
         * @param position 所在页的位置
         * @return 启动页原生广告 Fragment
         */
        @JvmStatic
        fun createInstance(position: Int):SplashNativeAdFragment = SplashNativeAdFragment().apply {
            Logger.log(TAG, "Create new splash native fragment")
            val argument = Bundle()
            // The "position" key must match the key used when the arguments are read back.
            argument.putInt("position",position)
            arguments = argument
        }
    }

    /**
     * Because the owner is the activity, the view model outlives this fragment and is shared with
     * the activity's other fragments.
     */
    override val model by viewModels<SplashViewModel>(
        ownerProducer = {requireActivity()},
        factoryProducer = { currentInjector.createMainController(requireActivity()) }
    )//fragment跟随activity共享生命周期

    // 覆盖父类获取 ViewModel 的方法
    override fun getViewModel(): SplashViewModel = model

    /**
     * Nothing is done when the model becomes ready.
     */
    override fun onModelReady() {
    }
}
