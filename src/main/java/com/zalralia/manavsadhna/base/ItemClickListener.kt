package com.zalralia.manavsadhna.base

import android.view.View

/**
 * The screens' one click handler: bindings hand every clicked view here, and the screen tells them
 * apart by id.
 */
interface ItemClickListener {
    fun onItemClickListener(view: View)
}
