package com.daltevex.connectedinvestors.ui.base.commands

/**
 * A single action run against a view of type View.
 */
interface Command<View> {

	fun execute(view: View)
}
