/*
 * Stand-in for the stark ad service's info on a shown ad (the service can't be had here); the
 * project only passes it through.
 */
package org.trade.saturn.stark.core.api;

public class CacheAdInfo {
}
