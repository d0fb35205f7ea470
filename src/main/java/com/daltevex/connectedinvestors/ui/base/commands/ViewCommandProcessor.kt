package com.daltevex.connectedinvestors.ui.base.commands

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs commands against one view at a time. A command enqueued while no view is observing, or
 * while the observing owner is below STARTED, waits in order until a view is started again, so
 * no navigation or error is lost across a recreated view. Use it from the main thread.
 */
open class ViewCommandProcessor<V> {

    private val mPending = ArrayDeque<Command<in V>>()
    private var mView: V? = null
    private var mOwner: LifecycleOwner? = null

    private val mObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Drop the view with its owner so a destroyed screen is neither kept nor called.
                source.lifecycle.removeObserver(this)
                if (source === mOwner) {
                    mOwner = null
                    mView = null
                }
            } else if (source === mOwner) {
                runPending()
            }
        }
    }

    /**
     * Makes view the target of every command until owner is destroyed or another view observes.
     */
    fun observe(owner: LifecycleOwner, view: V) {
        mOwner?.lifecycle?.removeObserver(mObserver)
        mOwner = owner
        mView = view
        owner.lifecycle.addObserver(mObserver)
    }

    fun enqueue(command: Command<in V>) {
        mPending.addLast(command)
        runPending()
    }

    /**
     * The lambda form. The view is both the receiver and the parameter, so `{ show() }`,
     * `{ it.show() }` and `{ view -> view.show() }` all work.
     */
    fun enqueue(command: V.(V) -> Unit) {
        enqueue(object : Command<V> {
            override fun execute(view: V) = view.command(view)
        })
    }

    private fun runPending() {
        while (mPending.isNotEmpty()) {
            val owner = mOwner ?: return
            val view = mView ?: return
            if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
            mPending.removeFirst().execute(view)
        }
    }
}
