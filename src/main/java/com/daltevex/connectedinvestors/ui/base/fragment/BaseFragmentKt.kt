/*
 * Fetches or creates a fragment-scoped view model of type VM through the fragment's
 * viewModelFactory.
 */
package com.daltevex.connectedinvestors.ui.base.fragment

import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : BaseViewModel> BaseFragment.newViewModelWithArgs(): VM {
    return ViewModelProvider(this, viewModelFactory).get(VM::class.java)
}
