package com.daltevex.connectedinvestors.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.daltevex.connectedinvestors.App
import javax.inject.Inject

/**
 * The plain-dialog twin of BaseBottomDialogFragment. A layout id of 0 inflates no view. Then
 * onViewCreated and initUI never run.
 */
abstract class BaseDialogFragment(@LayoutRes private val mContentLayoutId: Int = 0) :
    DialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injection sets viewModelFactory before any view exists, so newViewModel works from
        // initUI on. It needs App.appComponent to be built already.
        isCancelable = true
        (requireActivity().application as App).appComponent!!.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return if (mContentLayoutId != 0) inflater.inflate(mContentLayoutId, container, false) else null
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
}
