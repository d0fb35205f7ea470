package com.daltevex.connectedinvestors;

/**
 * Empty class that triggers data binding generation.
 */
public class DataBindingTriggerClass {
}
