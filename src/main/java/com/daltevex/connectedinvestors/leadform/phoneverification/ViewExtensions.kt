/*
 * Small helpers for EditText: one writes text only when it differs and puts the cursor at the end,
 * the other turns a full TextWatcher into a single callback that receives the current text as a
 * non-null string.
 */
package com.daltevex.connectedinvestors.leadform.phoneverification

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// Extension functions for view management
object ViewExtensions {
    fun EditText.setTextIfDistinct(newText: String) {
        // Skipping identical text avoids a setText call that would fire text watchers again and
        // move the cursor.
        if (this.text.toString() != newText) {
            setText(newText)
            setSelection(newText.length)
        }
    }
    
    fun EditText.onTextChanged(callback: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback(s?.toString() ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }
}
