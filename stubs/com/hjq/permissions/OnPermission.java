// Stand-in for XXPermissions (com.hjq.permissions, old OnPermission API), which is not served.
package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' old callback (9.x API): what was granted (all = every permission
 * asked) and what was denied (never = the system will not ask again).
 */
public interface OnPermission {
    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean never);
}
