/*
 * Wraps a receiver lambda in a Command whose execute runs it on the view.
 */
package com.daltevex.connectedinvestors.ui.base.commands

inline fun <V> ViewCommandProcessor<V>.enqueue(crossinline command: V.() -> Unit) {
	enqueue(object : Command<V> {

		override fun execute(view: V) {
			view.command()
		}
	})
}
