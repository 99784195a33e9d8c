package com.evlaren.familyremotecontrol;

/**
 * Instance common resources to use multiple times
 */

class CommonResources {

    /**
     * This is set in milliseconds when leaving for the store; 0 means it was never set.
     */
    static long deVueltaDeUnAd = 0;
}
