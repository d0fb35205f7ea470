/*
 * View and text helpers for screen code. They show and hide the soft keyboard through
 * InputMethodManager. They toggle visibility and enabled state, returning the receiver so calls
 * can be chained. Buttons are enabled or disabled with an accent or disabled-accent background
 * tint. The span builders find substrings in the current text and put the whole text back as a
 * Spannable with clickable, bold or colored ranges. The span helpers read `text` at call time, so
 * the TextView's text must be set before calling them.
 */
@file:JvmName("ViewExtentionsKt")

package com.daltevex.connectedinvestors.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.IBinder
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.daltevex.connectedinvestors.R

/**
 * Does nothing when the animator is null or not a SimpleItemAnimator. Otherwise, notifyItemChanged
 * updates stop cross-fading the changed rows.
 */
fun RecyclerView.disableItemChangeAnimation() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

fun hideKeyboard(activity: Activity, windowToken: IBinder) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * A null activity or view makes this a no-op rather than a crash.
 */
fun showKeyboard(_activity: Activity?, _view: EditText?) {
    if (null == _activity || null == _view) {
        return
    }
    val imm = _activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(_view, 0)
}

/**
 * Removing the watcher around setText keeps it from reacting to this programmatic change. Because
 * it is re-added afterwards, a watcher that was not attached before ends up attached.
 */
fun EditText.setTextSilently(text: CharSequence, listener: TextWatcher?) {
    if (listener == null) {
        setText(text)
    } else {
        removeTextChangedListener(listener)
        setText(text)
        addTextChangedListener(listener)
    }
}

fun TextView.setTextIfDistinct(text: String) {
    // Comparing the string form skips setText when nothing changed, which avoids firing text
    // watchers and resetting the text for identical content.
    if (this.text.toString() != text) {
        setText(text)
    }
}

fun View.gone(): View {
    // Returning early avoids reassigning an unchanged visibility. Returning the receiver allows
    // chains such as `view.show().enable()`.
    if (visibility == View.GONE) return this
    visibility = View.GONE
    return this
}

fun View.hide(): View {
    if (visibility == View.INVISIBLE) return this
    visibility = View.INVISIBLE
    return this
}

fun View.show(): View {
    if (visibility == View.VISIBLE) return this
    visibility = View.VISIBLE
    return this
}

/**
 * Only clears the enabled flag; disableAsButton also clears clickable and applies the disabled
 * tint.
 */
fun View.disable(): View {
    isEnabled = false
    return this
}

fun View.disableAsButton(): View {
    isEnabled = false
    isClickable = false
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context,
            R.color.disabledColorAccent))
    return this
}

/**
 * Extension calls resolve on the declared type, so a Button held in a View variable gets
 * View.disable instead of this overload.
 */
fun Button.disable(): Button {
    isEnabled = false
    isClickable = false
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.disabledColorAccent))
    return this
}

/**
 * Leaves whatever background tint is already set.
 */
fun Button.disableWithoutTint(): Button {
    isEnabled = false
    isClickable = false
    return this
}

fun View.enable(): View {
    isEnabled = true
    return this
}

fun Button.enable(): Button {
    isEnabled = true
    isClickable = true
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
    return this
}

fun View.enableAsButton(): View {
    isEnabled = true
    isClickable = true
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context,
            R.color.colorAccent))

    return this
}

fun Button.enableWithoutTint(): Button {
    isEnabled = true
    isClickable = true
    return this
}

/**
 * Setting `error` makes the EditText show its error icon and popup; clearErrorText removes them by
 * assigning null.
 */
fun EditText.setErrorText(errorMessage: String) {
    error = errorMessage
}

fun EditText.clearErrorText() {
    error = null
}

// Each link text is searched for starting after the previous match
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    // Starting at -1 makes the first search begin at index 0. Each later search starts one past
    // the previous match's start, so links must be passed in text order. For example, with the
    // text "Terms and Terms" and two "Terms" links, the spans land at 0 and 10. A link text that
    // is not found gives -1, and setSpan then throws IndexOutOfBoundsException.
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            // Colors the link with links_color and turns off the underline that ClickableSpan
            // draws by default; `context` is the TextView's.
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = ContextCompat.getColor(context,
                        R.color.links_color)
                textPaint.isUnderlineText = false
            }

            override fun onClick(view: View) {
                // Moving the selection to 0 clears the highlight LinkMovementMethod leaves on a
                // tapped span. The cast relies on the text having been set with
                // BufferType.SPANNABLE below.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        spannableString.setSpan(clickableSpan,
                startIndexOfLink,
                startIndexOfLink + link.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.movementMethod = LinkMovementMethod.getInstance() // without LinkMovementMethod, link can not click
    // SPANNABLE keeps the stored text a Spannable, which the onClick cast depends on.
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

// Each link text is searched for starting after the previous match
fun TextView.makeLinksWithUnderline(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = ContextCompat.getColor(context,
                        R.color.links_color)
                // Identical to makeLinks except that the link text is underlined.
                textPaint.isUnderlineText = true
            }

            override fun onClick(view: View) {
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        spannableString.setSpan(clickableSpan,
                startIndexOfLink,
                startIndexOfLink + link.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.movementMethod = LinkMovementMethod.getInstance() // without LinkMovementMethod, link can not click
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.makeContentBold(contents: List<String>) {
    val spannableString = SpannableString(this.text)
    var startIndexOfBoldContent = -1
    for (bold in contents) {
        // A fresh StyleSpan is needed for each range, because setting the same span object again
        // moves it instead of adding a second range.
        val styleSpan = StyleSpan(Typeface.BOLD);
        // Same sequential search as makeLinks: entries must appear in text order, and a missing
        // one yields -1 and a setSpan exception.
        startIndexOfBoldContent = this.text.toString().indexOf(bold, startIndexOfBoldContent + 1)
        spannableString.setSpan(styleSpan,
                startIndexOfBoldContent,
                startIndexOfBoldContent + bold.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // No movement method is set because these spans are not clickable.
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.makeContentBoldAndColor(content: String, color: Int) {
    val spannableString = SpannableString(this.text)
    // `color` is a resolved ARGB color value, not a resource id.
    val colorSpan = ForegroundColorSpan(color)
    val styleSpan = StyleSpan(Typeface.BOLD);
    // Only the first occurrence of `content` is styled. The bold and color spans are separate
    // objects covering the same range.
    val startIndexOfBoldContent = this.text.toString().indexOf(content, 0)
    spannableString.setSpan(styleSpan,
            startIndexOfBoldContent,
            startIndexOfBoldContent + content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(colorSpan,
            startIndexOfBoldContent,
            startIndexOfBoldContent + content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.setText(spannableString, TextView.BufferType.SPANNABLE)

}
