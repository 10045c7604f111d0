/*
 * Address picker of the city popup: one tab per chosen level (province, city, area, street) plus a
 * "请选择" tab for the next one, over the list of the selected tab's level. Tapping an entry chooses
 * it, drops the levels below it and, above the last level set with setLevel, reports onTabClick so
 * the owner loads its children into the next list (set*RvData, which may be called off the main
 * thread). tvSure reports the chosen levels once the last level is chosen.
 */
package com.lorrera.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lorrera.R
import com.lorrera.databinding.WidgetAddressPickerViewBinding
import com.lorrera.databinding.WidgetItemAddressTextBinding
import com.lorrera.db.citydb.CityBean

class AddressPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = WidgetAddressPickerViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: OnAddressPickerListener? = null
    private var level = 4

    /** Entries shown for each level, index 0 = provinces. */
    private val levelLists = arrayOfNulls<List<CityBean>>(4)
    private val chosen = arrayOfNulls<CityBean>(4)
    private var current = 0
    private var preset: Data? = null
    private var refreshingTabs = false
    private val adapter = ItemAdapter()

    init {
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter
        binding.tlTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (refreshingTabs) return
                current = tab.position
                adapter.notifyDataSetChanged()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.tvSure.setOnClickListener {
            if (chosen[level - 1] == null) return@setOnClickListener
            listener?.onSureClick(chosen[0], chosen[1], chosen[2], chosen[3])
        }
    }

    fun setOnAddressPickerListener(listener: OnAddressPickerListener?) {
        this.listener = listener
    }

    /** How many levels are picked, 1 to 4. */
    fun setLevel(level: Int) {
        this.level = level.coerceIn(1, 4)
    }

    fun initData(list: List<CityBean>?) {
        initData(list, null)
    }

    /** Level 1 entries; with data, the entries named there are chosen as their lists arrive. */
    fun initData(list: List<CityBean>?, data: Data?) {
        preset = data
        chosen.fill(null)
        setRvData(0, list)
    }

    fun setCityRvData(list: List<CityBean>?) = setRvData(1, list)

    fun setAreaRvData(list: List<CityBean>?) = setRvData(2, list)

    fun setStreetRvData(list: List<CityBean>?) = setRvData(3, list)

    private fun setRvData(index: Int, list: List<CityBean>?) {
        mainHandler.post {
            for (i in index until 4) levelLists[i] = null
            levelLists[index] = list
            current = index
            refresh()
            val name = preset?.nameAt(index)
            list?.firstOrNull { it.name == name }?.let { choose(index, it) }
        }
    }

    private fun choose(index: Int, bean: CityBean) {
        chosen[index] = bean
        for (i in index + 1 until 4) {
            chosen[i] = null
            levelLists[i] = null
        }
        refresh()
        if (index + 1 < level) listener?.onTabClick(bean)
    }

    private fun refresh() {
        refreshingTabs = true
        val tabs = binding.tlTabLayout
        tabs.removeAllTabs()
        for (i in 0 until level) {
            val bean = chosen[i]
            if (bean != null) {
                tabs.addTab(tabs.newTab().setText(bean.name), false)
            } else {
                tabs.addTab(tabs.newTab().setText("请选择"), false)
                break
            }
        }
        tabs.getTabAt(current.coerceAtMost(tabs.tabCount - 1))?.select()
        refreshingTabs = false
        adapter.notifyDataSetChanged()
    }

    interface OnAddressPickerListener {
        fun onSureClick(province: CityBean?, city: CityBean?, area: CityBean?, street: CityBean?)
        fun onTabClick(lastCity: CityBean)
    }

    /** A pre-selection by names, parsed with Gson. */
    class Data {
        var province: String? = null
        var city: String? = null
        var area: String? = null
        var street: String? = null

        fun nameAt(index: Int): String? = when (index) {
            0 -> province
            1 -> city
            2 -> area
            else -> street
        }
    }

    private class Holder(val item: WidgetItemAddressTextBinding) : RecyclerView.ViewHolder(item.root)

    private inner class ItemAdapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(WidgetItemAddressTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = levelLists[current]?.size ?: 0

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val index = current
            val bean = levelLists[index]!![position]
            holder.item.itemTvTitle.text = bean.name
            holder.item.itemTvTitle.setTextColor(ContextCompat.getColor(context,
                if (bean == chosen[index]) R.color.text_theme else R.color.text_title))
            holder.item.root.setOnClickListener { choose(index, bean) }
        }
    }
}
