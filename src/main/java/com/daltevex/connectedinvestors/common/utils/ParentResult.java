package com.daltevex.connectedinvestors.common.utils;

/**
 * Empty marker interface; implementers share only this type.
 */
public interface ParentResult {
}
