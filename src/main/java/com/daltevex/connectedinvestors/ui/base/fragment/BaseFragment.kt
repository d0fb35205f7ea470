package com.daltevex.connectedinvestors.ui.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.daltevex.connectedinvestors.App
import javax.inject.Inject

/**
 * Inflates the given layout through Fragment(contentLayoutId). Subclasses build their view models
 * in onAttach right after calling super, so the factory is injected there.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Needs App.appComponent to be built already, as App.onCreate does.
        (requireActivity().application as App).appComponent!!.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once per fragment, not per view: the back callbacks are owned by the fragment itself.
        initBackButtonClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * init fragment views
     */
    protected open fun initUI() {
        //do nothing, override if needed
    }

    /**
     * register the back press handling of this screen
     */
    protected open fun initBackButtonClick() {
        //do nothing, override if needed
    }
}
