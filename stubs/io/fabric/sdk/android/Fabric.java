// Stand-in for Fabric, which no registry here serves: the kits it is handed are not started.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
