// Stand-in for Intune MAM's MAMBinder: a plain Binder.
package com.microsoft.intune.mam.client.os;

import android.os.Binder;

public class MAMBinder extends Binder {
}
