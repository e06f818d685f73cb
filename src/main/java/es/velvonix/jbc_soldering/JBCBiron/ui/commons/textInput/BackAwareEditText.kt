/*
 * Routes every backspace on this text field to one listener instead of deleting text. Hardware DEL
 * key events are caught in onKeyPreIme and onKeyDown, and soft-keyboard delete requests are caught
 * in a wrapper around the input connection. Each path consumes the event and calls the listener,
 * so the field's content changes only if the listener changes it.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.textInput

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

import com.google.android.material.textfield.TextInputEditText

class BackAwareEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyle) {

    interface OnBackKeyListener {
        fun onBackKeyPressed(view: BackAwareEditText)
    }

    /**
     * Holds at most one listener, and each call to setOnBackKeyListener replaces it; while it is
     * null, deletes are still consumed but nothing is reported.
     */
    private var backKeyListener: OnBackKeyListener? = null

    fun setOnBackKeyListener(listener: OnBackKeyListener) {
        backKeyListener = listener
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val ic = super.onCreateInputConnection(outAttrs)
        // Wraps the connection built by the superclass, with the true flag making the wrapper
        // mutable; every call except the two overrides below passes straight through.
        return object : InputConnectionWrapper(ic, true) {
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                // Only a delete of exactly one character before the cursor and none after is
                // treated as backspace, and returning true reports success without removing
                // anything. Larger or forward deletes go to the wrapped connection.
                if (beforeLength == 1 && afterLength == 0) {
                    backKeyListener?.onBackKeyPressed(this@BackAwareEditText)
                    return true
                }
                return super.deleteSurroundingText(beforeLength, afterLength)
            }

            // Same rule for keyboards that count the deletion in code points instead of chars.
            override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean {
                if (beforeLength == 1 && afterLength == 0) {
                    backKeyListener?.onBackKeyPressed(this@BackAwareEditText)
                    return true
                }
                return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            backKeyListener?.onBackKeyPressed(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Runs before the input method gets the key, for every DEL event the view receives. Both
        // the down and the up event are consumed, and only the down one is reported, so one press
        // is reported once.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (event?.action == KeyEvent.ACTION_DOWN) backKeyListener?.onBackKeyPressed(this)
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
