package com.sec.free.vpn.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.FragmentHomeBinding
import com.sec.free.vpn.R
import com.sec.free.vpn.activity.DisconnectActivity
import com.sec.free.vpn.activity.RegionActivity
import com.sec.free.vpn.activity.ui.result.COUNTRY_CODE
import com.sec.free.vpn.activity.ui.result.REGION_NAME
import com.sec.free.vpn.activity.ui.result.SERVER_IP
import com.sec.free.vpn.model.Region
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.view_model.HomeViewModel
import com.sec.free.vpn.view_model.ResultPage
import com.sec.free.vpn.view_model.factory.currentInjector
import com.sec.free.vpn.vpn_service_manager.VpnState

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The home screen: the VPN state, the connect/disconnect button and the way to the locations.
 * Use the [HomeFragment.newInstance] factory method to create an instance of this fragment.
 */
class HomeFragment : Fragment() {

    /**
     * Shared with HomeActivity, which shows the ads of the same model.
     */
    private val model: HomeViewModel by activityViewModels { currentInjector.createHomeController(requireActivity()) }

    private var binding: FragmentHomeBinding? = null

    /**
     * The state shown last, so the arc rolls back only after a connection, not on the first
     * DISABLED.
     */
    private var shownState: VpnState? = null

    // Android's VPN consent screen; declining it leaves the device without a VPN for this app.
    private val prepareVpn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            model.connect()
        } else {
            VpnNotSupportedDialog.show(requireActivity(), R.string.vpn_not_supported)
        }
    }

    // The location screen hands back the chosen region; the next connection goes there.
    private val chooseRegion = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val region = result.data?.getSerializableExtra("new_current_region") as Region?
            if (region != null) {
                VpnRemoteConfig.instance.newCurrentId = region.id
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.oval.setOnClickListener {
            when (model.vpnState.value) {
                VpnState.CONNECTED -> model.disconnect()
                VpnState.DISABLED, null -> connect()
                // Taps while the state is changing are ignored.
                else -> {}
            }
        }
        binding.buttons.setOnClickListener {
            chooseRegion.launch(Intent(requireContext(), RegionActivity::class.java))
        }
        model.vpnState.observe(viewLifecycleOwner) { showState(it) }
        model.resultPage.observe(viewLifecycleOwner) { showResult(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        shownState = null
    }

    /**
     * Android must allow the app to set up a VPN first: prepare returns the consent screen's
     * intent while it does not, and null once it does.
     */
    private fun connect() {
        val intent = try {
            VpnService.prepare(requireContext())
        } catch (e: IllegalStateException) {
            // Thrown while another app holds the always-on VPN.
            VpnNotSupportedDialog.show(requireActivity(), R.string.vpn_not_supported)
            return
        }
        if (intent == null) {
            model.connect()
            return
        }
        try {
            prepareVpn.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // Devices without the system VPN dialogs.
            VpnNotSupportedDialog.show(requireActivity(), R.string.vpn_not_supported)
        }
    }

    private fun showState(state: VpnState) {
        val binding = binding ?: return
        val server = model.currentServer.value
        when (state) {
            VpnState.DISABLED -> {
                binding.circleTitle.setText(R.string.state_disabled)
                binding.circleSubTitle.text = ""
                binding.tipText.setText(R.string.home_tip_connect)
                if (shownState != null) binding.arcView.stopConnecting()
            }
            VpnState.CONNECTING -> {
                binding.circleTitle.setText(R.string.state_connecting)
                binding.circleSubTitle.text = server?.name ?: ""
                binding.tipText.text = ""
                binding.arcView.startConnecting()
            }
            VpnState.CONNECTED -> {
                binding.circleTitle.setText(R.string.state_connected)
                binding.circleSubTitle.text = server?.name ?: ""
                binding.tipText.setText(R.string.home_tip_disconnect)
                binding.arcView.startSpin()
            }
            VpnState.DISCONNECTING -> {
                binding.circleTitle.setText(R.string.state_disconnecting)
                binding.tipText.text = ""
            }
        }
        shownState = state
    }

    private fun showResult(page: ResultPage) {
        when (page) {
            ResultPage.SUCCESSED -> {
                val server = model.currentServer.value ?: return
                val intent = Intent(requireContext(), DisconnectActivity::class.java)
                intent.putExtra(REGION_NAME, server.name)
                intent.putExtra(SERVER_IP, server.gateway)
                // A region's type is its country code ("opt" for the optimal one), the key of its
                // flag.
                intent.putExtra(COUNTRY_CODE, server.type)
                startActivity(intent)
            }
            ResultPage.FAILED ->
                Toast.makeText(requireContext(), R.string.connect_failed, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment HomeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HomeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
