/*
 * Shows a single-column wheel picker anchored to the bottom of the screen, filled from a list of
 * strings. The caller sets looping and the listener through the chainable setters before showing
 * the dialog. onCreate stretches the window to full width, then initView reads isLoop once and
 * loads the wheel. Confirm passes the chosen string and its index to the listener and dismisses,
 * and every dismiss clears the listener.
 */
package com.lorrera.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.lorrera.R
import com.lorrera.databinding.DialogSelectSingleBinding

//单列选择器
class SingleSelectDialog(context: Context, var title: String? = "", var datas:List<String>):Dialog(context, R.style.CommonDialog) {

    var onSelectBlock: ((item: String,index:Int) -> Unit)? = null
    var isLoop = true//是否可以循环滑动
    private val binding by lazy { DialogSelectSingleBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.let {
            val lp: WindowManager.LayoutParams = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // Writing the attributes back is what applies the full-width setting to the window.
            window?.attributes = lp
            it.setWindowAnimations(R.style.dialog_anim)
        }
        setCanceledOnTouchOutside(true)
        initView()
    }

    override fun dismiss() {
        onSelectBlock = null
        super.dismiss()
    }

    private fun initView() = with(binding) {
        // isLoop is only read here during onCreate, so changing it after the first show has no
        // effect.
        if (!isLoop) {
            loopView.setNotLoop()
        }
        loopView.setItems(datas)
        loopView.setTextColor(context.resources.getColor(R.color.color_2A64F4))
        tvTitle.text = title
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            // One selectedIndex picks both the string from datas and the index passed on, so the
            // two always describe the same item.
            onSelectBlock?.invoke(datas.get(loopView.selectedIndex),loopView.selectedIndex)
            dismiss()
        }
    }

    fun isLoop(isloop: Boolean = true): SingleSelectDialog {
        this.isLoop = isloop
        return this
    }

    fun setSelectListener(block: (item: String,index:Int) -> Unit): SingleSelectDialog {
        this.onSelectBlock = block
        return this
    }

}
