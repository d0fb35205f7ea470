/*
 * Shows the signup quiz step with three strategy checkboxes and passes each tap to
 * StrategyViewModel; the fragment does not handle the choice itself. The view model is created on
 * attach. initUI then sets up the click listeners and the command and state observation, all tied
 * to the view lifecycle. While the state's isProgress flag is true, a progress bar shows and every
 * checkbox is disabled. navigateToLicensesScreen packs two ints into a bundle and opens the
 * licenses list.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.strategy

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.databinding.FragmentStrategyBinding
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment
import com.daltevex.connectedinvestors.utils.gone

class StrategyFragment : BaseFragment(R.layout.fragment_strategy) {

    private lateinit var mViewModel: StrategyViewModel

    private val mBinding by viewBindingFragment(FragmentStrategyBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here so the lateinit field is ready before initUI reads it; reading it earlier would
        // throw.
        mViewModel = ViewModelProvider(this, viewModelFactory)[StrategyViewModel::class.java]
    }

    override fun initUI() {
        super.initUI()

        mBinding.toolbar.toolbarIcon.gone()
        mBinding.fixAndFlipCheckbox.setOnClickListener {
            mViewModel.onFixAndFlipClicked()
        }
        mBinding.buyAndHoldCheckbox.setOnClickListener {
            mViewModel.onBuyAndHoldClicked()
        }
        mBinding.wholesaleCheckbox.setOnClickListener {
            mViewModel.onWholesaleClicked()
        }

        mViewModel.observeCommands(viewLifecycleOwner, this)
        observeState()
    }

    private fun observeState() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // lambda never touches the binding of a dead view.
        mViewModel.state().observe(viewLifecycleOwner) { state ->
            if (state.isProgress) {
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.fixAndFlipCheckbox.isEnabled = false
                mBinding.buyAndHoldCheckbox.isEnabled = false
                mBinding.wholesaleCheckbox.isEnabled = false
            } else {
                mBinding.fixAndFlipCheckbox.isEnabled = true
                mBinding.buyAndHoldCheckbox.isEnabled = true
                mBinding.wholesaleCheckbox.isEnabled = true
                mBinding.progressBar.visibility = View.GONE
            }
        }
    }

    fun navigateToLicensesScreen(experience: Int, strategy: Int) {
        // The two ints are sent under the keys "experience" and "strategy", so the destination
        // must read the same keys.
        val bundle = bundleOf(
            "experience" to experience,
            "strategy" to strategy
        )
        findNavController().navigate(R.id.action_strategyFragment_to_licensesListFragment, bundle)
    }

}
