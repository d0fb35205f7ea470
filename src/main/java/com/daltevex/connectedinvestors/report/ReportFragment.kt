/*
 * A screen for reporting a post or a user. Callers set the type, title text, subtitle text and
 * content id before the view is created, because onCreateView reads them once to fill the header.
 * The radio group selects a reason, and choosing "other" reveals a free-text field. The report
 * button sends the report through AppRepository and shows a progress bar until the result arrives
 * on the main thread. On success the screen closes and a toast confirms; on failure only a toast
 * is shown. Pending requests are held in compositeDisposable and cleared in onDestroy.
 */
package com.daltevex.connectedinvestors.report

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ReportFragment : ViewPagerManagerFragment() {

    private var close: ImageView? = null
    private var title: TextView? = null
    private var subtitle: TextView? = null
    private var cancel: Button? = null
    private var report: Button? = null
    private var progressBar: ProgressBar? = null
    private var editTextOther: EditText? = null
    /**
     * This must equal one of the companion constants, or the title in onCreateView is left unset.
     */
    private var type = DISCUSSION_POST
    /**
     * This is only shown when type is USER.
     */
    private var titleText = ""
    private var subtitleText = ""
    /**
     * The id stays null until setContentId is called, and it is passed on as-is when reporting.
     */
    private var contentId: Int? = null
    private var radioGroup: RadioGroup? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * These strings choose the header title and are also sent as the content type with the report.
     */
    companion object {
        const val DISCUSSION_POST = "discussionPost"
        const val USER = "user"
        const val FORUM_DISCUSSION_POST = "forumDiscussionPost"
        const val GROUP_DISCUSSION_POST = "groupDiscussionPost"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_report, container, false)

        close = rootView.findViewById(R.id.iv_close_report)
        title = rootView.findViewById(R.id.tv_title)
        subtitle = rootView.findViewById(R.id.tv_subtitle)
        cancel = rootView.findViewById(R.id.btn_cancel)
        report = rootView.findViewById(R.id.btn_report)
        editTextOther = rootView.findViewById(R.id.et_other)
        radioGroup = rootView.findViewById(R.id.radio_group)
        progressBar = rootView.findViewById(R.id.progress_bar)

        // Both close and cancel delegate to the activity's back handling instead of removing the
        // fragment directly.
        close?.setOnClickListener {
            activity?.onBackPressed()
        }

        cancel?.setOnClickListener {
            activity?.onBackPressed()
        }

        report?.setOnClickListener {
            reportContent()
        }

        // This only toggles the free-text field. The chosen reason is read later, by
        // getSelectedReason, when the report is sent.
        radioGroup?.setOnCheckedChangeListener { radioGroup, _ ->
            when (radioGroup.checkedRadioButtonId) {
                R.id.rb_pretending, R.id.rb_soliciting_lending,
                R.id.rb_posting_inappropriate_content, R.id.rb_sending_spam -> {
                    editTextOther!!.visibility = View.GONE
                }
                R.id.rb_other -> {
                    editTextOther!!.visibility = View.VISIBLE
                }
            }
        }

        // The title is evaluated once, when the view is created, so a later setType changes only
        // what is reported, not the title.
        when (type) {
            FORUM_DISCUSSION_POST -> {
                title?.text = getString(R.string.forum_discussion_post)
            }
            GROUP_DISCUSSION_POST -> {
                title?.text = getString(R.string.group_discussion_post)
            }
            USER -> {
                title?.text = getString(R.string.user_with_value, titleText)

            }
            DISCUSSION_POST -> {
                title?.text = getString(R.string.discussion_post)
            }
        }

        // Blank text counts as empty, so a whitespace-only subtitle is hidden.
        if (subtitleText.isNotBlank()) {
            subtitle?.visibility = View.VISIBLE
            subtitle?.text = getString(R.string.value_with_apostrophe, subtitleText)
        } else {
            subtitle?.visibility = View.GONE
        }

        return rootView
    }

    /**
     * Like the other setters, this must be called before the view is created for the header to
     * reflect it.
     */
    fun setTitleText(titleText: String) {
        this.titleText = titleText
    }

    fun setSubtitleText(subtitleText: String) {
        this.subtitleText = subtitleText
    }

    fun setContentId(contentId: Int) {
        this.contentId = contentId
    }

    fun setType(type: String) {
        this.type = type
    }

    private fun reportContent() {
        // The bar stays visible until one of the two subscribe callbacks hides it.
        progressBar?.visibility = View.VISIBLE
        // The reason is null if no button is checked. The free-text field's contents are sent even
        // when "other" is not selected.
        val disposable = AppRepository().flagContent(
            contentId,
            type,
            getSelectedReason(),
            editTextOther!!.text.toString()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The fragment is popped before the toast is shown.
                progressBar?.visibility = View.GONE
                activity?.onBackPressed()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.content_reported_successfully),
                    Toast.LENGTH_SHORT
                ).show()
            }, {
                progressBar?.visibility = View.GONE
                Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                Log.e("TAG", it.message?:"")
            })
        // Keeping the subscription here means clearing it in onDestroy stops the callbacks from
        // touching views after the fragment is gone.
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        // clear disposes every pending report request but leaves the container usable.
        compositeDisposable.clear()

        super.onDestroy()
    }

    // Index of the checked report reason, or null if none is checked.
    private fun getSelectedReason(): Int? {
        // For example, choosing rb_sending_spam sends 3. A missing radio group gives null, just as
        // no selection does.
        return when (radioGroup?.checkedRadioButtonId) {
            R.id.rb_pretending -> {
                0
            }
            R.id.rb_soliciting_lending -> {
                1
            }
            R.id.rb_posting_inappropriate_content -> {
                2
            }
            R.id.rb_sending_spam -> {
                3
            }
            R.id.rb_other -> {
                4
            }
            else -> {
                null
            }
        }
    }
}
