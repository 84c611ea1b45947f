// Stands in for the permission library's result callback (unserved library).
package permissions;

import java.util.List;

public interface PermissionResultCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
