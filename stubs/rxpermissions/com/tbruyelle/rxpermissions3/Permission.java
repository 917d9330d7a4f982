// Stand-in for RxPermissions' Permission: the outcome of asking for one permission.
package com.tbruyelle.rxpermissions3;

public class Permission {

    public final String name;
    public final boolean granted;
    /** True when denied but the user may still be asked again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
