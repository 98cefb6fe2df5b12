/*
 * Kotlin Function0 used as a lazy initializer. Mode 0 returns Unit, and mode 1 builds the
 * permission array that QrScanLauncher checks before scanning; on every SDK level that array holds
 * only the camera permission.
 */
package app.home;

import android.Manifest;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CameraPermissionProvider extends Lambda implements Function0 {
    /**
     * noPermissions has mode 0 and yields Unit rather than a permission array. cameraPermissions
     * yields the array that QrScanLauncher casts to String[].
     */
    public static final CameraPermissionProvider noPermissions = new CameraPermissionProvider(0, 0);
    public static final CameraPermissionProvider cameraPermissions = new CameraPermissionProvider(0, 1);
    public final int mode;

    public CameraPermissionProvider(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Unit.INSTANCE;
            default:
                // Both branches request only the camera permission
                return (Build.VERSION.SDK_INT >= 33) ? new String[]{Manifest.permission.CAMERA} : new String[]{Manifest.permission.CAMERA};
        }
    }
}
