// Stand-in for XXPermissions (com.hjq.permissions, not served here): the result of a request: the granted
// permissions (and whether that is all of them), then the denied ones.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
