/*
 * Drives a RecyclerView feed that mixes discussions with one article, new investor cards and
 * property pager rows, each placed at fixed positions. The data sits in four lists that the add
 * methods append to and clearAllInfo empties. getItemViewType picks a row's type from its
 * position, and calculateItemCount adds positions until every discussion has a row.
 * onBindViewHolder uses calculatePage to turn a position into an index in the matching list, then
 * a setUp method binds the row or collapses it to zero height when that list has no entry. User
 * actions go to the OnListItemClick callback supplied at construction.
 */
package com.daltevex.connectedinvestors.discussionsforum.feed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.DisabledSwipeViewPager
import com.daltevex.connectedinvestors.common.utils.CustomDrawableUtils
import com.daltevex.connectedinvestors.common.utils.CustomPhoneUtils
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform
import com.daltevex.connectedinvestors.discussionsforum.propertiesinfeed.FeedPropertiesAdapter
import com.daltevex.connectedinvestors.model.realm.Article
import com.daltevex.connectedinvestors.model.realm.Discussion
import com.daltevex.connectedinvestors.model.realm.Property
import com.daltevex.connectedinvestors.model.realm.User
import com.daltevex.connectedinvestors.model.retrofit.newinvestorinfeed.NewInvestor
import com.squareup.picasso.Picasso

import io.realm.Realm

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The context is used for strings, drawables, the popup menu and the device id lookup. The
 * fragment manager goes to each FeedPropertiesAdapter and to
 * CustomStringUtils.prepareTextForMessage.
 */
class NewFeedAdapter(
    var context: Context,
    var fragmentManager: FragmentManager,
    var onListItemClick: OnListItemClick
) : RecyclerView.Adapter<NewFeedAdapter.ViewHolder>() {
    private val TAG = NewFeedAdapter::class.java.simpleName

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder,
     * onBindViewHolder and calculatePage. ViewHolder keeps its own copies of these four values,
     * and both sets must stay equal.
     */
    private val ARTICLE = 1
    private val PROPERTIES_PAGER = 2
    private val NEW_INVESTOR = 3
    private var DISCUSSION = 0
    /**
     * Tints for the friend request icon: green while a request can be sent, grey once it is sent
     * or cannot be sent.
     */
    private val GREEN_COLOUR = Color.argb(255, 152, 202, 71)
    private val GREY_COLOUR = Color.argb(255, 205, 205, 205)

    /**
     * Backing lists for the feed, indexed through calculatePage. None of the add methods below
     * notifies the adapter, so after changing them the caller has to call a notify method for the
     * new rows to appear.
     */
    var propertiesForFeed: MutableList<Property> = ArrayList()
    var discussionForFeed: MutableList<Discussion> = ArrayList()
    var newInvestorsForFeed: MutableList<NewInvestor> = ArrayList()
    var articlesForFeed: MutableList<Article> = ArrayList()
    /**
     * Appends without removing duplicates. Each pager row later takes the next three properties in
     * list order.
     */
    fun addProperties(propertyList: List<Property>) {
        propertiesForFeed.addAll(propertyList)
    }

    fun addDiscussions(discussionList: List<Discussion>) {
        discussionForFeed.addAll(discussionList)
    }

    fun addNewInvestorsForFeed(newInvestors: List<NewInvestor>) {
        newInvestorsForFeed.addAll(newInvestors)
    }

    fun addArticles(articleList: List<Article>) {
        articlesForFeed.addAll(articleList)
    }

    /**
     * Empties all four lists. With no discussions, calculateItemCount then returns 0.
     */
    fun clearAllInfo() {
        propertiesForFeed.clear()
        discussionForFeed.clear()
        newInvestorsForFeed.clear()
        articlesForFeed.clear()
    }

    /**
     * Picks a slot type from the one-based position pos. Only pos 4 is the article. Multiples of 7
     * are investor cards, for example positions 6 and 13. Multiples of 11 are property pagers, for
     * example positions 10 and 21. Every other position is a discussion. The investor test runs
     * before the pager test, so pos 77, which is a multiple of both, becomes an investor card.
     */
    override fun getItemViewType(position: Int): Int {
        val pos = position + 1
        return if (pos == 4) {
            ARTICLE
        } else if (position != 0 && pos % 7 == 0) {
            NEW_INVESTOR
        } else if (position != 0 && pos % 11 == 0) {
            PROPERTIES_PAGER
        } else {
            DISCUSSION
        }
    }


    /**
     * Ignores the argument and always turns stable ids on. Together with getItemId, each id is
     * simply the row's position.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Inflates the layout for the DISCUSSION, ARTICLE, PROPERTIES_PAGER or NEW_INVESTOR view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every type inflates its own layout. The ViewHolder constructor then looks up only the
        // views that exist in that layout.
        val itemView: View
        if (viewType == DISCUSSION) {
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.discussion_item, parent, false)
        } else if (viewType == ARTICLE) {
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.article_item, parent, false)
        } else if (viewType == PROPERTIES_PAGER) {
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.properties_pager_item, parent, false)
        } else if (viewType == NEW_INVESTOR) {
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.new_investor_item, parent, false)
        } else {
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.discussion_item, parent, false)
        }
        return ViewHolder(itemView, viewType)
    }

    override fun getItemCount(): Int {
        return calculateItemCount()
    }

    /**
     * Binding reads the holder's current adapterPosition rather than the position argument, then
     * turns it into a list index for that row type.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val viewType = viewHolder.itemViewType
        val currentPage = calculatePage(viewHolder.adapterPosition, viewType)
        when (viewType) {
            DISCUSSION -> setUpForDiscussion(viewHolder, currentPage)
            NEW_INVESTOR -> setUpForNewInvestor(currentPage, viewHolder)
            ARTICLE -> setUpForArticle(currentPage, viewHolder)
            PROPERTIES_PAGER -> setUpPager(currentPage, viewHolder)
        }
    }

    /**
     * Turns an adapter position into an index in the list that backs its type. Discussions use a
     * zero-based index, the article uses 0, and investor and pager rows use one-based numbers that
     * their setUp methods reduce by one.
     */
    fun calculatePage(position: Int, type: Int): Int {
        var currentPage = 0
        if (type == DISCUSSION) {
            // Subtracts the number of non-discussion slots at or before this position. Example:
            // position 12 gives pos 13, which counts one article, 13 / 7 = 1 investor and 13 / 11
            // - 13 / 77 = 1 pager. The result is 12 - 3 = 9, the tenth discussion.
            val pos = position + 1
            val dateArticlesCount = if (pos >= 4) 1 else 0
            val dateNewInvestorsCount = pos / 7
            // Subtracting pos / 77 matches getItemViewType, where those slots are investors and
            // not pagers.
            val datePropertiesPagerCount = pos / 11 - pos / 77

            currentPage = position - dateArticlesCount - dateNewInvestorsCount - datePropertiesPagerCount
        } else if (type == ARTICLE) {
            // the article is always the first one
        } else if (type == NEW_INVESTOR) {
            // Example: position 6 gives 7 / 7 = 1 and position 13 gives 14 / 7 = 2.
            // setUpForNewInvestor reads index currentPage - 1.
            val pos = position + 1
            currentPage = pos / 7
        } else if (type == PROPERTIES_PAGER) {
            val pos = position + 1
            // One-based pager number: position 10 gives 11 / 11 = 1 and position 21 gives 22 / 11
            // = 2. Pos 77 and its multiples are investor slots, so they are not counted.
            // setUpPager turns page n into properties 3(n-1) to 3(n-1)+2.
            currentPage = pos / 11 - pos / 77
        }
        return currentPage
    }

    /**
     * The feed ends on the row that holds the last discussion. With 3 discussions the count is 3,
     * so the article slot never appears. With 4 discussions, positions 0 to 2 are discussions, 3
     * is the article and 4 is the fourth discussion, so the count is 5.
     */
    private fun calculateItemCount(): Int {
        if (discussionForFeed.size != 0) {

            // Counts positions, using the same slot layout as getItemViewType, until every
            // discussion has a slot. Article, pager and investor slots with no data behind them
            // are collapsed to zero height when bound.
            var count = 0
            var discussions = 0
            while (discussions < discussionForFeed.size) {
                if (getItemViewType(count) == DISCUSSION) discussions++
                count++
            }
            // The loop always ends because any run of positions reaches a discussion slot within a
            // few steps.
            return count

        } else {
            return 0
        }
    }

    /**
     * Set UP for PROPERTIES_PAGER viewholder
     * @param currentPage is number of record for feed
     */
    private fun setUpPager(currentPage: Int, viewHolder: ViewHolder) {
        try {
            // A recycled holder may have been collapsed by hideViewForPropertiesInFeed, so
            // visibility and height are restored before deciding again.
            viewHolder.container.visibility = View.VISIBLE
            var params: ViewGroup.LayoutParams = viewHolder.container.layoutParams
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            viewHolder.container.layoutParams = params
            // Pager n shows properties 3(n-1) to 3(n-1)+2. If the list runs out partway, the catch
            // keeps the items already added. For example, with 4 properties, pager 2 adds index 3,
            // fails at index 4, and shows one property.
            val propertyList: MutableList<Property> = ArrayList()
            try {
                propertyList.add(propertiesForFeed[3 * (currentPage - 1)])
                propertyList.add(propertiesForFeed[3 * (currentPage - 1) + 1])
                propertyList.add(propertiesForFeed[3 * (currentPage - 1) + 2])
            } catch (e: IndexOutOfBoundsException) {
                Log.e(TAG, "setUpPager $e")
            }


                // When no property exists for this pager, the row is collapsed instead of showing
                // an empty pager.
                if (!propertyList.isEmpty()) {
                    initViewForPropertiesInFeed(propertyList, currentPage, viewHolder)
                } else {
                    hideViewForPropertiesInFeed(viewHolder.container)
                }

        } catch (ex: Exception) {
            // Any failure while binding is sent to Crashlytics and not rethrown, so the row may
            // stay as the recycled holder left it.
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Set UP for ARTICLE viewholder
     * @param currentPage is number of record for feed
     */
    private fun setUpForArticle(currentPage: Int, viewHolder: ViewHolder) {
        try {
            // Undoes a previous collapse from the else branch below before the article row is
            // bound again.
            viewHolder.rootViewOfFeedItem.visibility = View.VISIBLE
            val params: ViewGroup.LayoutParams = viewHolder.rootViewOfFeedItem.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            viewHolder.rootViewOfFeedItem.layoutParams = params

            // getOrNull returns null when articlesForFeed is empty, and the row is then collapsed.
            val article: Article? = articlesForFeed.getOrNull(currentPage)

            if (article != null) {
                // The image is cleared before the Picasso load so a recycled row does not show the
                // previous picture while the new one loads.
                viewHolder.img.setImageDrawable(null)
                Picasso.get().load(article.image).fit().transform(CircleTransform())
                    .into(viewHolder.img)
                // Title and description are parsed as HTML, so markup in the article text is
                // rendered rather than shown raw.
                viewHolder.title.text = Html.fromHtml(article.title)
                viewHolder.descr.text = Html.fromHtml(article.description)
                // The listener reads adapterPosition when clicked, so the reported position is
                // current even if rows moved after binding.
                viewHolder.rootViewOfFeedItem.setOnClickListener {
                    CrashlyticsLogger.logUserAction(
                        javaClass.simpleName + " onArticle clicked, articleUrl = " + article.url
                    )
                    onListItemClick.onArticleClick(
                        viewHolder.rootViewOfFeedItem,
                        viewHolder.adapterPosition,
                        article
                    )
                }
            } else {
                // GONE alone would still leave the slot in the list, so the height is also set to
                // 0.
                viewHolder.rootViewOfFeedItem.visibility = View.GONE
                val params: ViewGroup.LayoutParams = viewHolder.rootViewOfFeedItem.layoutParams
                params.height = 0
                viewHolder.rootViewOfFeedItem.layoutParams = params
            }

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Set UP for NEW_INVESTOR viewholder
     * @param currentPage is number of record for feed
     */
    private fun setUpForNewInvestor(currentPage: Int, viewHolder: ViewHolder) {
        try {
            // Restores a card that an earlier bind may have hidden, since holders are reused
            // across positions.
            viewHolder.cardView.visibility = View.VISIBLE
            val params: ViewGroup.LayoutParams = viewHolder.cardView.layoutParams
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            viewHolder.cardView.layoutParams = params

            var newInvestor: NewInvestor?
            if (newInvestorsForFeed.isNotEmpty()) {
                try {
                    // currentPage is one-based, so the first investor slot (position 6) reads
                    // index 0. Running past the list gives null, which hides the card.
                    newInvestor = newInvestorsForFeed[currentPage - 1]
                } catch (e: IndexOutOfBoundsException) {
                    newInvestor = null
                    Log.e(TAG, "setUpForNewInvestor $e")
                }
            } else {
                newInvestor = null
            }

                if (newInvestor != null) {
                    initViewForNewInvestor(
                        newInvestor,
                        currentPage,
                        viewHolder.sendFriendRequestImage,
                        viewHolder.img,
                        viewHolder.investorChar,
                        viewHolder.investorName,
                        viewHolder.investorStrategy,
                        viewHolder.adapterPosition
                    )
                } else {
                    hideViewForInvestorsInFeed(viewHolder.cardView)
                }

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Set UP for Discussion viewholder
     * @param currentPage is number of record for feed
     */
    private fun setUpForDiscussion(viewHolder: ViewHolder, currentPage: Int) {
        try {
            // An index past the end throws here. The outer catch records it, and the holder keeps
            // whatever the recycled row showed.
            val discussion = discussionForFeed[currentPage]
            viewHolder.likesCount.text = discussion.likes.toString()
            viewHolder.commentsCount.text = discussion.comments.toString()

            var authorName = discussion.authorLastName
            // A last name longer than 10 characters is shortened to first name, space, last
            // initial and a dot. Otherwise the separate authorName field is shown unchanged.
            if (authorName.length > 10) {
                val initial = authorName[0]
                authorName = discussion.authorFirstName + " " + initial + "."


                viewHolder.authorName.text = context.getString(R.string.by_author, authorName)
            } else {
                viewHolder.authorName.text =
                    context.getString(R.string.by_author, discussion.authorName)
            }

            // The update time goes through CustomStringUtils.getDate and is placed into the
            // time_ago string resource.
            viewHolder.timeAgo.text =
                context.getString(R.string.time_ago, CustomStringUtils.getDate(discussion.updated))
            viewHolder.authorLocation.text = discussion.authorLocation

            //ONCLICK ON COMMENT BTN
            viewHolder.comment.setOnClickListener {
                CrashlyticsLogger.logUserAction(
                    javaClass.simpleName + " onDiscussionComment clicked, discussion = " + discussion.id
                )
                onListItemClick.onDiscussionCommentClick(
                    viewHolder.comment,
                    viewHolder.adapterPosition,
                    discussion
                )
            }

            //ONCLICK ON SHARE BTN
            viewHolder.share.setOnClickListener {
                CrashlyticsLogger.logUserAction(
                    javaClass.simpleName + " onDiscussionShare clicked, discussion = " + discussion.id
                )
                onListItemClick.onDiscussionShareClick(
                    viewHolder.share,
                    viewHolder.adapterPosition,
                    discussion
                )
            }

            //onclick for image 3 dots
            viewHolder.moreImage.setOnClickListener {
                // The popup is built again on each tap, so the report item's enabled state follows
                // the user stored at that moment.
                val popup = PopupMenu(context, viewHolder.moreImage)
                popup.inflate(R.menu.posts_report_menu)
                // use closes the Realm instance after the block. findFirst()!! throws if no User
                // row matches this device's id.
                Realm.getDefaultInstance().use { realm ->
                val currentUser: User = realm.where(User::class.java)
                    .equalTo("deviceId", Utils.getCurrentDeviceId(context)).findFirst()!!
                val menuItem = popup.menu.findItem(R.id.action_report)
                // Reporting is disabled on the current user's own discussions.
                menuItem.isEnabled = currentUser.id != discussion.author
                }
                try {
                    // Uses reflection to reach PopupMenu's private mPopup helper and call
                    // setForceShowIcon(true), so the menu shows item icons. If the field or method
                    // is not found, the catch only logs and the menu opens without icons.
                    val popupClass = PopupMenu::class.java
                    val declaredField: Field = popupClass.getDeclaredField("mPopup")
                    declaredField.setAccessible(true)
                    val menuPopupHelper: Any = declaredField.get(popup)!!

                    val classPopup = menuPopupHelper.javaClass
                    val setForceShowIcon: Method = classPopup.getDeclaredMethod(
                        "setForceShowIcon",
                        Boolean::class.javaPrimitiveType
                    )
                    setForceShowIcon.invoke(menuPopupHelper, true)
                } catch (e: Exception) {
                    Log.i("tag", "error icon")
                } finally {
                    //show menu
                    popup.show()
                }
                //click on click item
                popup.setOnMenuItemClickListener { item ->
                    var isClicked = false
                    // Only the report item is handled. Returning false for any other item leaves
                    // it to PopupMenu's default handling.
                    if (item.itemId == R.id.action_report) {
                        onListItemClick.onReportItemClick(discussion)
                        isClicked = true
                        Log.i("tag", "click on popup menu")
                    }
                    isClicked
                }
                //show menu
                popup.show()
            }

            viewHolder.title.text = discussion.name
            viewHolder.descr.text = discussion.message

            // The letter avatar is used when a colour is given or there is no avatar URL. A colour
            // therefore wins even when an avatar URL exists.
            if (discussion.avatarColor != null || discussion.avatar == null || discussion.avatar.isEmpty()) {
                viewHolder.investorChar.visibility = View.VISIBLE
                viewHolder.img.setImageDrawable(null)
                val color = discussion.avatarColor
                // Shows the first letter of the first name, or of the last name if the first name
                // is empty. With both empty the letter view is INVISIBLE, which keeps its space in
                // the layout.
                if (discussion.authorFirstName != "") {
                    viewHolder.investorChar.text = "" + discussion.authorFirstName[0]
                } else if (discussion.authorLastName != "") {
                    viewHolder.investorChar.text = "" + discussion.authorLastName[0]
                } else {
                    viewHolder.investorChar.visibility = View.INVISIBLE
                }
                // The avatar colour is applied as a background tint with alpha 150 of 255. A null
                // colour clears any tint left over from a recycled row.
                viewHolder.img.setBackgroundTintList(
                    if (color != null) ColorStateList.valueOf(
                        Color.argb(
                            150,
                            color.r,
                            color.g,
                            color.b
                        )
                    ) else null
                )
            } else {
                // Loads the remote avatar through the circle transform and hides the letter view
                // that may remain from a previous bind.
                viewHolder.img.setImageDrawable(null)
                Picasso.get().load(discussion.avatar).fit().transform(CircleTransform())
                    .fit().centerCrop().into(viewHolder.img)
                viewHolder.investorChar.visibility = View.INVISIBLE
            }


            //views that depend on the discussion author
            if (discussion.author != null) {
                //set up onclick for Author img
                viewHolder.img.setOnClickListener {
                    // Logs the action to Crashlytics before calling the listener, the same as
                    // every other click handler in this adapter.
                    CrashlyticsLogger.logUserAction(
                        javaClass.simpleName + " onDiscussionAuthor clicked, discussion = " + discussion.id + " , authorId = " + discussion.author
                    )
                    onListItemClick.onDiscussionAuthorClick(
                        viewHolder.img,
                        viewHolder.adapterPosition,
                        discussion
                    )
                }

                //init like icon
                val icon = CustomDrawableUtils.getTintColorAccent(
                    ContextCompat.getDrawable(
                        context,
                        if (discussion.liked) R.drawable.ic_favorite_black_48px else R.drawable.ic_favorite_border_black_48px
                    )!!,
                    context
                )

                // Filled heart when the discussion is liked, outline otherwise, tinted with the
                // accent colour by CustomDrawableUtils.
                viewHolder.like.setImageDrawable(icon)

                //ONCLICK LIKE BTN
                viewHolder.like.setOnClickListener {
                    CrashlyticsLogger.logUserAction(
                        javaClass.simpleName + " onDiscussionLike clicked, discussion = " + discussion.id
                    )
                    // Receives the whole holder instead of a discussion. The handler has to get
                    // the position and data from the holder itself.
                    onListItemClick.onDiscussionLikeClick(viewHolder)
                }


                CustomStringUtils.prepareTextForMessage(
                    discussion.message,
                    viewHolder.descr,
                    discussion.name, discussion.authorName,
                    discussion.author,
                    context,
                    fragmentManager
                )


                //ONCLICK ON DISCUSSION
                viewHolder.cardView.setOnClickListener {
                    CrashlyticsLogger.logUserAction(
                        javaClass.simpleName + " onDiscussion clicked, discussion = " + discussion.id
                    )
                    // Sends both the adapter position and currentPage. The second is the
                    // discussion's index in discussionForFeed.
                    onListItemClick.onDiscussionClick(
                        viewHolder.cardView,
                        viewHolder.adapterPosition,
                        currentPage,
                        discussion
                    )
                }


                //show delete icon for current Discussion
                Realm.getDefaultInstance().use { realm ->
                val currentUser: User = realm.where(User::class.java)
                    .equalTo("deviceId", Utils.getCurrentDeviceId(context)).findFirst()!!

                // The delete icon appears only when the discussion's author id equals the current
                // device user's id. In every other case it is set to GONE so a recycled row does
                // not keep it.
                if (discussion.author != null && currentUser != null) {
                    if (discussion.author == currentUser.id) {
                        viewHolder.delete.visibility = View.VISIBLE
                        //ONCLICK DELETE BTN
                        viewHolder.delete.setOnClickListener {
                            CrashlyticsLogger.logUserAction(
                                javaClass.simpleName + " onDiscussionDelete clicked, discussion = " + discussion.id
                            )
                            onListItemClick.onDiscussionDeleteClick(
                                viewHolder.delete,
                                viewHolder.adapterPosition,
                                discussion
                            )
                        }
                    } else {
                        viewHolder.delete.visibility = View.GONE
                    }
                } else {
                    viewHolder.delete.visibility = View.GONE
                }
                }
            } else {
                // Without an author, the listeners for the image, like and card are cleared so a
                // reused holder does not act for an earlier discussion. Comment, share and the
                // more menu stay bound.
                viewHolder.delete.visibility = View.GONE
                viewHolder.img.setOnClickListener(null)
                viewHolder.like.setOnClickListener(null)
                viewHolder.cardView.setOnClickListener(null)
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Init Views for    NewInvestor
     * @param newInvestor     investor to show
     * @param currentPage   number of the new investor item in the feed
     */
    private fun initViewForNewInvestor(
        newInvestor: NewInvestor,
        currentPage: Int,
        sendFriendRequestImage: ImageView,
        img: ImageView,
        investorChar: TextView,
        investorName: TextView,
        investorStrategy: TextView,
        adapterPosition: Int
    ) {
        try {
            // Padding is in pixels, not dp, so the visible inset changes with screen density.
            img.setPadding(5, 5, 5, 5)
            // Uses the same letter-or-photo rule as discussions: a colour or a missing URL selects
            // the letter avatar.
            if (newInvestor.avatarColor != null || newInvestor.avatar == null || newInvestor.avatar.isEmpty()) {
                investorChar.visibility = View.VISIBLE
                img.setImageDrawable(null)
                val color = newInvestor.avatarColor
                if (newInvestor.firstName != "") {
                    investorChar.text = "" + newInvestor.firstName[0]
                } else if (newInvestor.lastName != "") {
                    investorChar.text = "" + newInvestor.lastName[0]
                } else {
                    investorChar.visibility = View.INVISIBLE
                }
                img.setBackgroundTintList(
                    if (color != null) ColorStateList.valueOf(
                        Color.argb(
                            150,
                            color.r,
                            color.g,
                            color.b
                        )
                    ) else null
                )
            } else {
                img.setImageDrawable(null)
                Picasso.get().load(newInvestor.avatar).fit().transform(CircleTransform())
                    .into(img)
                investorChar.visibility = View.INVISIBLE
            }

            // Joined with a single space, so an empty first or last name leaves a leading or
            // trailing space.
            val nameAndSurname = newInvestor.firstName + " " + newInvestor.lastName
            investorName.text = nameAndSurname
            // The line labelled strategy shows the investor's status field.
            investorStrategy.text = newInvestor.status

            img.setOnClickListener {
                CrashlyticsLogger.logUserAction(
                    javaClass.simpleName + " img clicked, investor = " + newInvestor.id
                )
                onListItemClick.onNewInvestorClick(img, adapterPosition, newInvestor)
            }
            // friend equal to 0 means a request can be sent. Any other value, or null, shows a
            // grey icon that cannot be clicked.
            var isNewInvestorsFriend = newInvestor.friend
            if (isNewInvestorsFriend != null) {
                if (isNewInvestorsFriend == 0) {
                    sendFriendRequestImage.isClickable = true
                    sendFriendRequestImage.setColorFilter(GREEN_COLOUR)
                    sendFriendRequestImage.setOnClickListener {
                        CrashlyticsLogger.logUserAction(
                            javaClass.simpleName + " sendFriendRequestImage clicked, investor = " + newInvestor.id
                        )
                        // A request is sent only when CustomPhoneUtils confirms a phone number.
                        // Otherwise the add-phone dialog opens and nothing changes.
                        if (CustomPhoneUtils.checkPhoneNumber(CustomPhoneUtils.getPhoneNumber())) {
                            // Marks the stored investor as requested, so a later rebind of this
                            // slot shows the grey, disabled state.
                            newInvestorsForFeed[currentPage - 1].friend = 1
                            isNewInvestorsFriend = 1
                            // Greys the icon right away instead of waiting for a rebind.
                            sendFriendRequestImage.isClickable = false
                            sendFriendRequestImage.setColorFilter(GREY_COLOUR)
                            onListItemClick.onNewInvestorSendFriendRequestClick(
                                sendFriendRequestImage,
                                adapterPosition,
                                newInvestor
                            )
                        } else {
                            CustomPhoneUtils.showAddPhoneDialog()
                        }
                    }
                } else {
                    // Also covers holders that earlier had the green, clickable state, by turning
                    // clicks off and greying the icon.
                    sendFriendRequestImage.isClickable = false
                    sendFriendRequestImage.setColorFilter(GREY_COLOUR)
                }
            } else {
                sendFriendRequestImage.isClickable = false
                sendFriendRequestImage.setColorFilter(GREY_COLOUR)
            }
        } catch (ex: Exception) {
            // Errors are recorded and the card stays partly bound.
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }


    /**
     * Hide Views for PROPERTIES_PAGER
     */
    private fun hideViewForPropertiesInFeed(container: RelativeLayout) {
        // Both GONE and a height of 0 are needed so the collapsed row takes no space. setUpPager
        // sets WRAP_CONTENT again when the holder is reused.
        container.visibility = View.GONE
        var params: ViewGroup.LayoutParams = container.layoutParams
        if (params != null) {
            params.height = 0
        }
        container.layoutParams = params
    }


    /**
     * Hide Views for NEW_INVESTOR
     */
    private fun hideViewForInvestorsInFeed(container: CardView) {
        // Same collapse as for the pager, applied to the investor card. setUpForNewInvestor
        // restores the card on the next bind.
        container.visibility = View.GONE
        var params: ViewGroup.LayoutParams = container.layoutParams
        if (params != null) {
            params.height = 0
        }
        container.layoutParams = params
    }




    //Init Views for PROPERTIES_PAGER
    private fun initViewForPropertiesInFeed(
        propertyList: List<Property>,
        currentPage: Int,
        viewHolder: ViewHolder
    ) {
        // Configures the DisabledSwipeViewPager through its own setters before attaching content.
        viewHolder.viewPager.setPropertiesPager(true)
        viewHolder.viewPager.setEnableSwipe(true)
        // A new FeedPropertiesAdapter is created on every bind, sharing the adapter's fragment
        // manager and holding at most three properties.
        val propertiesAdapter = FeedPropertiesAdapter(fragmentManager, propertyList)
        viewHolder.viewPager.adapter = propertiesAdapter
        // Every callback of this listener is empty, and a new one is added on each bind of the
        // holder.
        viewHolder.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // autoRefresh true makes the dot tabs rebuild whenever the pager's adapter or its contents
        // change.
        viewHolder.tabLayout.setupWithViewPager(viewHolder.viewPager, true)
    }

    /**
     * Class to hold views of feed items
     */
    class ViewHolder : RecyclerView.ViewHolder {
        /**
         * Must equal the adapter's type ids, because onCreateViewHolder passes the adapter's
         * viewType into the constructor below.
         */
        private var DISCUSSION = 0
        private val ARTICLE = 1
        private val PROPERTIES_PAGER = 2
        private val NEW_INVESTOR = 3

        /**
         * Only the fields for the holder's type are assigned. Reading a field that belongs to
         * another type throws UninitializedPropertyAccessException.
         */
        lateinit var title: TextView
        lateinit var descr: TextView
        lateinit var img: ImageView
        lateinit var like: ImageView
        lateinit var likesCount: TextView
        lateinit var comment: ImageView
        lateinit var commentsCount: TextView
        lateinit var delete: ImageView
        lateinit var share: TextView
        lateinit var authorName: TextView
        lateinit var timeAgo: TextView
        lateinit var authorLocation: TextView
        lateinit var cardView: CardView
        lateinit var rootViewOfFeedItem: LinearLayout
        lateinit var viewPager: DisabledSwipeViewPager

        lateinit var tabLayout: TabLayout
        lateinit var investorName: TextView
        lateinit var investorStrategy: TextView
        lateinit var sendFriendRequestImage: ImageView
        lateinit var investorChar: TextView
        lateinit var container: RelativeLayout
        lateinit var moreImage: ImageView

        /**
         * Assigns no view fields, so a holder made this way must not be passed to any setUp
         * method.
         */
        constructor(listItem: View?) : super(listItem!!) {}


        /**
         * Binds the views of a feed item
         *
         * @param itemView    inflated layout of the item
         * @param recyclerViewItemType indicating item type
         */
        constructor(itemView: View, recyclerViewItemType: Int) : super(itemView) {
            // Each branch looks up ids that exist only in that type's layout. A type outside 0 to
            // 3 leaves every field unassigned.
            if (recyclerViewItemType == DISCUSSION) {
                //Discussion item
                title = itemView.findViewById(R.id.title)
                descr = itemView.findViewById(R.id.description)
                img = itemView.findViewById(R.id.img)
                like = itemView.findViewById(R.id.like)
                cardView = itemView.findViewById(R.id.discussion_card_view)
                likesCount = itemView.findViewById(R.id.likes_count)
                comment = itemView.findViewById(R.id.comment)
                commentsCount = itemView.findViewById(R.id.comments_count)
                delete = itemView.findViewById(R.id.delete)
                share = itemView.findViewById(R.id.share_tv)
                authorName = itemView.findViewById(R.id.author_by)
                timeAgo = itemView.findViewById(R.id.time_ago)
                authorLocation = itemView.findViewById(R.id.author_location)
                investorChar = itemView.findViewById(R.id.investor_name_char)
                moreImage = itemView.findViewById(R.id.iv_more_report)

            } else if (recyclerViewItemType == ARTICLE) {
                //Article item
                img = itemView.findViewById(R.id.img)
                title = itemView.findViewById(R.id.title)
                descr = itemView.findViewById(R.id.description)
                rootViewOfFeedItem = itemView.findViewById(R.id.root_view_of_feed_item)
            } else if (recyclerViewItemType == PROPERTIES_PAGER) {
                //Properties pager item
                viewPager = itemView.findViewById(R.id.properties_pager)
                tabLayout = itemView.findViewById(R.id.tab_dots)
                container = itemView.findViewById(R.id.properties_swipe_container)
            } else if (recyclerViewItemType == NEW_INVESTOR) {
                //NewInvestor item
                cardView = itemView.findViewById(R.id.investor_card_view)
                img = itemView.findViewById(R.id.investor_photo)
                investorName = itemView.findViewById(R.id.investor_name)
                investorStrategy = itemView.findViewById(R.id.investor_strategy)
                sendFriendRequestImage = itemView.findViewById(R.id.send_friend_request)
                investorChar = itemView.findViewById(R.id.investor_name_char)
            }

        }
    }

    // Listener for clicks on feed items
    interface OnListItemClick {
        /**
         * Position arguments are adapter positions read when the click happens, not indexes into
         * the backing lists.
         */
        fun onArticleClick(view: View?, position: Int, article: Article)
        /**
         * listPosition is the discussion's index in discussionForFeed, as computed by
         * calculatePage.
         */
        fun onDiscussionClick(view: View?, position: Int, listPosition: Int, discussion: Discussion)
        fun onDiscussionDeleteClick(view: View?, position: Int, discussion: Discussion)
        /**
         * Called with the holder itself, so the handler can read adapterPosition and update the
         * like views directly.
         */
        fun onDiscussionLikeClick(viewHolder: ViewHolder)
        fun onDiscussionCommentClick(view: View?, position: Int, discussion: Discussion)
        fun onDiscussionShareClick(view: View?, position: Int, discussion: Discussion)
        fun onDiscussionAuthorClick(view: View?, position: Int, discussion: Discussion)
        fun onNewInvestorClick(view: View?, position: Int, newInvestor: NewInvestor)
        fun onNewInvestorSendFriendRequestClick(
            view: View?,
            position: Int,
            newInvestor: NewInvestor
        )

        /**
         * Called from the discussion's popup menu and only when the report item is chosen. The
         * item is enabled only on other users' discussions.
         */
        fun onReportItemClick(discussion: Discussion)
    }
}
