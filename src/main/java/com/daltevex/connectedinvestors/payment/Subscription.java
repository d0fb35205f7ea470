/*
 * Lists the three plan lengths offered in PaymentDialogFragment, and each one maps there to its
 * own product id.
 */
package com.daltevex.connectedinvestors.payment;

public enum Subscription {
    ONE_MONTH, SIX_MONTH, TWELFTH_MONTH
}
