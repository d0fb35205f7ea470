/*
 * Declares one no-argument callback, goToNext, for implementers to define.
 */
package com.daltevex.connectedinvestors.getstarted;

public interface GetStartedViewPagerManager {
	void goToNext();
}
