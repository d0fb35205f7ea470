package com.daltevex.connectedinvestors.ui.signup.selectlocation

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider

/**
 * Sends what the user types in the location field to SelectLocationViewModel: the earlier pick is
 * dropped and the text is searched. Text that equals the picked location's name is the fragment
 * writing the pick back, not typing, and is ignored.
 */
class SearchTextWatcher(private val fragment: SelectLocationFragment) : TextWatcher {

    // Same owner, factory and class as the fragment's own lookup, so this is the same instance.
    private val mViewModel: SelectLocationViewModel by lazy {
        ViewModelProvider(fragment, fragment.viewModelFactory)[SelectLocationViewModel::class.java]
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val input = s?.toString() ?: return
        if (input == mViewModel.state().value?.location?.area) return
        mViewModel.clearValuesOnTextChanged()
        // An empty field has nothing to search for.
        if (input.isNotBlank()) mViewModel.onSearchLocationValueChanged(input)
    }
}
