// Replacement of MPermissions (com.zhy.m.permission), written for this project from its calls alone.
package com.zhy.m.permission;

/**
 * Routes a request code to the target's annotated methods. Implemented by the class named
 * target's class name + "$$PermissionProxy".
 */
public interface PermissionProxy<T> {

    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
