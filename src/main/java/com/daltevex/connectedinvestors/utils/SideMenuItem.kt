/*
 * Immutable holder pairing an integer icon source with a title string.
 */
package com.daltevex.connectedinvestors.utils

class SideMenuItem(val iconSource: Int, val title: String)
