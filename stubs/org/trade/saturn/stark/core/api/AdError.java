/*
 * Stand-in for the stark ad service's error (the service can't be had here).
 */
package org.trade.saturn.stark.core.api;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
