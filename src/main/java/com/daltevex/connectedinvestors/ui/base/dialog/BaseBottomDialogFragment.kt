/*
 * Base class for bottom sheet dialogs. In onCreate it marks the dialog cancelable and injects the
 * view model factory. It inflates an optional content layout, calls initUI once the view exists,
 * and makes the sheet container transparent when the dialog is shown.
 */
package com.daltevex.connectedinvestors.ui.base.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltevex.connectedinvestors.App
import javax.inject.Inject

/**
 * A layout id of 0 means no content layout, and onCreateView then returns null.
 */
abstract class BaseBottomDialogFragment(@LayoutRes private val mContentLayoutId: Int = 0) :
    BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injection on the next line requires the App component to be non-null. It fills
        // viewModelFactory before any view callback, so initUI and newViewModel can use it.
        isCancelable = true
        (requireActivity().application as App).appComponent!!.inject(this)
    }

    /**
     * makes the bottom sheet background transparent
     * once the dialog is shown
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener runs only after the dialog is shown, when the Material sheet container is
        // in the view hierarchy.
        dialog.setOnShowListener { setupBottomSheet(it) }
        return dialog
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
        // initUI runs after inflation, so overrides can look up their views.
        initUI()
    }

    /**
     * init fragment views
     */
    protected open fun initUI() {
        //do nothing, override if needed
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // R here is the Material library's R, so this id names the library's sheet container. If
        // that view is absent, styling is skipped.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }
}
