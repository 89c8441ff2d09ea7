package com.zalralia.manavsadhna.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout
import android.widget.RadioButton
import androidx.core.view.children

/**
 * A RadioGroup laid out as a grid: of the radio buttons it holds, one at a time is checked.
 */
class RadioGridGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GridLayout(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: RadioGridGroup, checkedId: Int)
    }

    /**
     * The id of the checked button, -1 while none is.
     */
    var checkedId: Int = -1
        private set

    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is RadioButton) {
            if (child.isChecked) checkedId = child.id
            child.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) check(button.id)
            }
        }
    }

    private fun check(id: Int) {
        if (id == checkedId) return
        checkedId = id
        children.filterIsInstance<RadioButton>().filter { it.id != id }.forEach { it.isChecked = false }
        onCheckedChangeListener?.onCheckedChanged(this, id)
    }
}
