/*
 * Stand-in for the ad service SDK's AdRequest, which is not rebuilt here. It holds only what the
 * app calls; no ad is ever requested, so the test devices go nowhere.
 */
package com.google.ads;

public class AdRequest {

    public static final String TEST_EMULATOR = "TEST_EMULATOR";

    public AdRequest addTestDevice(String testDevice) {
        return this;
    }
}
