package com.daltevex.connectedinvestors.ui.base.dialog

import androidx.lifecycle.ViewModelProvider
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel

/**
 * extension method, perform reified init [VM] for the Fragment
 */
inline fun <reified VM : BaseViewModel> BaseDialogFragment.newViewModel(): VM {
    // The ViewModel is scoped to this fragment, and viewModelFactory must be set before this call.
    return ViewModelProvider(this, viewModelFactory).get(VM::class.java)
}
