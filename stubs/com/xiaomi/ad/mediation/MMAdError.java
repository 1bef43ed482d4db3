/*
 * Stand-in for the template ad service's error (the service can't be had here).
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;
}
