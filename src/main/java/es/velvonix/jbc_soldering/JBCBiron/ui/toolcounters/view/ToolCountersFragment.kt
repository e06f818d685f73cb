/*
 * Shows the usage counters of one device, whose id is passed in through newInstance. While its
 * view exists, the fragment is registered with DeviceCountersManager, and each resume asks
 * HomeActivity for fresh counters. Updates arrive through onDeviceCountersChanged, which ignores
 * other devices and writes the times as hours and the counts as plain numbers into the bound
 * layout.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.view

import android.os.Bundle

import androidx.core.os.bundleOf

import dagger.hilt.android.AndroidEntryPoint

import es.velvonix.jbc_soldering.JBCBiron.databinding.FragmentToolCountersBinding
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceCountersModel
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseFragment
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceCountersListener
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceCountersManager
import es.velvonix.jbc_soldering.JBCBiron.ui.home.view.HomeActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.ToolCountersContract
import es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.viewmodel.ToolCountersViewModel
import es.velvonix.jbc_soldering.JBCBiron.utils.toHours

@AndroidEntryPoint
class ToolCountersFragment :
    BaseFragment<ToolCountersContract.View, ToolCountersViewModel, FragmentToolCountersBinding>(), ToolCountersContract.View,
    DeviceCountersListener {

    companion object {
        private const val ARG_DEVICE_ID = "argDeviceId"

        /**
         * Keeps the id in the arguments bundle rather than in a field, so the id survives when the
         * system recreates the fragment.
         */
        fun newInstance(deviceId: String): ToolCountersFragment {
            val fragment = ToolCountersFragment()
            fragment.arguments = bundleOf(ARG_DEVICE_ID to deviceId)
            return fragment
        }
    }

    /**
     * Read from the arguments on each access. requireArguments throws if no arguments were set,
     * and a missing key gives null, which matches no device.
     */
    private val deviceId: String? get() = requireArguments().getString(ARG_DEVICE_ID)

    override fun getViewModelClass(): Class<ToolCountersViewModel> = ToolCountersViewModel::class.java

    override fun getViewObject(): ToolCountersContract.View = this

    override fun getViewBinding(): FragmentToolCountersBinding = FragmentToolCountersBinding.inflate(layoutInflater)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and removed in onDestroyView, so callbacks follow the view's lifetime
        // rather than the fragment's.
        DeviceCountersManager.registerListener(this)
    }

    override fun onDestroyView() {
        // Unregistered before the base class's teardown runs, so the manager stops calling back
        // before the view goes away.
        DeviceCountersManager.unregisterListener(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (activity as? HomeActivity)?.getCounters()
    }

    /**
     * The isAdded check keeps requireActivity from throwing after the fragment is detached. The
     * update is then posted with runOnUiThread because view text must be set on the main thread.
     */
    override fun onDeviceCountersChanged(counter: DeviceCountersModel, deviceId: String) {
        // Update UI for specific device
        if (isAdded) {
            requireActivity().runOnUiThread {
                // Every registered listener receives every device's counters, so only a matching
                // id updates this screen. A null binding skips the update.
                if (this@ToolCountersFragment.deviceId == deviceId) {
                    binding?.apply {
                        includeWork.tvWork.text = counter.timeWork.toHours()
                        includeSleep.tvSleep.text = counter.timeSleep.toHours()
                        includeChargeToolIn.tvCharge.text = counter.timeCharge.toHours()
                        includeNoTool.tvNoTool.text = counter.timeWithoutTool.toHours()
                        includeChargesNumberEvents.tvNumberEvents.text = counter.entryCharge.toString()
                        includeCartridge.tvCartridge.text = counter.changesTool.toString()
                    }
                }
            }
        }
    }

}
