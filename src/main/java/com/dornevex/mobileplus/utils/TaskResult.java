package com.dornevex.mobileplus.utils;

/**
 * Outcome of a background task.
 */
public enum TaskResult {
    OK, FAILED
}
