/*
 * Guards the mobile ads setup of an AdsSetupManager with its initializing and initialized flags.
 * Under manager.lock, a call made while setup is in progress only queues an AdsInitializer, and a
 * call after setup has finished reads the status and calls AdsInitializer.initialize directly.
 * Otherwise the call sets initializing and queues its AdsInitializer. Only that call goes on under
 * settingsLock to connect the settings service, install its init listener and adapter creator, and
 * start initialization by one of three flag-chosen paths.
 */
package app.ads;

// Not compiled (pom exclusion list): the body of MobileAds.initialize (play-services-ads'
// MobileAdsSettingManager) as it was inlined into AdsInitAction.start; AdsInitAction now calls
// MobileAds.initialize.

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Nk;
import com.google.android.gms.internal.ads.W5_2;
import com.google.android.gms.internal.ads.W8;
import com.google.android.gms.internal.ads.gc;
import com.google.android.gms.internal.ads.mc;
import com.google.android.gms.internal.ads.r6_2;
import com.google.android.gms.internal.ads.wm;

import java.util.ArrayList;

import app.adsdk.InitRunnable;
import app.adsdk.RequestSettings;
import app.continuation.ResumeHandle;
import app.coroutine.WorkScope;
import app.App;
import app.data.AdsSettingsService;
import app.data.AdsSetupManager;
import app.data.ClientFlags;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.result.ResultChecks;
import app.task.SuspendTask;
import kotlin.jvm.internal.Intrinsics;

final class AdsInitActionMobileAdsStart {
    private static void start(Context context, AdsSetupManager manager) {
        // Testing and setting initializing under one lock keeps two racing calls from both
        // reaching the setup below.
        synchronized (manager.lock) {
            if (manager.initializing) {
                ((ArrayList) manager.listeners).add(new AdsInitializer());
                return;
            }
            if (manager.initialized) {
                manager.getStatus();
                AdsInitializer.initialize();
                return;
            }
            manager.initializing = true;
            ((ArrayList) manager.listeners).add(new AdsInitializer());
        }
        synchronized (manager.settingsLock) {
            // A RemoteException from connect or the service setters is passed to mc.h and not
            // rethrown, so the path choice below still runs.
            try {
                manager.connect(context);
                ((AdsSettingsService) manager.settingsService).setInitListener(new Nk(1, manager));
                ((AdsSettingsService) manager.settingsService).setAdapterCreator(new W8());
                ((RequestSettings) manager.requestConfiguration).getClass();
                ((RequestSettings) manager.requestConfiguration).getClass();
            } catch (RemoteException e) {
                mc.h("MobileAdsSettingManager initialization failed", e);
            }
            W5_2.a(context);
            // Both executor branches also need the W5_2.p9 flag, and r6_2.a is checked before
            // r6_2.b. When p9 is false or neither holds, startInitialization runs directly on the
            // calling thread.
            if (((Boolean) r6_2.a.p()).booleanValue() && ((Boolean) ClientFlags.current.flagReader.read(W5_2.p9)).booleanValue()) {
                mc.b("Initializing on bg thread");
                gc.a.execute(new InitRunnable(manager, 1, context));
            } else if (((Boolean) r6_2.b.p()).booleanValue() && ((Boolean) ClientFlags.current.flagReader.read(W5_2.p9)).booleanValue()) {
                gc.b.execute(new wm(manager, 26, context));
            } else {
                mc.b("Initializing on calling thread");
                manager.startInitialization(context);
            }
        }
    }
}
