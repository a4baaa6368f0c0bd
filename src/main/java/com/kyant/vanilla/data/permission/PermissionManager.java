/*
 * Tracks the app's runtime permissions through the Permission enum. The constructor keeps only
 * entries with a platform permission name, then refreshes each one's isGranted state from
 * ContextCompat.checkSelfPermission. Required and optional permissions are split by the optional
 * flag into fresh lists on every call. areRequiredPermissionsGranted asks the system directly
 * instead of reading isGranted, so it stays accurate even if updateGrantedPermissions has not been
 * called since a change.
 */
package com.kyant.vanilla.data.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.compose.ManagedActivityResultLauncher;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.content.ContextCompat;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionManager {
    public final Context context;
    public final ManagedActivityResultLauncher<String[], ?> permissionLauncher;
    /**
     * Filtered list in enum declaration order; these entries are the only ones checked or updated.
     */
    public final ArrayList<Permission> permissions;

    public PermissionManager(Context context, ManagedActivityResultLauncher<String[], ?> managedActivityResultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(managedActivityResultLauncher, "permissionLauncher");
        this.context = context;
        this.permissionLauncher = managedActivityResultLauncher;
        EnumEntries entries = Permission.getEntries();
        ArrayList<Permission> permissions = new ArrayList<>();
        Iterator iterator = entries.iterator();
        // Keep only the entries that map to a platform permission
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            if (((Permission) next).permission != null) {
                permissions.add((Permission) next);
            }
        }
        this.permissions = permissions;
        // Must run after permissions is assigned, since it iterates that list.
        updateGrantedPermissions();
    }

    public final boolean areRequiredPermissionsGranted() {
        ArrayList arrayList = getRequiredPermissions();
        boolean granted = true;
        // An empty required list leaves the result true.
        if (!arrayList.isEmpty()) {
            Iterator iterator = arrayList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Permission permission = (Permission) iterator.next();
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                String name = permission.permission;
                // Stops at the first required permission the system reports as not granted.
                if (name != null && ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        return granted;
    }

    public final ArrayList<Permission> getOptionalPermissions() {
        // Built anew on each call, so changes to the result do not touch the stored list.
        ArrayList<Permission> optional = new ArrayList<>();
        Iterator iterator = permissions.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Permission) next).optional) {
                optional.add((Permission) next);
            }
        }
        return optional;
    }

    public final ArrayList<Permission> getRequiredPermissions() {
        ArrayList<Permission> required = new ArrayList<>();
        Iterator iterator = permissions.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!((Permission) next).optional) {
                required.add((Permission) next);
            }
        }
        return required;
    }

    public final void updateGrantedPermissions() {
        Iterator iterator = this.permissions.iterator();
        while (iterator.hasNext()) {
            Permission permission = (Permission) iterator.next();
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            String name = permission.permission;
            // Overwrites each entry's state with the current system answer, so a permission
            // revoked since the last call turns false; an entry without a name counts as granted.
            permission.isGranted.setValue(Boolean.valueOf(name == null ? true : ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED));
        }
    }
}
