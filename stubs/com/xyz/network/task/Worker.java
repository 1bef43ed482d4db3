/*
 * Replacement for the network library's task type (the library can't be had here): one piece of
 * background work.
 */
package com.xyz.network.task;

public interface Worker {
    void work();
}
