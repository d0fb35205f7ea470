/*
 * Shows a two-column grid of licenses during sign-up, passing taps and the continue button to
 * LicensesListViewModel and rendering its state. onAttach must run first: it creates the view
 * model and hands it the experience and strategy arguments. initUI then wires the toolbar, button
 * and RecyclerView, and starts observing commands and state. The view model's commands receive
 * this fragment, which exposes navigateToForumsListFragment and showLicensesErrorToast as public
 * entry points.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.license

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.databinding.FragmentLicensesListBinding
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.LicenseViewHolder
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.NewSignUpLicensesAdapter
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.NoLicenseViewHolder
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data.NoLicenseItem
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data.SignUpLicenseItem
import com.daltevex.connectedinvestors.utils.gone
import com.daltevex.connectedinvestors.utils.setTextIfDistinct
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment

class LicensesListFragment : BaseFragment(R.layout.fragment_licenses_list) {

    private lateinit var mViewModel: LicensesListViewModel
    private val mBinding: FragmentLicensesListBinding by viewBindingFragment {
        FragmentLicensesListBinding.bind(
            requireView()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = ViewModelProvider(this, viewModelFactory).get(LicensesListViewModel::class.java)
        // Bundle.getInt returns 0 for a missing key, so the view model gets null only when the
        // fragment has no arguments bundle at all.
        mViewModel.setExperienceAndStrategy(arguments?.getInt("experience"), arguments?.getInt("strategy"))
    }

    override fun initUI() {
        super.initUI()
        mBinding.toolbar.toolbarTitle.setTextIfDistinct(
            getString(R.string.choose_your_licenses))

        // A bundle without a "strategy" key yields 0, not null, so the back icon stays visible in
        // that case.
        val strategy: Int? = arguments?.getInt("strategy")

        // without arguments there is nowhere to navigate back to
        if(strategy == null) {
            mBinding.toolbar.toolbarIcon.gone()
        } else {
            mBinding.toolbar.toolbarIcon.setOnClickListener { findNavController().navigateUp() }
        }

        mBinding.signUpLicensesListContinueButton.setOnClickListener { mViewModel.onContinueButtonClicked() }

        setUpRecyclerView()
        mViewModel.observeCommands(viewLifecycleOwner, this)
        observeState()
    }

    private fun observeState() {
        mViewModel.state().observe(viewLifecycleOwner) { state ->
            if (state.isProgress) {
                mBinding.progressBar.visibility = View.VISIBLE
            } else {
                mBinding.progressBar.visibility = View.GONE
            }
            // An empty list is skipped, so the adapter keeps its previous items rather than being
            // cleared.
            if (state.licenseItemList.isNotEmpty()) {
                signUpLicensesAdapter.setItems(state.licenseItemList)
            }
        }
    }

    fun navigateToForumsListFragment(experience: Int, strategy: Int, licenseIds: IntArray) {

        // Reuses the "experience" and "strategy" keys this fragment reads and adds the selected
        // license ids for the forum list destination.
        val args = bundleOf("experience" to experience,
            "strategy" to strategy,
            "licenseIds" to licenseIds)

        findNavController().navigate(R.id.action_licensesListFragment_to_forumListFragment, args)
    }


    /**
     * Assigned in setUpRecyclerView, which initUI calls before observeState, so state updates
     * never reach it uninitialized.
     */
    private lateinit var signUpLicensesAdapter: NewSignUpLicensesAdapter

    fun setUpRecyclerView() {
        val layoutManager = GridLayoutManager(Utils.getActivity(), 2)
        signUpLicensesAdapter = NewSignUpLicensesAdapter(object : LicenseViewHolder.Contract {
            override fun onClick(item: SignUpLicenseItem) {
                // Throws if a license item arrives with a null id.
                mViewModel.onLicenseItemClicked(item.id!!)
            }
        }, object : NoLicenseViewHolder.Contract {
            override fun onClick(item: NoLicenseItem) {
                mViewModel.onNoLicenseItemClicked()
            }
        })
        mBinding.licensesList.apply {
            // Tells RecyclerView that item changes never resize the list view itself, so it can
            // skip relayout of the container.
            setHasFixedSize(true)
            adapter = signUpLicensesAdapter
            this.layoutManager = layoutManager
        }
    }

    fun showLicensesErrorToast() {
        Toast.makeText(requireContext(), getString(R.string.license_boarding_error), Toast.LENGTH_SHORT)
            .show()
    }
}
