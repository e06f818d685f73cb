package es.velvonix.jbc_soldering.JBCBiron.ui.tool.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel
import es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.view.ToolCountersFragment
import es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.view.ToolSettingsFragment
import es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.view.ToolWorkFragment

/**
 * Pages are fixed: 0 work, 1 settings, 2 counters, all for the same device address.
 */
class ToolAdapter(device: DeviceModel, fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val mFragments: MutableList<() -> Fragment> = ArrayList()

    /**
     * The pages' builders are listed once here, and createFragment builds a new instance each time,
     * as FragmentStateAdapter needs when it recreates a page it removed.
     */
    init {
        mFragments.add { ToolWorkFragment.newInstance(device.address) }
        mFragments.add { ToolSettingsFragment.newInstance(device.address, device.name) }
        mFragments.add { ToolCountersFragment.newInstance(device.address) }
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]()
    }
}
