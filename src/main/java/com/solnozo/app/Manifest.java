/*
 * Holds permission names as string constants, each starting with the app's package name.
 */
package com.solnozo.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.solnozo.app.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.solnozo.app.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.solnozo.app.permission.MIPUSH_RECEIVE";
  }
}
