// Stand-in for the utils library's toast helper: shows an android.widget.Toast.
package com.dreamlin.utils

import com.dreamlin.base.ui.BaseApplication

object Toast {
    fun show(text: CharSequence) = android.widget.Toast.makeText(BaseApplication.app(), text, android.widget.Toast.LENGTH_SHORT).show()
}
