/*
 * Backs a launcher widget that shows text through a RecyclerView, taking a font size and a text
 * block from the widget's JSON config and falling back to built-in text when none is set. The
 * constructor parses the config and builds the adapter and the refresh task. inflateView then
 * creates the coroutine Job, wires the RecyclerView to that adapter and launches SplitLinesJob in
 * the widget's own scope. resume and pause start and stop refreshTask on the handler, and
 * onDestroy cancels both the Job and the task. The adapter's MenuClickAction, the DelayedTask and
 * SplitLinesJob all receive this widget, and the list state sits in its public fields.
 */
package app.widget;

import aris.hacker.launcher.R;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aris.hacker.launcher.view.InterceptRelativeLayout;

import app.effects.DelayedTask;
import app.recycler.LayoutItemAdapter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;
import actions.MenuClickAction;
import java.util.Collections;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function0;
import app.model.WidgetConfig;

import kotlin.coroutines.CoroutineContext;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing CoroutineScope means any coroutine launched with this widget as its scope takes the
 * context from getCoroutineContext, so its lifetime is tied to job.
 */
public final class RecyclerWidget extends WidgetBase implements CoroutineScope {
    public RecyclerView recyclerView;
    /**
     * Created fresh in inflateView and cancelled in onDestroy; it is null before the first
     * inflateView, so getCoroutineContext and onDestroy depend on inflateView having run first.
     */
    public Job job;
    /**
     * Passed to setItemViewCacheSize, so the RecyclerView keeps up to 30 scrolled-off item views
     * ready for reuse without rebinding them.
     */
    public final int cacheSize = 30;
    
    public final float textSize;
    public final long delayMillis = 80L;
    
    public final LayoutItemAdapter adapter;
    
    /**
     * Starts as the shared immutable list from Collections.emptyList, so calling add on it throws
     * UnsupportedOperationException; new contents have to be assigned as a new list.
     */
    public List items;
    public final String code;
    /**
     * Starts at -1 (white) until applyColor stores the theme colour.
     */
    public int textColor;
    
    public int scrollPosition;
    /**
     * The no-argument Handler binds to the Looper of the thread running the constructor, so the
     * widget must be built on a thread that has a Looper, and refreshTask runs on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * All three of pause, resume and onDestroy remove this task from handler, so any run that is
     * already queued is dropped before the state changes.
     */
    public final DelayedTask refreshTask;

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Joins job with the default dispatcher, so launched coroutines run on the shared
        // background thread pool, and a single cancel of job in onDestroy stops them all.
        return this.job.plus(Dispatchers.getDefault());
    }

    @Override
    public final void pause() {
        // Clears the running flag and also drops any refresh already queued, so nothing posted
        // earlier fires while paused.
        this.running = false;
        this.handler.removeCallbacks(this.refreshTask);
    }

    @Override
    public final void resume() {
        this.running = true;
        // Runs the refresh at once rather than waiting for a delay, replacing any chain already
        // posted; it reschedules itself through the handler.
        this.handler.removeCallbacks(this.refreshTask);
        this.refreshTask.run();
    }

    @Override
    public final void onDestroy() {
        // Cancelling with a null cause cancels job together with its child coroutines, including
        // the one started in inflateView.
        this.job.cancel(null);
        this.handler.removeCallbacks(this.refreshTask);
    }

    @Override
    public final View inflateView(ViewGroup viewGroup) {
        // Each inflation makes a new Job, so the coroutine launched below is its child and is
        // covered by the cancel in onDestroy.
        this.job = JobKt.Job(null);
        InterceptRelativeLayout inflate = (InterceptRelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_widget_rolling_code, viewGroup, false);
        // Searches the inflated root's children for the id; a null result means the layout has no
        // view with that id.
        RecyclerView found = ViewBindings.findChildViewById(inflate, R.id.recycler_view);
        if (found == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.recycler_view);
    
            // Fails at inflation and names the full resource name of the missing id, so a broken
            // layout shows up at once rather than as a later null dereference.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            RecyclerView list = found;
            RecyclerWidget recyclerWidget = this;
            recyclerWidget.recyclerView = list;
            
            int size = this.cacheSize;
            recyclerWidget = this;
            RecyclerView recycler = recyclerWidget.recyclerView;
            recycler.setItemViewCacheSize(size);
            recyclerWidget = this;
            recycler = recyclerWidget.recyclerView;
            recycler.getContext();
            recyclerWidget = this;
            recycler = recyclerWidget.recyclerView;
            // LinearLayoutManager defaults to vertical orientation, so items stack top to bottom.
            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
            recyclerWidget = this;
            recycler = recyclerWidget.recyclerView;
            // Attaches the adapter built in the constructor; because it is made there, the same
            // adapter instance is reused if the view is inflated again.
            recycler.setAdapter(this.adapter);
            
            // Launches SplitLinesJob in this widget's scope with default start, so it is scheduled
            // right away on the default dispatcher and runs alongside the return below as a child
            // of job.
            BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplitLinesJob(this));
    
            return inflate;
        }
    }
    
    @Override
    public final void runAction(Function0 action) {
        // Runs the action synchronously on the caller's thread, with no animation or delay around
        // it.
        action.invoke();
    }

    @Override
    public final void applyColor(int color) {
        // Stores the colour only; nothing here redraws, so the effect shows on a later bind or
        // refresh.
        this.textColor = color;
    }

    /**
     * Reads the config once; a key that is present but holds a value of the wrong kind makes the
     * constructor throw JSONException.
     */
    public RecyclerWidget(Context context, WidgetConfig metaWidget) throws JSONException {
        super(context, metaWidget);
        
        JSONObject configs = metaWidget.json;
        
        float size;
        // A missing config or key gives 3.0. Otherwise getInt is used, so 14 gives 14.0, 14.7 is
        // truncated to 14.0, and a non-numeric string throws JSONException.
        if (configs == null || !configs.has("textSize")) {
            size = 3.0F;
        } else {
            int textSize = configs.getInt("textSize");
            
            size = (float)textSize;
        }
        
        this.textSize = size;
        String code = null;
        // An absent code key leaves code null, which selects the built-in text below.
        if (configs != null && configs.has("code")) {
            // getString turns a non-string value, such as a number, into its string form instead
            // of failing.
            code = configs.getString("code");
        }
        
        // Built-in text shown when no code is configured
        this.code = code == null
                ? "\tinclude mime.types;\n\tdefault_type application/octet-stream;\n\taccess_log /var/log/nginx/access.log;\n\terror_log /var/log/nginx/error.log warn;\n\tssl_session_timeout 1d;\n\tssl_session_cache shared:SSL:10m;\n\tssl_session_tickets off;\n\tssl_dhparam /etc/nginx/dhparam.pem;\n\tssl_protocols TLSv1.2 TLSv1.3;\n\tssl_ciphers ECDHE-ECDSA-AES128-GCM-SHA256:\nECDHE-RSA-AES128-GCM-SHA256:ECDHE-ECDSA-AES256-GCM-SHA384:\nECDHE-RSA-AES256-GCM-SHA384:ECDHE-ECDSA-CHACHA20-POLY1305:\nECDHE-RSA-CHACHA20-POLY1305:DHE-RSA-AES128-GCM-SHA256:DHE-RSA-AES256-GCM-SHA384;\n\tssl_stapling on;\n\tssl_stapling_verify on;\n\tresolver 1.1.1.1 1.0.0.1 8.8.8.8 8.8.4.4 208.67.222.222 208.67.220.220 valid=60s;\n\tresolver_timeout 2s;\n\tinclude /etc/nginx/conf.d/*.conf;\n\tinclude /etc/nginx/sites-enabled/*;\n\nserver {\n\tlisten 443 ssl http2;\n\tlisten [::]:443 ssl http2;\n\tserver_name example.com;\n\tset $base /var/www/example.com;\n\troot $base/public;\n\treturn 301 https://example.com$request_uri;\nvm_page_bootstrap: 987323 free pages and 53061 wired pages\nkext submap [0xffffff7f8072e000 - 0xffffff8000000000], kernel text [0xffffff8000200000 - 0xffffff800072e000]\nzone leak detection enabled\nstandard timeslicing quantum is 10000 us\nmig_table_max_displ = 72\nTSC Deadline Timer supported and enabled\neDEXACPICPU: ProcessorId=1 LocalApicId=0 Enabled\neDEXACPICPU: ProcessorId=2 LocalApicId=2 Enabled\neDEXACPICPU: ProcessorId=3 LocalApicId=1 Enabled\neDEXACPICPU: ProcessorId=4 LocalApicId=3 Enabled\neDEXACPICPU: ProcessorId=5 LocalApicId=255 Disabled\neDEXACPICPU: ProcessorId=6 LocalApicId=255 Disabled\neDEXACPICPU: ProcessorId=7 LocalApicId=255 Disabled\neDEXACPICPU: ProcessorId=8 LocalApicId=255 Disabled\ncalling mpo_policy_init for TMSafetyNet\nSecurity policy loaded: Safety net for Rollback (TMSafetyNet)\ncalling mpo_policy_init for Sandbox\nSecurity policy loaded: Seatbelt sandbox policy (Sandbox)\ncalling mpo_policy_init for Quarantine\nSecurity policy loaded: Quarantine policy (Quarantine)\nCopyright (c) 1982, 1986, 1989, 1991, 1993, 2015\nThe Regents of the University of Adelaide. All rights reserved.\n\nHN_ Framework successfully initialized\nusing 16384 buffer headers and 10240 cluster IO buffer headers\nIOAPIC: Version 0x20 Vectors 64:87\nACPI: System State [S0 S3 S4 S5] (S3)\nPFM64 0xf10000000, 0xf0000000\n[ PCI configuration begin ]\neDEXIntelCPUPowerManagement: Turbo Ratios 0046\neDEXIntelCPUPowerManagement: (built 13:08:12 Jun 18 2011) initialization complete\nconsole relocated to 0xf10000000\nPCI configuration changed (bridge=16 device=4 cardbus=0)\n[ PCI configuration end, bridges 12 devices 16 ]\nmbinit: done [64 MB total pool size, (42/21) split]\nPthread support ABORTS when sync kernel primitives misused\ncom.eDEX.eDEXFSCompressionTypeZlib kmod start\ncom.eDEX.eDEXTrololoBootScreen kmod start\ncom.eDEX.eDEXFSCompressionTypeZlib load succeeded\ncom.eDEX.eDEXFSCompressionTypeDataless load succeeded\n\neDEXIntelCPUPowerManagementClient: ready\nBTCOEXIST off\nwl0: Broadcom BCM4331 802.11 Wireless Controller\n5.100.98.75\n\nFireWire (OHCI) Lucent ID 5901 built-in now active, GUID c82a14fffee4a086; max speed s800.\nrooting via boot-uuid from /chosen: F5670083-AC74-33D3-8361-AC1977EE4AA2\nWaiting on &lt;dict ID=&quot;0&quot;&gt;&lt;key&gt;IOProviderClass&lt;/key&gt;&lt;string ID=&quot;1&quot;&gt;\nIOResources&lt;/string&gt;&lt;key&gt;IOResourceMatch&lt;/key&gt;&lt;string ID=&quot;2&quot;&gt;boot-uuid-media&lt;/string&gt;&lt;/dict&gt;\nGot boot device = IOService:/eDEXACPIPlatformExpert/PCI0@0/eDEXACPIPCI/SATA@1F,2/\neDEXIntelPchSeriesAHCI/PRT0@0/IOAHCIDevice@0/eDEXAHCIDiskDriver/EmmaI@sTheBestDriverIOAHCIBlockStorageDevice/IOBlockStorageDriver/\neDEX SSD TS128C Media/IOGUIDPartitionScheme/Customer@2\nBSD root: disk0s2, major 14, minor 2\nKernel is LP64\nIOThunderboltSwitch::i2cWriteDWord - status = 0xe00002ed\nIOThunderboltSwitch::i2cWriteDWord - status = 0x00000000\nIOThunderboltSwitch::i2cWriteDWord - status = 0xe00002ed\nIOThunderboltSwitch::i2cWriteDWord - status = 0xe00002ed\neDEXUSBMultitouchDriver::checkStatus - received Status Packet, Payload 2: device was reinitialized\nPellIsAScrub::checkstatus - true, Pell::Scrub\n[IOBluetoothHCIController::setConfigState] calling registerService\nAirPort_Brcm4331: Ethernet address e4:ce:8f:46:18:d2\nIO80211Controller::dataLinkLayerAttachComplete():  adding eDEXEFINVRAM notification\nIO80211Interface::efiNVRAMPublished():\nCreated virtif 0xffffff800c32ee00 p2p0\nBCM5701Enet: Ethernet address c8:2a:14:57:a4:7a\nPrevious Shutdown Cause: 3\nNTFS driver 3.8 [Flags: R/W].\nNTFS volume name BOOTCAMP, version 3.1.\nDSMOS has arrived\nen1: 802.11d country code set to &#039;US&#039;.\nen1: Supported channels 1 2 3 4 5 6 7 8 9 10 11 36 40 44 48 52 56 60 64 100 104 108 112 116 120 124 128 132 136 140 149 153 157 161 165\nj_sample\nMacAuthEvent en1   Auth result for: 00:60:64:1e:e9:e4  MAC AUTH succeeded\nMacAuthEvent en1   Auth result for: 00:60:64:1e:e9:e4 Unsolicited  Auth\nwlEvent: en1 en1 Link UP\nAirPort: Link Up on en1\nen1: BSSID changed to 00:60:64:1e:e9:e4\nvirtual bool IOHIDEventSystemUserClient::initWithTask(task*, void*, UInt32):\nClient task not privileged to open IOHIDSystem for mapping memory (e00002c1)\nvm_page_bootstrap: 987323 free pages and 53061 wired pages\nkext submap [0xffffff7f8072e000 - 0xffffff8000000000], kernel text [0xffffff8000200000 - 0xffffff800072e000]\nzone leak detection enabled\nstandard timeslicing quantum is 10000 us\nmig_table_max_displ = 72\nTSC Deadline Timer supported and enabled\neDEXACPICPU: ProcessorId=1 LocalApicId=0 Enabled\neDEXACPICPU: ProcessorId=2 LocalApicId=2 Enabled\neDEXACPICPU: ProcessorId=3 LocalApicId=1 Enabled\neDEXACPICPU: ProcessorId=4 LocalApicId=3 Enabled\neDEXACPICPU: ProcessorId=5 LocalApicId=255 Disabled\neDEXACPICPU: ProcessorId=6 LocalApicId=255 Disabled\neDEXACPICPU: ProcessorId=7 LocalApicId=255 Disabled\neDEXACPICPU: ProcessorId=8 LocalApicId=255 Disabled\ncalling mpo_policy_init for TMSafetyNet\nSecurity policy loaded: Safety net for Rollback (TMSafetyNet)\ncalling mpo_policy_init for Sandbox\nSecurity policy loaded: Seatbelt sandbox policy (Sandbox)\ncalling mpo_policy_init for Quarantine\nSecurity policy loaded: Quarantine policy (Quarantine)\nCopyright (c) 1982, 1986, 1989, 1991, 1993, 2015\nThe Regents of the University of Adelaide. All rights reserved.\n\nHN_ Framework successfully initialized\nusing 16384 buffer headers and 10240 cluster IO buffer headers\nIOAPIC: Version 0x20 Vectors 64:87\nACPI: System State [S0 S3 S4 S5] (S3)\nPFM64 0xf10000000, 0xf0000000\n[ PCI configuration begin ]\neDEXIntelCPUPowerManagement: Turbo Ratios 0046\neDEXIntelCPUPowerManagement: (built 13:08:12 Jun 18 2011) initialization complete\nconsole relocated to 0xf10000000\nPCI configuration changed (bridge=16 device=4 cardbus=0)\n[ PCI configuration end, bridges 12 devices 16 ]\nmbinit: done [64 MB total pool size, (42/21) split]\nPthread support ABORTS when sync kernel primitives misused\ncom.eDEX.eDEXFSCompressionTypeZlib kmod start\ncom.eDEX.eDEXTrololoBootScreen kmod start\ncom.eDEX.eDEXFSCompressionTypeZlib load succeeded\ncom.eDEX.eDEXFSCompressionTypeDataless load succeeded\n\neDEXIntelCPUPowerManagementClient: ready\nBTCOEXIST off\nwl0: Broadcom BCM4331 802.11 Wireless Controller\n5.100.98.75\n\nFireWire (OHCI) Lucent ID 5901 built-in now active, GUID c82a14fffee4a086; max speed s800.\nrooting via boot-uuid from /chosen: F5670083-AC74-33D3-8361-AC1977EE4AA2\nWaiting on &lt;dict ID=&quot;0&quot;&gt;&lt;key&gt;IOProviderClass&lt;/key&gt;&lt;string ID=&quot;1&quot;&gt;\nIOResources&lt;/string&gt;&lt;key&gt;IOResourceMatch&lt;/key&gt;&lt;string ID=&quot;2&quot;&gt;boot-uuid-media&lt;/string&gt;&lt;/dict&gt;\nGot boot device = IOService:/eDEXACPIPlatformExpert/PCI0@0/eDEXACPIPCI/SATA@1F,2/\neDEXIntelPchSeriesAHCI/PRT0@0/IOAHCIDevice@0/eDEXAHCIDiskDriver/EmmaI@sTheBestDriverIOAHCIBlockStorageDevice/IOBlockStorageDriver/\neDEX SSD TS128C Media/IOGUIDPartitionScheme/Customer@2\nBSD root: disk0s2, major 14, minor 2\nKernel is LP64\n"
                : code;
    
        List list = Collections.emptyList();
        this.items = list;
        this.textColor = Color.WHITE;
        this.scrollPosition = 30;
        
        // The adapter gets the item layout id and a MenuClickAction bound to this widget, and is
        // created before any view exists so inflateView can attach it.
        this.adapter = new LayoutItemAdapter(R.layout.layout_rolling_code_item, new MenuClickAction(4, this));
        // Created here with this widget so that pause, resume and onDestroy all refer to the same
        // task instance.
        this.refreshTask = new DelayedTask(2, this);
    }
}
