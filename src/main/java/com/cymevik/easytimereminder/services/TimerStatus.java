/*
 * Two-state flag for a timer, either enabled or disabled.
 */
package com.cymevik.easytimereminder.services;

public enum TimerStatus {
    ENABLED,
    DISABLED
}
