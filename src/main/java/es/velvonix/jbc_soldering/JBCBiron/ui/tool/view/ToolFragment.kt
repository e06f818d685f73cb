/*
 * Drives a tool screen that shows one of five panels: scanning, empty state, a list of found
 * devices, or one of two tool panels. On view creation it checks permissions through the host
 * HomeActivity, then either reconnects (when the recreated flag is set) or scans, and passes the
 * results to the view model. The ToolContract.View callbacks then switch panels and, for connected
 * tools, fill each panel's pager. connectedDevices, selectedDeviceIndex and deviceToolMap are
 * shared state: the map ties a device address to its panel root, and the index picks which
 * device's panel updateDisplayedTool shows.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.tool.view

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import dagger.hilt.android.AndroidEntryPoint

import es.velvonix.jbc_soldering.JBCBiron.Constants
import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.databinding.FragmentToolBinding
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseFragment
import es.velvonix.jbc_soldering.JBCBiron.ui.home.view.HomeActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.tool.ToolContract
import es.velvonix.jbc_soldering.JBCBiron.ui.tool.adapter.ToolAdapter
import es.velvonix.jbc_soldering.JBCBiron.ui.tool.adapter.ToolListAdapter
import es.velvonix.jbc_soldering.JBCBiron.ui.tool.viewmodel.ToolViewModel
import es.velvonix.jbc_soldering.JBCBiron.utils.gone
import es.velvonix.jbc_soldering.JBCBiron.utils.visible

@AndroidEntryPoint
class ToolFragment : BaseFragment<ToolContract.View, ToolViewModel, FragmentToolBinding>(),
    ToolContract.View {

    override fun getViewObject(): ToolContract.View = this

    /**
     * Stays null until configToolListAdapter runs, so pressing connect before then finds no
     * selection and shows the snackbar.
     */
    private var toolAdapter: ToolListAdapter? = null
    /**
     * Copy of the last list given to onToolsConnected, which is the only place it is refilled.
     */
    private val connectedDevices = ArrayList<DeviceModel>()
    private var selectedDeviceIndex = 0
    /**
     * The first connected device maps to includeTool's root and the second to includeTool2's;
     * later devices get no panel. If two devices share an address, the second entry overwrites the
     * first.
     */
    private val deviceToolMap = mutableMapOf<String, View>()

    override fun getViewBinding(): FragmentToolBinding {
        return FragmentToolBinding.inflate(layoutInflater)
    }

    /**
     * Runs on every view creation, so each new view starts a fresh permission check and a
     * reconnect or scan.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configUI()
        configListeners()
    }

    override fun getViewModelClass(): Class<ToolViewModel> = ToolViewModel::class.java

    /**
     * Each callback wraps its work in runOnUiThread, which lets it be called from any thread while
     * still touching views on the main thread.
     */
    override fun onToolsNotConnected(localDevices: List<DeviceModel>) {
        requireActivity().runOnUiThread {
            onListFoundDevice()
            configToolListAdapter(localDevices)
        }
    }

    /**
     * With devices, the connected state is shown only from HomeActivity's completion lambda, after
     * connectTool has run.
     */
    override fun onToolsWasConnected(localDevices: List<DeviceModel>) {
        requireActivity().runOnUiThread {
            if (localDevices.isEmpty()) {
                onEmptyStateDevice()
            } else {
                (activity as HomeActivity).connectTool(localDevices) {
                    onToolsConnected(localDevices)
                }
            }
        }
    }

    /**
     * The order matters: the list, index and map are rebuilt before updateDisplayedTool reads
     * them. For devices [A, B], the map becomes {A: includeTool root, B: includeTool2 root} and
     * A's panel is shown.
     */
    override fun onToolsConnected(devices: List<DeviceModel>) {
        requireActivity().runOnUiThread {
            // Runs before connectedDevices is refilled, so its own updateDisplayedTool sees the
            // previous list and map; the later call in this block settles which panel shows.
            onConnectedDevice()
            connectedDevices.clear()
            connectedDevices.addAll(devices)
            selectedDeviceIndex = 0

            deviceToolMap.clear()
            if (connectedDevices.isNotEmpty()) {
                // The !! throws if binding or includeTool is null at this point.
                deviceToolMap[connectedDevices[0].address] = binding?.includeTool?.root!!
            }

            if (connectedDevices.size > 1) {
                deviceToolMap[connectedDevices[1].address] = binding?.includeTool2?.root!!
            }

            clearAllSelections()
            binding?.includeTool?.optionWork?.isSelected = true
            binding?.includeTool2?.optionWork?.isSelected = true

            configToolAdapter(devices)
            updateDisplayedTool()

            // Briefly show the second tool, then switch back to the first
            if (connectedDevices.size > 1) {
                // Timing: 500 ms after connecting, B's panel shows; 300 ms later (800 ms in
                // total), A's panel returns. Each runnable sets the index when it runs, replacing
                // any value chosen in between.
                binding?.root?.postDelayed({
                    selectedDeviceIndex = 1
                    updateDisplayedTool()
                    binding?.root?.postDelayed({
                        selectedDeviceIndex = 0
                        updateDisplayedTool()
                    }, 300)
                }, 500)
            }
        }
    }

    /**
     * For each mapped address, a device still present gets its panel shown and reset to the Work
     * page; a missing one gets its panel hidden and its entry dropped. connectedDevices is not
     * changed here.
     */
    override fun onToolsUpdated(devices: List<DeviceModel>) {
        requireActivity().runOnUiThread {
            val disconnectedAddresses = mutableListOf<String>()

            deviceToolMap.forEach { (address, view) ->
                val isConnected = devices.any { it.address == address }
                if (isConnected) {
                    selectWorkScreenDefault(view)
                } else {
                    view.gone()
                    disconnectedAddresses.add(address)
                }
            }

            // Removal waits until after the loop, because removing from the map while forEach
            // walks it would throw ConcurrentModificationException.
            disconnectedAddresses.forEach {
                deviceToolMap.remove(it)
            }
        }
    }

    override fun onEmptyTools() {
        onEmptyStateDevice()
        selectedDeviceIndex = 0
    }

    override fun onNotToolsConnected() {
        scanDevices()
    }

    private fun configUI() {
        validatePermissionsAndHandleDevices()
    }

    private fun configListeners() {
        // Both the scan and rescan buttons rerun the full permission check rather than scanning
        // directly.
        binding?.includeEmptyState?.btnScan?.setOnClickListener {
            validatePermissionsAndHandleDevices()
        }

        binding?.includeList?.btnRescan?.setOnClickListener {
            validatePermissionsAndHandleDevices()
        }
        
        // getSelectedDevices returning null or empty ends at the same snackbar.
        binding?.includeList?.btnConnect?.setOnClickListener {
            val selectedDevices = toolAdapter?.getSelectedDevices()
            if (selectedDevices.isNullOrEmpty()) {
                showSnackBar(R.string.tool_connect_non_selected)
            } else {
                connectAndSendDevices(selectedDevices)
            }
        }

        // The tabs map to pager pages 0 (Work), 1 (Settings) and 2 (Counter). Swiping is disabled
        // in configToolAdapter, so these tabs are the only way to move between pages.
        binding?.includeTool?.optionWork?.setOnClickListener {
            unselectOptions()
            binding?.includeTool?.optionWork?.isSelected = true
            binding?.includeTool?.vpTool?.setCurrentItem(0, true)
        }

        binding?.includeTool?.optionSettings?.setOnClickListener {
            unselectOptions()
            binding?.includeTool?.optionSettings?.isSelected = true
            binding?.includeTool?.vpTool?.setCurrentItem(1, true)
        }

        binding?.includeTool?.optionCounter?.setOnClickListener {
            unselectOptions()
            binding?.includeTool?.optionCounter?.isSelected = true
            binding?.includeTool?.vpTool?.setCurrentItem(2, true)
        }

        binding?.includeTool2?.optionWork?.setOnClickListener {
            unselectOptionsTool2()
            binding?.includeTool2?.optionWork?.isSelected = true
            binding?.includeTool2?.vpTool?.setCurrentItem(0, true)
        }

        binding?.includeTool2?.optionSettings?.setOnClickListener {
            unselectOptionsTool2()
            binding?.includeTool2?.optionSettings?.isSelected = true
            binding?.includeTool2?.vpTool?.setCurrentItem(1, true)
        }

        binding?.includeTool2?.optionCounter?.setOnClickListener {
            unselectOptionsTool2()
            binding?.includeTool2?.optionCounter?.isSelected = true
            binding?.includeTool2?.vpTool?.setCurrentItem(2, true)
        }
    }

    /**
     * Clears only the first panel's tabs; unselectOptionsTool2 clears only the second's, so
     * tapping a tab in one panel leaves the other unchanged.
     */
    private fun unselectOptions() {
        binding?.includeTool?.optionWork?.isSelected = false
        binding?.includeTool?.optionSettings?.isSelected = false
        binding?.includeTool?.optionCounter?.isSelected = false
    }

    private fun unselectOptionsTool2() {
        binding?.includeTool2?.optionWork?.isSelected = false
        binding?.includeTool2?.optionSettings?.isSelected = false
        binding?.includeTool2?.optionCounter?.isSelected = false
    }

    /*******
     * Functions
     ********/
    private fun validatePermissionsAndHandleDevices() {
        // The cast throws if the fragment is detached (activity is null) or its host is not a
        // HomeActivity. The same holds wherever this file casts activity.
        if ((activity as HomeActivity).validatePermissions()) {
            handleDevices()
        } else {
            onEmptyStateDevice()
        }
    }

    private fun handleDevices() {
        // The flag is cleared before reconnecting, so one set flag gives exactly one reconnect;
        // later calls scan.
        if (AppPreferences.getBoolean(Constants.Preferences.IS_APP_RECREATED)) {
            AppPreferences.setBoolean(false, Constants.Preferences.IS_APP_RECREATED)
            reconnectDevices()
        } else {
            scanDevices()
        }
    }

    private fun scanDevices() {
        // The scanning panel is shown before the scan starts. Both an empty result and the second
        // (failure) lambda end in the empty state.
        onScanningDevice()
        (activity as HomeActivity).scanDevices({ listDevices ->
            if (listDevices.isEmpty()) {
                onEmptyStateDevice()
            } else {
                viewModel.onToolsFound(listDevices)
            }
        }, {
            onEmptyStateDevice()
        })
    }

    private fun reconnectDevices() {
        (activity as HomeActivity).reconnectDevices()
        // After HomeActivity reconnects, the view model is told that the screen was recreated, so
        // it can resend tool state through the contract callbacks.
        viewModel.onScreenRecreated()
    }

    /**
     * Each of these panel methods makes exactly one group visible and hides the rest, except
     * onConnectedDevice.
     */
    private fun onScanningDevice() {
        binding?.includeScanning?.root?.visible()
        binding?.includeEmptyState?.root?.gone()
        binding?.includeList?.root?.gone()
        binding?.includeTool?.root?.gone()
        binding?.includeTool2?.root?.gone()
    }

    private fun onEmptyStateDevice() {
        binding?.includeScanning?.root?.gone()
        binding?.includeEmptyState?.root?.visible()
        binding?.includeList?.root?.gone()
        binding?.includeTool?.root?.gone()
        binding?.includeTool2?.root?.gone()
    }

    private fun onListFoundDevice() {
        binding?.includeScanning?.root?.gone()
        binding?.includeEmptyState?.root?.gone()
        binding?.includeList?.root?.visible()
        binding?.includeTool?.root?.gone()
        binding?.includeTool2?.root?.gone()
    }

    private fun onConnectedDevice() {
        (activity as HomeActivity).updateToolConnected()
        binding?.includeTool?.optionWork?.isSelected = true
        
        binding?.includeScanning?.root?.gone()
        binding?.includeEmptyState?.root?.gone()
        binding?.includeList?.root?.gone()
        binding?.includeTool?.root?.visible()
        // Both tool panels are made visible here, but updateDisplayedTool then hides both and
        // re-shows only the current device's panel when connectedDevices is not empty.
        binding?.includeTool2?.root?.visible()
        
        updateDisplayedTool()
    }

    /*******
     * Adapters
     *******/
    private fun configToolListAdapter(listDevices: List<DeviceModel>) {
        // A new adapter replaces the old one on every call, so any selection in the previous list
        // is lost.
        toolAdapter = ToolListAdapter(listDevices)
        binding?.includeList?.rvDevices?.layoutManager = LinearLayoutManager(requireContext())
        binding?.includeList?.rvDevices?.adapter = toolAdapter
    }

    private fun configToolAdapter(devices: List<DeviceModel>) {
        // The list panel is left as the caller set it; onToolsConnected has already hidden it
        // through onConnectedDevice.
        binding?.includeScanning?.root?.gone()
        binding?.includeEmptyState?.root?.gone()

        if (devices.isNotEmpty()) {
            val tool1 = devices[0]
            // The pages live in this fragment's child manager, so they go with it, and a pager
            // given a new adapter on a reconnect removes the pages of the old one.
            val adapter1 = ToolAdapter(tool1, this)
            binding?.includeTool?.vpTool?.adapter = adapter1
            // User swiping is turned off, and offscreenPageLimit 1 keeps one page on each side of
            // the current page alive.
            binding?.includeTool?.vpTool?.isUserInputEnabled = false
            binding?.includeTool?.vpTool?.offscreenPageLimit = 1
        }

        if (devices.size > 1) {
            val tool2 = devices[1]
            val adapter2 = ToolAdapter(tool2, this)
            binding?.includeTool2?.vpTool?.adapter = adapter2
            binding?.includeTool2?.vpTool?.isUserInputEnabled = false
            binding?.includeTool2?.vpTool?.offscreenPageLimit = 1
        }

        updateDisplayedTool()
    }

    private fun updateDisplayedTool() {
        // With nothing connected, this does nothing and leaves the panels as they were.
        if (connectedDevices.isEmpty()) return

        // selectedDeviceIndex must be a valid index into connectedDevices; onEmptyTools resets
        // it, and so does onToolsConnected, the only place where connectedDevices changes.
        val currentTool = connectedDevices[selectedDeviceIndex]
        
        // Both panels are hidden first. If the current address is no longer in the map (for
        // example, after onToolsUpdated removed it), the lookup returns null and both panels stay
        // hidden.
        binding?.includeTool?.root?.gone()
        binding?.includeTool2?.root?.gone()

        val currentToolView = deviceToolMap[currentTool.address]
        selectWorkScreenDefault(currentToolView)
    }

    private fun clearAllSelections() {
        binding?.includeTool?.optionWork?.isSelected = false
        binding?.includeTool?.optionSettings?.isSelected = false
        binding?.includeTool?.optionCounter?.isSelected = false
        binding?.includeTool2?.optionWork?.isSelected = false
        binding?.includeTool2?.optionSettings?.isSelected = false
        binding?.includeTool2?.optionCounter?.isSelected = false
    }

    private fun connectAndSendDevices(devices: List<DeviceModel>?) {
        devices?.let {
            (activity as HomeActivity).connectTool(devices) {
                // The view model hears about the chosen devices only after HomeActivity's connect
                // completion runs.
                viewModel.devicesToConnect(devices)
            }
        }
    }

    /**
     * Given a panel root, this shows it, clears the tabs on both panels, selects Work in this
     * panel only, and jumps its pager to page 0 without animation. With a null view, only the
     * clearing takes effect.
     */
    private fun selectWorkScreenDefault(view: View?) {
        view?.visible()
        
        clearAllSelections()
        
        // The lookup is scoped to the given root, and both panels use the same ids, so it works
        // for either panel.
        val optionWork = view?.findViewById<TextView>(R.id.option_work)
        optionWork?.isSelected = true
        
        val vpTool = view?.findViewById<ViewPager2>(R.id.vp_tool)
        vpTool?.setCurrentItem(0, false)
    }

    /**
     * Public entry point that forwards the disconnect to the view model, which decides the next
     * state.
     */
    fun onToolDisconnected() {
        viewModel.onToolDisconnected()
    }

    /**
     * An address not found in connectedDevices gives -1 and is ignored; otherwise the matching
     * device's panel is shown.
     */
    fun onToolChanged(address: String) {
        val index = connectedDevices.indexOfFirst { it.address == address }
        if (index != -1) {
            selectedDeviceIndex = index
            updateDisplayedTool()
        }
    }
}
