package com.daltevex.connectedinvestors.ui.base.commands

/**
 * A single action run against a view of type View.
 */
interface Command<View> {

	fun execute(view: View)
}

/**
 * The untyped forms some view models implement: the view arrives as Any (or Any?) and is cast there.
 */
typealias UntypedCommand = Command<Any>
typealias NullableUntypedCommand = Command<Any?>
