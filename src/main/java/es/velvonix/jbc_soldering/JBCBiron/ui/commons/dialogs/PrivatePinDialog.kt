/*
 * Collects a four-digit PIN in a dialog of four single-character fields and reports it through two
 * callbacks. show inflates the layout, wires the button and fields, then displays the dialog. The
 * caller later calls showError or dismiss, which act only once show has created the dialog. When
 * isLocked is true every full PIN goes to onPinEntered. Otherwise the first PIN goes to
 * onPinEntered, and after showError raises errorCounter to 1, entering the same PIN again goes to
 * onPinVerified.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.dialogs

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.databinding.DialogPinBinding
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.textInput.BackAwareEditText
import es.velvonix.jbc_soldering.JBCBiron.utils.visible

class PrivatePinDialog(val context: Context, private val isLocked: Boolean, private val onPinEntered: (String) -> Unit, private val onPinVerified: (String) -> Unit) {
    private var dialog:AlertDialog? = null
    var binding: DialogPinBinding? = null
    /**
     * Holds the PIN last sent to onPinEntered in unlocked mode, so the next entry can be compared
     * with it; dismiss resets it to empty.
     */
    private var errorPin = ""
    /**
     * Raised by one on each showError call; the unlocked branch of the click handler acts only
     * when it is 0 or 1.
     */
    private var errorCounter = 0

    fun show(){
        binding = DialogPinBinding.inflate(LayoutInflater.from(context))
        dialog = AlertDialog.Builder(context)
            .setView(binding?.root)
            .create()
        binding?.btn?.setOnClickListener {
            // Each field is capped at one character, so a length of 4 means all four are filled,
            // for example "1", "2", "3", "4" gives "1234".
            val pin = "${binding?.privatePinNumber1?.text}${binding?.privatePinNumber2?.text}${binding?.privatePinNumber3?.text}${binding?.privatePinNumber4?.text}"
            if (pin.length == 4){
                if (isLocked){
                    onPinEntered(pin)
                }else{
                    // Unlocked entry is a confirm step: at 0 the PIN is stored and sent; at 1 a
                    // matching PIN is verified, while a different one resets the counter to 0 and
                    // starts over with the new PIN.
                    when(errorCounter){
                        0 -> {
                            errorPin = pin
                            onPinEntered(pin)
                        }
                        1 -> {
                            if (errorPin == pin){
                                onPinVerified(pin)
                                binding?.btn?.setText(context.getString(R.string.button_verifying))
                            }else{
                                errorCounter = 0
                                errorPin = pin
                                onPinEntered(pin)
                            }
                        }
                    }
                }
            }
        }
        setUpPinInput()
        dialog?.show()
    }

    private fun setUpPinInput(){
        // binding is non-null here because show assigns it before calling this method.
        val inputs = listOf(binding!!.privatePinNumber1, binding!!.privatePinNumber2, binding!!.privatePinNumber3, binding!!.privatePinNumber4)

        inputs.forEach { field ->
            field.filters = arrayOf(InputFilter.LengthFilter(1))
        }

        inputs.forEachIndexed { index, field ->
            field.setOnBackKeyListener(object : BackAwareEditText.OnBackKeyListener {
                override fun onBackKeyPressed(view: BackAwareEditText) {
                    val currentText = view.text?.toString() ?: ""
                    if (currentText.isNotEmpty()) {
                        view.text?.clear()
                    } else {
                        // Back on an empty field clears the previous field and moves focus there,
                        // so one press removes the prior digit.
                        if (index > 0) {
                            val previousInput = inputs[index - 1]
                            previousInput.text?.clear()
                            previousInput.requestFocus()
                        }
                    }
                }
            })
            field.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString() ?: ""
                    // Keeps only the last character; the setText call fires this watcher again
                    // with a one-character text.
                    if (text.length > 1) {
                        field.setText(text.last().toString())
                        field.setSelection(field.text?.length ?: 1)
                    }
                    // A filled field passes focus to the next one, and the last field hides the
                    // keyboard instead.
                    if (text.length == 1) {
                        if (index < inputs.lastIndex) {
                            inputs[index + 1].requestFocus()
                        } else {
                            // Último EditText
                            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(field.windowToken, 0)
                        }
                    }

                    // Habilitar el botón solo si todos los campos tienen 1 carácter
                    binding!!.btn.isEnabled = inputs.all { it.text?.length == 1 }
                }
            })
        }
        inputs[0].requestFocus()
    }
    fun dismiss(){
        // Only errorPin is reset here; errorCounter keeps its value.
        if (dialog != null) {
            errorPin = ""
            dialog?.dismiss()
        }
    }

    /**
     * In locked mode a non-empty recoveryPin is put into the error text, and an empty one selects
     * the plain error message.
     */
    fun showError(recoveryPin: String){
        if (dialog != null) {
            binding?.tvError?.visible()
            errorCounter += 1
            if (isLocked) {
                if (recoveryPin.isNotEmpty()){
                    binding?.tvError?.setText(context.getString(R.string.tool_settings_lock_code_error_locked, recoveryPin))
                }else {
                    binding?.tvError?.setText(context.getString(R.string.tool_settings_lock_code_error))
                }
                binding?.btn?.setText(context.getString(R.string.button_send))
            }else {
                binding?.tvError?.setText(context.getString(R.string.tool_settings_lock_code_error_unlocked))
                binding?.btn?.setText(context.getString(R.string.button_verify))
            }
        }
    }
}
