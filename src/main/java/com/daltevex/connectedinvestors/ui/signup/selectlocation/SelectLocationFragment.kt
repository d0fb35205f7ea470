/*
 * Lets the user choose a signup location, either from an autocomplete list fed by
 * SelectLocationViewModel's state or from the device's current position. initUI wires the
 * dropdown, the continue button and the back press to view-model calls, checks location
 * permission, then observes commands and renders state. Once permission is granted, a single
 * location fix is reverse-geocoded to a locality and handed to the view model. The adapter field
 * is rebuilt whenever state carries search locations, and the item-click handler maps a shown name
 * back to its index in the full list.
 */
package com.daltevex.connectedinvestors.ui.signup.selectlocation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.SingleShotLocationProvider
import com.daltevex.connectedinvestors.databinding.FragmentSelectLocationBinding
import com.daltevex.connectedinvestors.model.realm.Location
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.utils.SecureLog
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment
import com.daltevex.connectedinvestors.utils.disable
import com.daltevex.connectedinvestors.utils.enable
import com.daltevex.connectedinvestors.utils.gone
import com.daltevex.connectedinvestors.utils.setTextIfDistinct
import java.io.IOException
import java.util.Locale

class SelectLocationFragment : BaseFragment(R.layout.fragment_select_location) {

    private var adapter: ArrayAdapter<String>? = null

    /**
     * The binding is read through requireView, so it is only usable between view creation and view
     * destruction.
     */
    private val mBinding by viewBindingFragment<FragmentSelectLocationBinding> {
        FragmentSelectLocationBinding.bind(it.requireView())
    }
    private lateinit var mViewModel: SelectLocationViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach so the view model exists before initUI and the back callback use it.
        mViewModel = ViewModelProvider(this, viewModelFactory)[SelectLocationViewModel::class.java]
    }

    override fun initUI() {
        super.initUI()
        mBinding.toolbar.toolbarIcon.gone()
        mBinding.toolbar.toolbarTitle.setText(R.string.select_your_locations)
        initStateAutoComplete()
        // If two locations share a name, the first match wins; a name missing from the list yields
        // -1.
        mBinding.searchLocation.setOnItemClickListener { _, _, i, _ ->
            // The position indexes the shown, possibly filtered, names; the tapped name is looked
            // up in the full list.
            mViewModel.onSearchLocationOnItemClicked(mViewModel.state().value!!.locationsForSearch.indexOfFirst { it.toLocationName() == adapter?.getItem(i) })
        }
        mBinding.continueButton.setOnClickListener {
            mViewModel.onContinueButtonClicked()
        }

        checkPermission()

        mViewModel.observeCommands(viewLifecycleOwner, this)
        observeState()

    }

    override fun initBackButtonClick() {
        super.initBackButtonClick()
        // The callback is tied to this fragment's lifecycle and sends back presses to the view
        // model instead of popping the stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                mViewModel.onNavigateBackClicked()
            }
        })
    }

    private fun observeState() {
        val state = mViewModel.state()
        state.observe(viewLifecycleOwner) { viewState ->
            SecureLog.logObject("@@@", "Select location state: ", viewState)
            // An empty list leaves the previous adapter in place, so the dropdown is not cleared.
            if (viewState.locationsForSearch.isNotEmpty()) {
                adapter = ArrayAdapter(
                    requireContext(),
                    R.layout.dropdown_item,
                    viewState.locationsForSearch.map { it.toLocationName() }
                )
                mBinding.searchLocation.setAdapter(adapter)
                adapter?.notifyDataSetChanged()
            }

            // Only written while the field is unfocused, so a state update does not overwrite what
            // the user is typing.
            if (!mBinding.searchLocation.hasFocus() && viewState.location != null) {
                mBinding.searchLocation.setTextIfDistinct(viewState.location.toLocationName())
            }

            // Continue stays disabled until the state holds a chosen location.
            if (viewState.location == null) {
                mBinding.continueButton.disable()
            } else {
                mBinding.continueButton.enable()
            }

            if (viewState.isProgress) {
                mBinding.progressBarContainer.visibility = View.VISIBLE
            } else {
                mBinding.progressBarContainer.visibility = View.GONE
            }
        }
    }



    /**
     * Locations with no area show as an empty name, and such entries all match one another in the
     * click lookup.
     */
    fun Location.toLocationName(): String = area ?: ""

    private fun initStateAutoComplete() {
        adapter = ArrayAdapter(
            requireContext(), R.layout.dropdown_item,
            mutableListOf<String>()
        )
        mBinding.searchLocation.setAdapter(adapter)
        // With threshold 1, suggestions appear after the first typed character.
        mBinding.searchLocation.threshold = 1
        mBinding.searchLocation.addTextChangedListener(textWatcher)
    }

    fun navigateToLeadsFeatureScreen() {
        findNavController().navigate(R.id.action_selectLocationFragment_to_leadsFeatureFragment)
    }


    val textWatcher: TextWatcher =
        SearchTextWatcher(
            this
        )

    private fun checkPermission()
    {
        // Permission is requested only when neither fine nor coarse is held; holding either starts
        // the single update at once. The request code must match the one checked in
        // onRequestPermissionsResult.
        if(requireActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)!=PackageManager.PERMISSION_GRANTED
            && requireActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED)
            this.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION),999999)
        else{
            Log.e("@@@@","GRANTED")
            SingleShotLocationProvider.requestSingleUpdate(requireContext(),locationCallback)
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The update starts when either fine or coarse location is granted.
        if(requestCode==999999 && grantResults.any { it==PackageManager.PERMISSION_GRANTED }){

            Log.e("@@@@","GRANTEDD")
            SingleShotLocationProvider.requestSingleUpdate(requireContext(),locationCallback)
        }

    }


    /**
     * Returns early if the fragment is detached. It asks the geocoder for at most one address and
     * passes its locality, or null when none is found, along with the raw coordinates. An
     * IOException from the geocoder is only printed, so the view model gets no update in that
     * case.
     */
    private  val locationCallback: SingleShotLocationProvider.LocationCallback = SingleShotLocationProvider.LocationCallback { coordinates ->
        val gcd:Geocoder
        var addresses:List<Address>
        gcd=Geocoder(context ?: return@LocationCallback, Locale.ENGLISH)
        try {
            coordinates?.let{coordinates->
                if(coordinates.latitude!=null && coordinates.longitude!=null){
                    // A null result is treated as an empty list, so the coordinates are still sent
                    // with a null locality.
                    addresses= gcd.getFromLocation(coordinates.latitude.toDouble(),coordinates.longitude.toDouble(),1) ?: emptyList()
                    mViewModel.onLocationCallback(coordinates.latitude,coordinates.longitude,if(addresses.isNotEmpty()) addresses.get(0).locality else null)
                }
            }
        }
        catch (e:IOException)
        {
            e.printStackTrace()
        }
    }
}
