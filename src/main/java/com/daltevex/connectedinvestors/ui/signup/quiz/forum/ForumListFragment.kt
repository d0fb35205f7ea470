/*
 * Shows a two-column grid of forums during the sign-up quiz and lets the user pick forums and
 * continue. onAttach creates the view model and hands it the quiz answers from the fragment
 * arguments; initUI then wires the toolbar, continue button, list, command observation and state
 * observation. Each state update drives the progress bar, the continue button's clickability and
 * the adapter's items, while item taps and scrolling to the end are sent back to the view model.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.forum

import android.content.Context
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.databinding.FragmentForumListBinding
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv.ForumsViewHolder
import com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv.NewSignUpForumsAdapter
import com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv.data.SignUpForumsItem
import com.daltevex.connectedinvestors.utils.setTextIfDistinct
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment

class ForumListFragment : BaseFragment(R.layout.fragment_forum_list) {
    lateinit var mViewModel: ForumsListViewModel
    private lateinit var signUpForumsAdapter: NewSignUpForumsAdapter
    private val mBinding by viewBindingFragment<FragmentForumListBinding> { FragmentForumListBinding.bind(it.requireView()) }
    private var recyclerView: RecyclerView? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Done in onAttach, so mViewModel is set before initUI or any listener uses it.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(
            ForumsListViewModel::class.java)
        // getInt yields 0 for a missing key, but null when there are no arguments at all.
        mViewModel.setQuizData(
            arguments?.getInt("experience"),
            arguments?.getInt("strategy"),
            arguments?.getIntArray("licenseIds")
        )
    }

    override fun initUI() {
        super.initUI()
        mBinding.toolbar.toolbarTitle.setTextIfDistinct(getString(R.string.select_3_forums_to_follow))
        mBinding.toolbar.toolbarIcon.setOnClickListener { findNavController().navigateUp() }
        mBinding.signUpForumListContinueButton.setOnClickListener {
            mViewModel.onContinueButtonClicked()
        }

        // If view is null here, recyclerView stays null and the scroll listener below is never
        // attached.
        recyclerView = view?.findViewById(R.id.forum_list)

        // Must run before observeState, since the observer calls setItems on the lateinit adapter.
        setUpRecyclerView()
        mViewModel.observeCommands(viewLifecycleOwner, this)
        observeState()
    }

    fun observeState() {
        mViewModel.state().observe(viewLifecycleOwner
        ) { state: ForumsListViewModel.State ->
            if (state.isProgress) {
                mBinding.progressBar.setVisibility(View.VISIBLE)
            } else {
                mBinding.progressBar.setVisibility(View.GONE)
            }
            // Clickability follows isLoading, not isProgress, so the button can be disabled while
            // the spinner is hidden.
            mBinding.signUpForumListContinueButton.setClickable(!state.isLoading)
            // An empty list leaves the adapter's current items in place rather than clearing them.
            if (!state.forumsItemList.isEmpty()) {
                signUpForumsAdapter.setItems(state.forumsItemList)
            }
        }
    }


    private fun setUpRecyclerView() {
        val gridLayoutManager =
            GridLayoutManager(Utils.getActivity(), 2)
        signUpForumsAdapter = NewSignUpForumsAdapter(object : ForumsViewHolder.Contract {
            override fun onClick(item: SignUpForumsItem) {
                // Throws if the tapped item has a null id.
                mViewModel.onForumsItemClicked(item.id!!)
            }
        })
        with(mBinding.forumList) {
            setHasFixedSize(true)
            adapter = signUpForumsAdapter
            layoutManager = gridLayoutManager
        }
        // Requests the next page once the list is scrolled down to its end
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = gridLayoutManager.childCount
                val totalItemCount = gridLayoutManager.itemCount
                val pastVisibleItems = gridLayoutManager.findFirstVisibleItemPosition()
                // Throws if the view model has not yet emitted a state.
                val loading = mViewModel.state().value!!.isLoading
                val isHasNextPage = mViewModel.state().value!!.isNextPage
                if (!loading && isHasNextPage) {
                    // Only downward scrolls can trigger a fetch.
                    if (dy > 0) {
                        // With 6 visible children, the first visible at position 14 and 20 items
                        // in total, 6 + 14 = 20 >= 20, so the next page is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            mViewModel.retrieveForums()
                        }
                    }
                }
            }
        })
    }

}
