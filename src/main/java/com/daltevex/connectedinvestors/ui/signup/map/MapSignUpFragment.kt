/*
 * Runs a sign-up screen where the user picks an area on a Google map and sets a radius around it.
 * initUI creates the map view, requests the map and sets up the search field. Once the map is
 * ready, onMapReady centres the camera, asks for a single location fix and wires up the buttons
 * and the slider, each of which forwards to MapSignUpViewModel. The public update methods change
 * the view in reply, and observeCommands is handed this fragment. myMap, circle, marker and
 * adapter are shared between these callbacks, and the radius in miles is the slider progress plus
 * 10, converted to meters at 1609.34 per mile.
 */
package com.daltevex.connectedinvestors.ui.signup.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.SingleShotLocationProvider
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger
import com.daltevex.connectedinvestors.databinding.FragmentSignUpMapBinding
import com.daltevex.connectedinvestors.model.realm.Location
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment
import com.daltevex.connectedinvestors.utils.gone
import com.daltevex.connectedinvestors.utils.show
import java.io.IOException
import java.util.Locale

class MapSignUpFragment : BaseFragment(R.layout.fragment_sign_up_map),
    OnMapReadyCallback,
    GoogleApiClient.OnConnectionFailedListener {

    /**
     * Bound lazily from requireView(), so it can only be read once the fragment's view exists.
     */
    private val mBinding by viewBindingFragment { FragmentSignUpMapBinding.bind(requireView()) }

    /**
     * Null until onMapReady runs, so every map call made before then is skipped through the safe
     * calls.
     */
    private var myMap: GoogleMap? = null
    /**
     * Each of these holds the shape most recently drawn; drawing a new location replaces the
     * reference.
     */
    private var circle: Circle? = null
    private var marker: Marker? = null

    /**
     * Reports coordinates only when both are present; any missing part is sent as (null, null), so
     * the view model gets a single "no location" signal.
     */
    private val locationCallback = SingleShotLocationProvider.LocationCallback { coordinates ->
        if (coordinates != null && coordinates.latitude != null && coordinates.longitude != null) {
            mViewModel.onLocationCallback(coordinates.latitude, coordinates.longitude)
        } else {
            mViewModel.onLocationCallback(null, null)
        }
    }

    /**
     * Assigned in onAttach, which runs before initUI and every listener that reads it.
     */
    lateinit var mViewModel: MapSignUpViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel =
            ViewModelProvider(this, viewModelFactory).get(MapSignUpViewModel::class.java)
    }

    override fun initUI() {
        super.initUI()
        // MapView needs its onCreate before getMapAsync. The null bundle means no saved map state
        // is restored.
        mBinding.map.onCreate(null)
        mBinding.map.getMapAsync(this)
        // Installs an empty adapter first, so the search field has one before any state arrives.
        initStateAutoComplete()

        mBinding.toolbar.toolbarIcon.gone()
        mBinding.toolbar.toolbarTitle.setText(R.string.select_your_locations)
        mViewModel.observeCommands(viewLifecycleOwner, this)
        observeState()
    }

    private fun observeState() {
        val locationStateLiveData = mViewModel.state()
        locationStateLiveData.observe(viewLifecycleOwner, Observer<MapSignUpViewModel.State> {
            // An empty name list keeps the previous suggestions. Otherwise a fresh adapter
            // replaces the old one, and the item click listener reads from that replacement.
            if (!it.locationState.locationsName.isEmpty()) {
                adapter = ArrayAdapter(
                    requireContext(), R.layout.dropdown_item, it.locationState.locationsName
                )
                mBinding.searchLocation.setAdapter(adapter)
                adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun initBackButtonClick() {
        super.initBackButtonClick()
        // Enabled from the start and registered with this fragment as lifecycle owner, so back
        // presses go to the view model while the fragment is alive.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mViewModel.onNavigateBackClicked()
            }

        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Connection failures are ignored.
     */
    override fun onConnectionFailed(p0: ConnectionResult) {
    }

    override fun onMapReady(map: GoogleMap) {
        myMap = map
        // The blue my-location layer is enabled only when both fine and coarse permission are
        // already granted; nothing here asks for them.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = true
        }
        // Starts at a fixed point with zoom 3, a wide view, until a location fix or a search moves
        // the camera.
        map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(LatLng(40.480555, -102.073733), 3f)
        )

        // Any exception from the location request is logged and swallowed, so the screen still
        // works without a fix.
        try {
            SingleShotLocationProvider.requestSingleUpdate(
                requireContext(),
                locationCallback
            )
        } catch (e: Exception) {
            Log.e("tag", "Location retrieving exception: $e")
        }
        // indexOf gives -1 when the tapped text is not in the state's list, and the state value
        // must be non-null by the time a suggestion is tapped.
        mBinding.searchLocation.onItemClickListener =
            OnItemClickListener { _, _, i, _ ->
                // The position indexes the shown, possibly filtered, names; the tapped name is
                // looked up in the full list.
                mViewModel.onSearchLocationOnItemClicked(mViewModel.state().value!!.locationState.locationsName.indexOf(adapter?.getItem(i)))
            }

        // Clears and reveals the search field, focuses it and asks for the soft keyboard without
        // forcing it.
        mBinding.searchButton.setOnClickListener {
            CrashlyticsLogger.logUserAction("MapSignUpFragment search button clicked")
            mBinding.searchLocation.setText("")
            mBinding.searchLocation.visibility = View.VISIBLE
            mBinding.searchLocation.isFocusableInTouchMode = true
            mBinding.searchLocation.requestFocus()
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mBinding.searchLocation, InputMethodManager.SHOW_IMPLICIT)
        }

        mBinding.addLocation.setOnClickListener {
            CrashlyticsLogger.logUserAction("MapSignUpFragment add location button clicked")
            Utils.logEventFirebaseAnalytics("app_map_droppin")
            mViewModel.onAddLocationClicked()
        }

        mBinding.setRadius.setOnClickListener {
            CrashlyticsLogger.logUserAction("MapSignUpFragment set radius button clicked")
            // Sends the radius back in miles, or null when no circle has been drawn. For example,
            // a 40233.5 m circle gives 25.0.
            mViewModel.onSetRadiusButtonClicked(circle?.let { it.radius / 1609.34 }?.toFloat())
        }

        mBinding.seekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is miles above a 10-mile minimum; the circle radius is in meters
                circle!!.radius = (progress + 10) * 1609.34
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        mBinding.continueButton.setOnClickListener {
            mViewModel.onContinueButtonClicked()
        }
    }

    /**
     * These two toggle only isClickable; the button's visibility is left unchanged.
     */
    fun setContinueButtonClickable() {
        mBinding.continueButton.isClickable = true
    }

    fun setContinueButtonUnClickable() {
        mBinding.continueButton.isClickable = false
    }

    /**
     * Returns to browsing mode: continue and search are shown, and the radius controls and add
     * button are hidden.
     */
    fun updateViewOnRadiusSet() {
        mBinding.continueButton.show()
        mBinding.searchButton.show()
        mBinding.seekBar.gone()
        mBinding.setRadius.gone()
        mBinding.addLocation.gone()
        mBinding.toolbar.toolbarTitle.setText(R.string.select_your_locations)
    }

    /**
     * Resets the view the same way as updateViewOnRadiusSet, then zooms to 8 and draws a marker
     * titled with the location and a circle sized from the current slider value. If the map is not
     * ready, nothing is drawn and marker and circle become null.
     */
    fun updateViewOnSuccessOnAddLocation(latitude: Float, longitude: Float, submittedLocation: String) {
        mBinding.continueButton.show()
        mBinding.searchButton.show()
        mBinding.seekBar.gone()
        mBinding.setRadius.gone()
        mBinding.addLocation.gone()
        mBinding.toolbar.toolbarTitle.setText(R.string.select_your_locations)


        myMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(latitude.toDouble(), longitude.toDouble()), 8f
            )
        )

        marker = myMap?.let {
            it.addMarker(
                MarkerOptions().position(LatLng(latitude.toDouble(), longitude.toDouble()))
                    .title(submittedLocation)
            )
        }
        circle = myMap?.let {
            it.addCircle(
                CircleOptions().center(
                    LatLng(latitude.toDouble(), longitude.toDouble())
                ).radius((mBinding.seekBar.progress + 10) * 1609.34)
                    .strokeColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            )
        }
    }

    /**
     * Holds the suggestion list currently shown. It is created here and replaced by observeState.
     */
    var adapter: ArrayAdapter<String>? = null
    private fun initStateAutoComplete() {
        adapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, ArrayList())
        mBinding.searchLocation.setAdapter(adapter)
        // Suggestions may drop down after a single typed character.
        mBinding.searchLocation.threshold = 1
        mBinding.searchLocation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change, including programmatic setText calls, is forwarded so the
                // view model can update the suggestion names in state.
                mViewModel.onSearchLocationValueChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Uses myMap!!, which holds because the single location request is only made inside onMapReady
     * after myMap is assigned. With both coordinates present, the map zooms to 6 and the position
     * is reverse-geocoded to at most one address. That address's "locality, adminArea" fills the
     * search field and is saved as the initial location. Otherwise a toast asks the user to pick
     * an area.
     */
    fun updateViewOnLocationCallback(latitude: Float?, longitude: Float?) {

        if (longitude != null && latitude != null) {
            myMap!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(latitude.toDouble(), longitude.toDouble()), 6f
                )
            )
            val geocoder = Geocoder(requireContext(), Locale.ENGLISH)
            var addresses: List<Address?>
            try {
                // A null result from getFromLocation is treated as no addresses, so nothing is
                // filled or saved.
                addresses = geocoder.getFromLocation(latitude.toDouble(), longitude.toDouble(), 1) ?: emptyList()
                if (addresses.isNotEmpty()) {
                    mBinding.searchLocation.setText(
                        String.format(
                            "%s, %s",
                            addresses[0]?.locality, addresses[0]?.adminArea
                        )
                    )
                    val submittedLocation =
                        String.format("%s, %s", addresses[0]?.locality, addresses[0]?.adminArea)
                    mViewModel.saveInitialLocation(latitude, longitude, submittedLocation)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(
                requireContext(), getString(R.string.please_select_your_area), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Switches to radius mode: search, add and continue are hidden, the radius button and slider
     * are shown, and the keyboard is dismissed. The location's lat and lng must be non-null.
     */
    fun updateViewOnSearchLocationOnItemClicked(location: Location) {
        mBinding.searchButton.visibility = View.GONE
        mBinding.addLocation.visibility = View.GONE
        mBinding.continueButton.visibility = View.GONE
        mBinding.setRadius.visibility = View.VISIBLE
        mBinding.seekBar.visibility = View.VISIBLE
        mBinding.toolbar.toolbarTitle.setText(R.string.set_radius)
        Utils.hideKeyboard(mBinding.searchLocation, requireContext())

        myMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    location.lat!!.toDouble(),
                    location.lng!!.toDouble()
                ), 8f
            )
        )

        marker = myMap?.addMarker(
            MarkerOptions().position(
                LatLng(
                    location.lat!!.toDouble(),
                    location.lng!!.toDouble()
                )
            ).title(location.area)
        )
        // The starting radius comes from the slider's current progress, using the same
        // progress-to-meters rule as the slider listener.
        circle = myMap?.addCircle(
            CircleOptions().center(LatLng(location.lat!!.toDouble(), location.lng!!.toDouble()))
                .radius((mBinding.seekBar.progress + 10) * 1609.34)
                .strokeColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        )
    }

    fun navigateToLeadsFeatureScreen() {
    }

    /**
     * Only hides the progress bar.
     */
    fun hideProgressBar() {
        mBinding.progressBar.visibility = View.GONE
    }

}
