/*
 * Builds a profile-editing row with two styles: style 1 shows an editable input with a length
 * counter, and style 2 shows a read-only mask whose debounced taps go to onSelectClick. Each
 * property setter writes straight into the inflated binding's views, so a value set after
 * construction updates the UI at once. The init block inflates the binding, wires text changes to
 * doAfterTextChanged and the counter, then applies style 2.
 */
package com.draratec.torralin.common.views.textView

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.common.databinding.ViewEditProfileItemBinding
import app.touch.DebouncedClickListener

class EditProfileItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding: ViewEditProfileItemBinding
    var title: String? = null
        set(value) {
            field = value
            if (value == null) {
                binding.tvItemTitle.visibility = View.GONE
            } else {
                binding.tvItemTitle.visibility = View.VISIBLE
                binding.tvItemTitle.text = value
            }
        }

    /**
     * Focus queries and focus listeners go to the inner input, so callers track the editable field
     * rather than this layout.
     */
    override fun isFocused(): Boolean = binding.tvItemInput.isFocused

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        binding.tvItemInput.onFocusChangeListener = listener
    }


    /**
     * Both the input and the mask get the hint, so it shows in either style.
     */
    var hint: String? = null
        set(value) {
            field = value
            binding.tvItemInput.hint = value
            binding.tvItemInputMask.hint = value
        }

    /**
     * A non-null error is shown start-aligned in red; null hides the tip with GONE.
     */
    var error: String? = null
        set(value) {
            field = value
            if (value == null) {
                binding.tvInputTip.visibility = View.GONE
            } else {
                binding.tvInputTip.visibility = View.VISIBLE
                binding.tvInputTip.gravity = Gravity.START
                binding.tvInputTip.text = value
                binding.tvInputTip.setTextColor(Color.parseColor("#EF3C3C"))
            }
        }

    var inputType = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            binding.tvItemInput.inputType = value
        }

    companion object {
        const val STYLE_NONE = 0
    }

    /**
     * Only 1 and 2 change views; any other value, STYLE_NONE included, is stored but leaves the
     * current visibilities as they are. The initializer sets the field without running this
     * setter.
     */
    var style = 2
        set(value) {
            field = value
            if (value == 1) {
                binding.tvItemInput.isEnabled = true
                binding.tvItemInput.visibility = View.VISIBLE
                binding.tvItemInputMask.visibility = View.GONE
                binding.itemIvRight.visibility = View.GONE
                binding.tvInputCount.visibility = View.VISIBLE
            } else if (value == 2) {
                binding.tvItemInput.isEnabled = false
                binding.tvItemInput.visibility = View.GONE
                binding.tvItemInputMask.visibility = View.VISIBLE
                binding.itemIvRight.visibility = View.VISIBLE
                binding.tvInputCount.visibility = View.GONE
            }
        }

    /**
     * 输入框最大长度
     */
    var maxInputLength: Int = -1
        set(value) {
            field = value
            // The whole filters array is replaced: zero or below leaves no filter, while 20
            // installs a 20-character LengthFilter and the counter reads n/20.
            if (value <= 0) {
                binding.tvItemInput.filters = arrayOf()
            } else {
                binding.tvItemInput.filters = arrayOf(InputFilter.LengthFilter(value))
            }
            updateInputCount()
        }

    var doAfterTextChanged: ((Editable) -> Unit)? = null
    var onSelectClick: (() -> Unit)? = null
    var onInputInvalid: () -> Unit = {}
        set(value) {
            field = value
            binding.tvItemInput.showInvalidInputDialog = value
        }

    /**
     * Writes both views so the value shows in either style; the text property reads back only the
     * input.
     */
    fun setText(text: String?) {
        binding.tvItemInput.setText(text)
        binding.tvItemInputMask.setText(text)
    }

    /**
     * There is no backing field: reads and writes go to the input, and a null value is read as an
     * empty string.
     */
    var limitChars: String
        get() = binding.tvItemInput.limitChars.orEmpty()
        set(value) {
            binding.tvItemInput.limitChars = value
        }

    val text: String
        get() = binding.tvItemInput.text.toString()

    init {
        binding = ViewEditProfileItemBinding.inflate(LayoutInflater.from(context), this)
        binding.tvItemInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Runs for user edits and for setText alike, calling the caller's callback before
                // refreshing the counter.
                doAfterTextChanged?.invoke(editable)
                updateInputCount()
            }
        })
        binding.tvItemInputMask.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(view: View) {
                // Mask taps reach onSelectClick only in select style.
                if (style == 2) {
                    onSelectClick?.invoke()
                }
            }

        })
        // Reassigning the default runs the style setter, which the property initializer does not,
        // so the views start in select mode.
        style = 2
        updateInputCount()
    }

    fun updateInputCount() {
        if (maxInputLength > 0) {
            binding.run {
                // Counts the trimmed text, so with maxInputLength 10 the input " ab " shows 2/10;
                // with no positive limit the counter text is left untouched.
                tvInputCount.text = "${tvItemInput.text.toString().trim().length}/$maxInputLength"
            }
        }
    }
}
