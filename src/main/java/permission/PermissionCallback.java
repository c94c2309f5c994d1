/*
 * Receives the single result of a permission request: granted or denied.
 */
package permission;

/**
 * The outcome of a runtime permission request.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
