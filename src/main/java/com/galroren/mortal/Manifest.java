/*
 * Holds the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.galroren.mortal;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.galroren.mortal.permission.C2D_MESSAGE";
    }
}
