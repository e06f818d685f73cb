package es.velvonix.jbc_soldering.JBCBiron.ui.tool.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel
import es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.view.ToolCountersFragment
import es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.view.ToolSettingsFragment
import es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.view.ToolWorkFragment

/**
 * Pages are fixed: 0 work, 1 settings, 2 counters, all for the same device address.
 */
class ToolAdapter(device: DeviceModel, fa: FragmentActivity) : FragmentStateAdapter(fa) {
    private val mFragments: MutableList<Fragment> = ArrayList()

    /**
     * Fragments are built once here, and createFragment hands back these same instances instead of
     * new ones.
     */
    init {
        mFragments.add(ToolWorkFragment.newInstance(device.address))
        mFragments.add(ToolSettingsFragment.newInstance(device.address, device.name))
        mFragments.add(ToolCountersFragment.newInstance(device.address))
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }
}
