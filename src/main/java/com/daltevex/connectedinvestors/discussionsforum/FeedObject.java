/*
 * Marker interface with no members; it declares nothing to implement.
 */
package com.daltevex.connectedinvestors.discussionsforum;

public interface FeedObject {}
