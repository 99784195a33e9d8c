/*
 * Holds this package's custom C2D_MESSAGE permission name as a string constant.
 */
package com.evlaren.familyremotecontrol;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.evlaren.familyremotecontrol.permission.C2D_MESSAGE";
    }
}
