/*
 * Each constant pairs a string resource with a kind. Headers carry a title and kind 0; entries
 * carry title 0 and a kind from 1 to 10. getTitle resolves a non-zero resource through
 * App.instance and returns an empty string for 0, so every entry here reports an empty title.
 * invoke builds one intent per kind and hands it to open, which starts it or shows the
 * menu_not_available toast; kind 0 returns without doing anything.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import app.App;
import app.menu.MenuItem;
import aris.hacker.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The settings list's headers and entries. A header only has a title; an entry opens what its title
 * names: a system settings screen, an app by its package, or a web page.
 */
public final class MenuAction implements MenuItem.MenuTitled, Function1<Context, Unit> {
    public static final MenuAction ConsoleHeader = new MenuAction(R.string.menu_header_console, 0);
    public static final MenuAction PowerSettingsHeader = new MenuAction(R.string.menu_header_power, 0);
    public static final MenuAction DisplayManager = new MenuAction(0, 1);
    public static final MenuAction PermissionManager = new MenuAction(0, 2);
    public static final MenuAction ExtensionHeader = new MenuAction(R.string.menu_header_extension, 0);
    public static final MenuAction TaskTile = new MenuAction(0, 3);
    public static final MenuAction SystemSettings = new MenuAction(0, 4);
    public static final MenuAction Magisk = new MenuAction(0, 5);
    public static final MenuAction CommonHeader = new MenuAction(R.string.menu_header_common, 0);
    public static final MenuAction FileManager = new MenuAction(0, 6);
    public static final MenuAction Terminal = new MenuAction(0, 7);
    public static final MenuAction SupportHeader = new MenuAction(R.string.menu_header_support, 0);
    public static final MenuAction CheckUpdate = new MenuAction(0, 8);
    public static final MenuAction AboutHeader = new MenuAction(R.string.menu_header_about, 0);
    public static final MenuAction OpenSource = new MenuAction(0, 9);
    public static final MenuAction About = new MenuAction(0, 10);

    /**
     * 0 means no title; the headers are the only constants that have one.
     */
    public final int titleRes;
    public final int kind;

    private MenuAction(int titleRes, int kind) {
        this.titleRes = titleRes;
        this.kind = kind;
    }

    @Override
    public String getTitle() {
        return titleRes == 0 ? "" : App.instance.getString(titleRes);
    }

    @Override
    public Unit invoke(Context context) {
        Intent intent;
        switch (kind) {
            case 1:
                intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                break;
            case 2:
                // Kinds 2 and 10 build the same intent: this app's details screen in system
                // settings, addressed by a package: URI.
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
                break;
            case 3:
                intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                break;
            case 4:
                intent = new Intent(Settings.ACTION_SETTINGS);
                break;
            case 5:
                // getLaunchIntentForPackage returns null when the fixed package is not installed,
                // as it does for kind 7, and open turns that null into the toast.
                intent = context.getPackageManager().getLaunchIntentForPackage("com.topjohnwu.magisk");
                break;
            case 6:
                // Kind 6 opens the system document picker for any openable file of any type. It is
                // started with startActivity, so no picked file comes back here.
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                break;
            case 7:
                intent = context.getPackageManager().getLaunchIntentForPackage("com.termux");
                break;
            case 8:
                // Kind 8 uses the market: scheme with this package's id; with no store app to
                // handle it, open shows the toast.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                break;
            case 9:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.open_source_url)));
                break;
            case 10:
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
                break;
            // Headers (kind 0) and any kind not listed land here and start nothing.
            default:
                return Unit.INSTANCE;
        }
        open(context, intent);
        return Unit.INSTANCE;
    }

    /** Starts the intent; when nothing can open it, a toast says so. */
    public static void open(Context context, Intent intent) {
        try {
            // A null intent becomes an ActivityNotFoundException, so it takes the same toast path
            // as an intent no activity can handle.
            if (intent == null) throw new ActivityNotFoundException();
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.menu_not_available, Toast.LENGTH_SHORT).show();
        }
    }
}
