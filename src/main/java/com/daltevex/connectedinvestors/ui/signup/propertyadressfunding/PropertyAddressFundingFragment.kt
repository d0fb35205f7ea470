/*
 * Shows a location search field whose dropdown is filled from the view model's address list, plus
 * a continue button and a skip link. Every edit in the field goes to the view model, and a tapped
 * suggestion is turned back into its index in that list. observeState redraws the dropdown, the
 * continue button's enabled state and the progress overlay from each State. Back presses and
 * button taps go to the view model as events.
 */
package com.daltevex.connectedinvestors.ui.signup.propertyadressfunding

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.databinding.FragmentPropertyAddressFundingBinding
import com.daltevex.connectedinvestors.model.retrofit.propertyaddresfunding.PropertyAddressFundingData
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment
import com.daltevex.connectedinvestors.utils.disable
import com.daltevex.connectedinvestors.utils.enable
import com.daltevex.connectedinvestors.utils.gone

class PropertyAddressFundingFragment : BaseFragment(R.layout.fragment_property_address_funding) {

    private val mBinding by viewBindingFragment(FragmentPropertyAddressFundingBinding::bind)
    lateinit var mViewModel : PropertyAddressFundingViewModel
    var adapter : ArrayAdapter<String>? = null

    // Forwards the typed search text to the view model, which drops the earlier pick
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            mViewModel.clearValuesOnTextChanged()
            mViewModel.onSearchLocationValueChanged(s.toString())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment, and set up in onAttach so it exists before initUI wires
        // listeners that call into it.
        mViewModel = ViewModelProvider(this,viewModelFactory)[PropertyAddressFundingViewModel::class.java]
    }

    override fun initUI() {
        super.initUI()
        mBinding.toolbar.toolbarIcon.gone()
        mBinding.toolbar.toolbarTitle.setText(R.string.select_your_locations)

        // Runs before the item click listener and the observer are set, so the field already has
        // an adapter when the first State arrives.
        initStateAutoComplete()

        // The position indexes the shown, possibly filtered, addresses, so the tapped address,
        // which the field already holds, is looked up in locationsForSearch.
        mBinding.searchLocation.setOnItemClickListener { adapterView, view, position, l ->
            mViewModel.onSearchLocationOnItemClicked(mViewModel.state().value!!.locationsForSearch.indexOfFirst { it.toLocationName() == mBinding.searchLocation.text.toString() })
        }

        mBinding.yesButton.setOnClickListener {
            mViewModel.onContinueButtonClicked()
        }
        mBinding.skip.setOnClickListener {
            mViewModel.setSkipPropertyAddressFunding()
        }

        mViewModel.observeCommands(viewLifecycleOwner,this)
        observeState()
    }

    override fun initBackButtonClick() {
        super.initBackButtonClick()

        // The callback is enabled from the start. It is registered with the fragment as lifecycle
        // owner, so it handles system back only while the fragment is started, and the view model
        // decides where to go.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mViewModel.onNavigateBackClicked()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            callback
        )
    }

    private fun observeState(){
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and start again
        // for a new view.
        mViewModel.state().observe(viewLifecycleOwner){
            Log.e("@@@",it.toString())
            // An empty list keeps the previous adapter, so the last non-empty suggestions stay
            // until a new list arrives.
            if (it.locationsForSearch.isNotEmpty()){
                adapter = ArrayAdapter(
                    requireContext(), R.layout.dropdown_item,
                    it.locationsForSearch.map {
                        it.toLocationName()
                    }
                )

                mBinding.searchLocation.setAdapter(adapter)
                adapter?.notifyDataSetChanged()
            }

            // Continue is enabled only while State holds a picked location.
            if (it.location == null){
                mBinding.yesButton.disable()
            }else{
                mBinding.yesButton.enable()
            }

            // The overlay is shown or hidden on every State, so it always follows isProgress.
            if (it.isProgress){
                mBinding.progressBarContainer.visibility = View.VISIBLE
            }else{
                mBinding.progressBarContainer.visibility = View.GONE
            }

        }
    }

    /**
     * The dropdown text and the item-click lookup both go through this mapping, so the lookup only
     * finds an address if its fullAddress matches the field text exactly. If nothing matches,
     * indexOfFirst returns -1.
     */
    fun PropertyAddressFundingData.toLocationName():String{
        return this.fullAddress
    }

    private fun initStateAutoComplete(){

        adapter = ArrayAdapter(
            requireContext(), R.layout.dropdown_item,
            arrayListOf<String>()
        )

        mBinding.searchLocation.setAdapter(adapter)
        // With a threshold of 1, suggestions appear after the first typed character.
        mBinding.searchLocation.threshold = 1

        // Attached only after the adapter is set, so text changes reach the view model from the
        // first keystroke.
        mBinding.searchLocation.addTextChangedListener(textWatcher)
    }

    fun getTextWatcher():TextWatcher{
        return textWatcher
    }

    fun navigateToExperienceScreen(){
        findNavController().navigate(R.id.action_propertyAddressFundingFragment_to_experienceFragment)
    }

}
