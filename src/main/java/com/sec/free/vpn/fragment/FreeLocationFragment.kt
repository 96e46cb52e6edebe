/*
 * Shows the free regions from a location view model in a scrolling list. The view model lives in
 * the activity's store, so fragments using that store share one instance, and the injector builds
 * its factory. Once the view exists, the list is set up, a server fetch is requested, and each
 * config the view model emits rebuilds the list from its free regions.
 */
package com.sec.free.vpn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.vpn.adapter.RegionItem
import com.sec.free.vpn.R
import com.sec.free.vpn.model.ConfigModel
import com.sec.free.vpn.recyleview.adapter.RegionListAdapter
import com.sec.free.vpn.view_model.LocationViewModel
import com.sec.free.vpn.view_model.factory.currentInjector

/**
 * A simple [Fragment] subclass.
 * Use the [FreeLocationFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FreeLocationFragment : Fragment() {

    // Shared with the activity's view model store
    private val viewModelLazy: Lazy<LocationViewModel> = createViewModelLazy(LocationViewModel::class, { requireActivity().viewModelStore }, {
        // This factory runs only on the first read of the lazy, so requireActivity() needs the
        // fragment attached at that moment.
        currentInjector.createServerController(requireActivity())
    })

    private fun observeConfigModel() {
        // A detached fragment returns here without fetching or observing.
        if (context==null)  return
        model.fetchServer()
        // Tying the observer to viewLifecycleOwner drops it when the view is destroyed, so a
        // recreated view adds a fresh observer instead of stacking old ones.
        model.configModel.observe(viewLifecycleOwner) { config ->
            populateRegions(config)
        }
    }

    /**
     * Each emitted config replaces the whole adapter rather than updating rows; an empty
     * freeRegion gives an empty list.
     */
    private fun populateRegions(config: ConfigModel) {
        val regionItems = ArrayList<RegionItem>()
        for (region in config.freeRegion) {
            regionItems.add(RegionItem(region))
        }

        requireView().findViewById<RecyclerView>(R.id.free_recyclerView).adapter = RegionListAdapter(
            requireActivity(), regionItems
        )
    }

    /**
     * The first read here creates or looks up the shared view model through the lazy above.
     */
    val model: LocationViewModel
        get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_free_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.free_recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.free_recyclerView).layoutManager =
            LinearLayoutManager(context)
        // The !! throws if the item animator was cleared, and the cast requires a
        // SimpleItemAnimator; turning off change animations stops rows from cross-fading when they
        // change.
        val animator: RecyclerView.ItemAnimator =
            requireView().findViewById<RecyclerView>(R.id.free_recyclerView).itemAnimator!!
        (animator as SimpleItemAnimator).supportsChangeAnimations = false

        // This runs after super.onViewCreated, so viewLifecycleOwner is available for the
        // observer.
        observeConfigModel()
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment FreeLocationFragment.
         */
        @JvmStatic
        fun newInstance() =
            FreeLocationFragment()
    }
}
