package com.daltevex.connectedinvestors.model.retrofit.notifications;

/**
 * Gson wrapper for the unread-instances response. No caller reads its content.
 */
public class UnreadNotificationsResult {
}
