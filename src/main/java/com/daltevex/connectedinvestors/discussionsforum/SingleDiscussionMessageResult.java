/*
 * Holds the JSON envelope of a single-message response: Gson fills the message from the "data"
 * key, and the providers read it through getDiscussionMessage.
 */
package com.daltevex.connectedinvestors.discussionsforum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.common.utils.ParentResult;
import com.daltevex.connectedinvestors.model.realm.DiscussionMessage;

public class SingleDiscussionMessageResult implements ParentResult {

	@SerializedName("data")
	@Expose
	private DiscussionMessage discussionMessage;

	public DiscussionMessage getDiscussionMessage() {
		return discussionMessage;
	}

	public void setDiscussionMessage(final DiscussionMessage discussionMessage) {
		this.discussionMessage = discussionMessage;
	}

}
