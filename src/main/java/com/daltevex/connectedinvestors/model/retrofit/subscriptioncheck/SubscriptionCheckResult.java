package com.daltevex.connectedinvestors.model.retrofit.subscriptioncheck;

/**
 * Gson wrapper for the subscription check by type. No caller reads its content.
 */
public class SubscriptionCheckResult {
}
