/*
 * Stand-in for Unity SCAR's IAdsErrorHandler (Unity SCAR is not served by Maven). The error handler
 * an adapter is built with.
 */
package com.unity3d.scar.adapter.common;

public interface IAdsErrorHandler {
}
