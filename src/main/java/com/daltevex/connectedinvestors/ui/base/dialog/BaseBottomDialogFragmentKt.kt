package com.daltevex.connectedinvestors.ui.base.dialog

import androidx.lifecycle.ViewModelProvider
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel

/**
 * extension method, perform reified init [VM] for the Fragment
 */
inline fun <reified VM : BaseViewModel> BaseBottomDialogFragment.newViewModel(): VM {
    // The ViewModel is scoped to this fragment. It needs viewModelFactory, which is injected in
    // onCreate.
    return ViewModelProvider(this, viewModelFactory).get(VM::class.java)
}
