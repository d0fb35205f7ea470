/*
 * Shows a scrolling feed that mixes discussions, articles, new investors and properties, loaded
 * page by page through FeedViewModel and shown by NewFeedAdapter. onCreateView builds the views,
 * decides from the stored Realm user whether to launch the discussion tour, and wires the forum
 * search box. onActivityCreated then creates the view model and the list, which starts the first
 * page load, and observes the view model's LiveData to copy each finished batch into the adapter.
 * The flags isLoading, isRefresh and isDiscussionsClickable are shared by the scroll listener, the
 * swipe refresh and the click handlers to block duplicate loads and clicks during a load. Adapter
 * clicks either open another fragment in the secondary container with a back stack entry, start an
 * activity, or hand the action to the view model.
 */
package com.daltevex.connectedinvestors.discussionsforum.feed

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment
import com.daltevex.connectedinvestors.common.ViewRecyclerFragment
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager
import com.daltevex.connectedinvestors.common.utils.CustomDrawableUtils
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger
import com.daltevex.connectedinvestors.discussionsforum.DiscussionFragment
import com.daltevex.connectedinvestors.discussionsforum.forum.CustomAutoCompleteTextView
import com.daltevex.connectedinvestors.discussionsforum.forum.ForumSearchResultFragment
import com.daltevex.connectedinvestors.model.realm.Article
import com.daltevex.connectedinvestors.model.realm.Discussion
import com.daltevex.connectedinvestors.model.realm.User
import com.daltevex.connectedinvestors.model.retrofit.newinvestorinfeed.NewInvestor
import com.daltevex.connectedinvestors.profile.ProfileFragment
import com.daltevex.connectedinvestors.report.ReportFragment
import com.daltevex.connectedinvestors.tours.DiscussionTour
import com.daltevex.connectedinvestors.webview.WebViewActivity
import io.realm.Realm

/**
 * Acts as the adapter's click listener. Screens opened from the list are added, not replaced, in
 * secondary_fragments_container, so the feed stays underneath and Back returns to it.
 */
class FeedFragment : ViewPagerManagerFragment(), NewFeedAdapter.OnListItemClick {
    val TAG = "FeedFragment"

    /**
     * Null when no User row exists in Realm or the lookup threw; only read in onCreateView to
     * decide on the tour.
     */
    private var isGuideSeen: Boolean? = null
    private lateinit var adapter: NewFeedAdapter
    internal lateinit var viewModel: FeedViewModel
    private lateinit var searchContainer: RelativeLayout

    private var progressBar: ProgressBar? = null
    private lateinit var loadImage: LinearLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var forumSearchEditText: CustomAutoCompleteTextView

    /**
     * True from the moment a page is requested until allLoaded reports true; the scroll listener
     * checks it so one scroll burst requests only one page.
     */
    internal var isLoading = false
    /**
     * Set only by a swipe refresh, so the next finished load replaces the adapter contents instead
     * of appending, and the centre progress bar stays hidden while the swipe spinner shows.
     */
    private var isRefresh: Boolean = false
    /**
     * False until the first load finishes and again during every reload; the open, comment, share
     * and author handlers do nothing while it is false.
     */
    private var isDiscussionsClickable = false

    private val onSearchClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            CrashlyticsLogger.logUserAction("${javaClass.simpleName} onSearchClickListener clicked")

            forumSearchEditText.showDropDownIfFocused()
        }
    }

    /**
     * Set by onDiscussionLikeClick and read by the discussionToEdit observer, so a like result
     * must follow a like click; reading it earlier throws because it is lateinit.
     */
    lateinit var viewHolder: NewFeedAdapter.ViewHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.feed_fragment, container, false)
        progressBar = rootView.findViewById(R.id.progress_bar)

        floatingActionButtonManager.setFABOnClickListenerOpenCC()

        recyclerView = rootView.findViewById(R.id.list)
        loadImage = rootView.findViewById(R.id.loading_container)
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout)
        searchContainer = rootView.findViewById(R.id.container_forum_search)

        swipeRefreshLayout.isEnabled = true
        swipeRefreshLayout.setOnRefreshListener { refreshList() }
        // The loading container stays visible until the first batch arrives in the allLoaded
        // observer.
        loadImage.visibility = View.VISIBLE

        val sharedPreferences =
            requireActivity().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)

        try {
            // findFirst returns null when no user is stored, so the !! throws; the catch below
            // turns that into a null isGuideSeen. use closes the Realm instance either way.
            Realm.getDefaultInstance().use { realm ->
                val user = realm.where(User::class.java).findFirst()
                isGuideSeen = user!!.withGuide
            }
        } catch (e: NullPointerException) {
            isGuideSeen = null
            Log.e(TAG, "NullPointerException exception: $e")
        }

        // isTourShown is rewritten on every view creation: true when withGuide is true, false when
        // it is false or unknown.
        if (isGuideSeen != null) {
            if (isGuideSeen == true) {
                sharedPreferences.edit()
                    .putBoolean("isTourShown", true)
                    .apply()
            } else {
                sharedPreferences.edit()
                    .putBoolean("isTourShown", false)
                    .apply()
            }
        } else {
            sharedPreferences.edit()
                .putBoolean("isTourShown", false)
                .apply()
        }

        // The preference was just written with apply, which updates the in-memory values at once,
        // so in practice the tour opens exactly when isGuideSeen is not true.
        if (!sharedPreferences.contains("isTourShown")
            || sharedPreferences.getBoolean("isTourShown", true) == false) {

            val discussionTour = DiscussionTour()

            // The tour gets both managers and turns off pager and FAB clicks while it runs;
            // without both managers the tour is skipped.
            if(viewPagerManager != null && floatingActionButtonManager != null) {
                viewPagerManager.setClickable(false)
                floatingActionButtonManager.setClickable(false)
                discussionTour.setFloatingActionButtonManager(floatingActionButtonManager)
                discussionTour.setViewPagerManager(viewPagerManager)
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.secondary_fragments_container,
                    discussionTour,
                    "DISCUSSION_TOUR_FRAGMENT"
                )
                transaction.addToBackStack("DISCUSSION_TOUR_FRAGMENT")
                transaction.commit()
            }
        }

        // The search box opens results either through its own opening callback or through the IME
        // search action below, and both paths end in openSearchResults.
        forumSearchEditText = rootView.findViewById(R.id.forum_search)
        forumSearchEditText.setShowAlways(true)
        forumSearchEditText.setContext(activity)
        forumSearchEditText.setOnSearchClickListener(onSearchClickListener)
        forumSearchEditText.setOnClickListener(onSearchClickListener)
        forumSearchEditText.setToken(token)
        forumSearchEditText.setOpeningFragment {
            openSearchResults()
            null
        }


        forumSearchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val text = forumSearchEditText.text.toString()

                    // Text made only of characters up to space is rejected, so "   " shows the
                    // error toast and the action is consumed without searching.
                    if (text.trim { it <= ' ' }.isEmpty()) {
                        Toast.makeText(activity, R.string.search_error_message, Toast.LENGTH_SHORT).show()
                        return true
                    }

                    Utils.logEventFirebaseAnalytics("search_term", forumSearchEditText.text.toString())

                    hideKeyboard(forumSearchEditText)

                    openSearchResults()
                }
                // Editor actions are always reported as handled
                return true
            }
        })
        return rootView
    }

    /**
     * The query is handed to the results fragment before the box is cleared; swapping these steps
     * would pass an empty search.
     */
    private fun openSearchResults() {
        val transaction = requireFragmentManager().beginTransaction()
        val forumSearchResultFragment = ForumSearchResultFragment()
        forumSearchResultFragment.setSearch(forumSearchEditText.text.toString())
        forumSearchEditText.setText("")
        forumSearchEditText.dismissDropDown()
        hideKeyboard(forumSearchEditText)

        transaction.add(R.id.secondary_fragments_container,
            forumSearchResultFragment, "FORUM_SEARCH_RESULT_FRAGMENT")
        transaction.addToBackStack("FORUM_SEARCH_RESULT_FRAGMENT")
        transaction.commit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to this fragment; setUpRecyclerView must come after it because
        // it calls loadFirstPage and its scroll listener uses viewModel.
        viewModel = ViewModelProvider(this).get(FeedViewModel::class.java)
        setUpRecyclerView()

        // true means a batch is ready and is copied into the adapter; any other value puts the
        // screen into the loading state.
        viewModel.allLoaded.observe(viewLifecycleOwner, Observer { loaded ->
            if (loaded == true) {
                swipeRefreshLayout.isRefreshing = false
                // On a swipe refresh the old items are cleared first, so the first page replaces
                // the feed; otherwise each batch is appended.
                if (isRefresh) {
                    adapter.clearAllInfo()
                }
                adapter.addDiscussions(viewModel.discussionForFeed)
                adapter.addArticles(viewModel.articlesForFeed)
                adapter.addNewInvestorsForFeed(viewModel.newInvestorsForFeed)
                adapter.addProperties(viewModel.propertiesForFeed)

                adapter.notifyDataSetChanged()

                // The view model's lists are emptied once the adapter has them, so the next batch
                // does not add the same items again.
                viewModel.clearLists()
                searchContainer.visibility = View.VISIBLE
                loadImage.visibility = View.GONE
                isLoading = false
                isDiscussionsClickable = true
                progressBar!!.visibility = View.GONE
                swipeRefreshLayout.isEnabled = true
                isRefresh = false

            } else {
                isDiscussionsClickable = false
                isLoading = true
                // Scroll-triggered loads show the progress bar; swipe refresh is turned off unless
                // it is already spinning, so a pull cannot start during a page load.
                if (!isRefresh) {
                    progressBar!!.visibility = View.VISIBLE
                }
                if (!swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isEnabled = false
                }
            }
        }
        )

        viewModel.errorInfoString.observe(viewLifecycleOwner, Observer {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() })


        // The adapter position is turned into an index in discussionForFeed with calculatePage
        // before removal, then only that row is animated out.
        viewModel.adapterPositionToDelete.observe(viewLifecycleOwner, Observer {

            adapter.discussionForFeed.removeAt(adapter.calculatePage(it, 0))
            adapter.notifyItemRemoved(it)
        })


        // Applies a like result to the row last liked: the discussion in the adapter list is
        // updated, then the count, icon and toast are set directly on the held view holder without
        // rebinding.
        viewModel.discussionToEdit.observe(viewLifecycleOwner, Observer {
            adapter.discussionForFeed[adapter.calculatePage(viewHolder.adapterPosition, 0)].liked = it.liked
            adapter.discussionForFeed[adapter.calculatePage(viewHolder.adapterPosition, 0)].likes = it.likes
            viewHolder.likesCount.text = it.likes.toString()

            val likedDrawableResource: Drawable?
            val likedStringResource: String

            if (it.liked) {
                likedDrawableResource = ContextCompat.getDrawable(requireContext(),
                    R.drawable.ic_favorite_black_48px)
                likedStringResource = requireContext().getString(R.string.liked)
            } else {
                likedDrawableResource = ContextCompat.getDrawable(requireContext(),
                    R.drawable.ic_favorite_border_black_48px)
                likedStringResource = requireContext().getString(R.string.unliked)
            }
            Toast.makeText(requireContext(), likedStringResource, Toast.LENGTH_SHORT).show()
            viewHolder.like.setImageDrawable(
                CustomDrawableUtils.getTintColorAccent(likedDrawableResource, context))
        } )

    }

    /**
     * If a page load is already running, the spinner is stopped at once but the first page is
     * still requested; isRefresh makes its result replace the list.
     */
    private fun refreshList() {
        if (isLoading) {
            swipeRefreshLayout.isRefreshing = false
        }
        isRefresh = true
        viewModel.loadFirstPage()
    }

    /**
     * Reloads without setting isRefresh, so the returned first page is appended to the current
     * items and the progress bar is shown.
     */
    fun refreshListOnBlock() {
        viewModel.loadFirstPage()
    }

    private fun setUpRecyclerView() {
        // Set data for view
        val manager = WrapContentLinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL, false)

        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.layoutManager = manager
        adapter = NewFeedAdapter(requireContext(),
            requireFragmentManager(), this)
        recyclerView!!.adapter = adapter

        // Requests the next page when the last item is on screen, for example 5 visible children
        // starting at position 15 out of 20 items gives 20 >= 20. isLoading is set before the call
        // so later scroll events wait.
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visibleItemCount = manager.childCount
                val itemCount = manager.itemCount
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()

                if (!isLoading) {
                    if (visibleItemCount + firstVisibleItemPosition >= itemCount) {
                        isLoading = true

                        viewModel.loadNextPage()
                    }
                }
            }
        })

        // Starts the first load; its result reaches the adapter through the allLoaded observer.
        viewModel.loadFirstPage()
    }

    override fun onDiscussionClick(view: View?, position: Int, listPosition: Int, discussion: Discussion) {
        if (!isDiscussionsClickable) return

        val discussionFragment = DiscussionFragment()
        // When the opened discussion is liked, its state is written back to the matching feed
        // item, found through calculatePage, and the whole list is redrawn.
        discussionFragment.setOnLikeClicked(object : OnLikeClicked {
            override fun updateAdapterAfterLike(updatedDiscussion: Discussion) {
                adapter.discussionForFeed[adapter.calculatePage(position, 0)].liked = updatedDiscussion.liked
                adapter.discussionForFeed[adapter.calculatePage(position, 0)].likes = updatedDiscussion.likes
                adapter.notifyDataSetChanged()
            }
        })
        discussionFragment.setDiscussion(discussion)
        val transaction = requireFragmentManager().beginTransaction()
        transaction.add(R.id.secondary_fragments_container, discussionFragment, "DISCUSSION_FRAGMENT")
        transaction.addToBackStack("DISCUSSION_FRAGMENT")
        transaction.commit()
    }

    override fun onDiscussionCommentClick(view: View?, position: Int, discussion: Discussion) {
        if (!isDiscussionsClickable) return

        val discussionFragment = DiscussionFragment()
        discussionFragment.setFocusEditText(true)
        discussionFragment.setDiscussion(discussion)
        val transaction = requireFragmentManager().beginTransaction()
        transaction.add(R.id.secondary_fragments_container,
            discussionFragment, "DISCUSSION_FRAGMENT")
        transaction.addToBackStack("DISCUSSION_FRAGMENT")
        transaction.commit()
    }

    override fun onDiscussionShareClick(view: View?, position: Int, discussion: Discussion) {
        if (!isDiscussionsClickable) return

        val intentSend = Intent(Intent.ACTION_SEND)
        intentSend.type = "text/plain"
        intentSend.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // The shared text is the name, the message after removePersonalData, and the share URL,
        // separated by blank lines; trimIndent strips the shared indentation.
        intentSend.putExtra(Intent.EXTRA_TEXT, """
     ${discussion.name}

     ${CustomStringUtils.removePersonalData(discussion.getMessage())}

     ${discussion.getShareUrl()}
     """.trimIndent())
        requireContext().startActivity(Intent.createChooser(intentSend, "Share discussion"))
    }

    override fun onDiscussionAuthorClick(view: View?, position: Int, discussion: Discussion) {
        if (!isDiscussionsClickable) return

        val profileFragment = ProfileFragment()

        // A discussion whose Realm object is no longer valid still opens the profile screen, but
        // without a user id.
        if (discussion.isValid) {
            profileFragment.setUserId(discussion.getAuthor())
        } else {
            Log.d(TAG, "onBindViewHolder: discussion isn`t valid anymore.")
        }

        val transaction = requireFragmentManager().beginTransaction()
        transaction.add(R.id.secondary_fragments_container, profileFragment, "PROFILE_FRAGMENT")
        transaction.addToBackStack("PROFILE_FRAGMENT")
        transaction.commit()
    }

    /**
     * Stores the holder for the discussionToEdit observer and passes the item's id and current
     * liked state, read from the adapter list, to the view model.
     */
    override fun onDiscussionLikeClick(viewHolder: NewFeedAdapter.ViewHolder) {

        this.viewHolder = viewHolder

        val id = adapter.discussionForFeed[adapter.calculatePage(viewHolder.adapterPosition, 0)].id
        val liked = adapter.discussionForFeed[adapter.calculatePage(viewHolder.adapterPosition, 0)].liked
        
        viewModel.setIsLikedDiscussion(id, liked)
    }

    override fun onDiscussionDeleteClick(view: View?, position: Int, discussion: Discussion) {
        // Yes passes the discussion id and the clicked position to deleteDiscussion; No only
        // closes the dialog, and tapping outside also cancels.
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Confirm action")
        builder.setMessage("Are you sure you want to delete this discussion?")
        builder.setPositiveButton("Yes"
        ) { dialog, which ->
            viewModel.deleteDiscussion(discussion.id, position)
        }
        builder.setNegativeButton("No"
        ) { dialog, which -> dialog.dismiss() }
        builder.setCancelable(true)
        builder.show()
    }

    override fun onArticleClick(view: View?, position: Int, article: Article) {
        // Opens the article in WebViewActivity with its URL, its title with HTML tags removed, and
        // isPreLogin set to false.
        val i = Intent(context, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("url", Uri.parse(article.url).toString())
        bundle.putString("title", Html.fromHtml(article.title).toString())
        bundle.putBoolean("isPreLogin", false)
        i.putExtras(bundle)
        requireContext().startActivity(i)
    }

    override fun onNewInvestorClick(view: View?, position: Int, newInvestor: NewInvestor) {
        val profileFragment = ProfileFragment()
        profileFragment.setUserId(newInvestor.id)
        val transaction = requireFragmentManager().beginTransaction()
        transaction.add(R.id.secondary_fragments_container, profileFragment, "PROFILE_FRAGMENT")
        transaction.addToBackStack("PROFILE_FRAGMENT")
        transaction.commit()
    }

    /**
     * The request is handed to the view model; nothing in the feed changes here.
     */
    override fun onNewInvestorSendFriendRequestClick(view: View?, position: Int, newInvestor: NewInvestor) {
        viewModel.sendFriendRequest(newInvestor.id)
    }

    override fun onReportItemClick(discussion: Discussion) {
        val reportFragment = ReportFragment()
        // Posts with a group id are reported as group discussion posts, all others as forum posts;
        // the reported content is the root post id.
        reportFragment.setType(if (discussion.getGroupId() != null) "groupDiscussionPost" else "forumDiscussionPost")
        reportFragment.setSubtitleText(discussion.getName())
        reportFragment.setContentId(discussion.getRootpostId())
        val transaction = requireFragmentManager().beginTransaction()
        transaction.add(R.id.secondary_fragments_container, reportFragment, "REPORT_FRAGMENT")
        transaction.addToBackStack("REPORT_FRAGMENT")
        transaction.commit()
    }

}
