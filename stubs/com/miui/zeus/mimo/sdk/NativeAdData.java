/*
 * Stand-in for the ad service's native ad data type (the service can't be had here); the project
 * only names it in NativeAdLoadListener.
 */
package com.miui.zeus.mimo.sdk;

public class NativeAdData {
}
