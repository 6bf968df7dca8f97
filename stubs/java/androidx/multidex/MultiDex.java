package androidx.multidex;

import android.content.Context;

/**
 * Stand-in for androidx.multidex, which no registry here serves. On the VMs this app runs on every
 * dex file is loaded by the VM, so there is nothing to install.
 */
public final class MultiDex {
    /**
     * Empty here; androidx MultiDex loads secondary dex files on pre-ART VMs.
     */
    public static void install(Context context) {
    }
}
