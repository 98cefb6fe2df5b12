/*
 * Base for widgets that follow battery broadcasts. Creating the view also registers one receiver
 * for battery-change intents with the context, and onDestroy unregisters it, so createView must
 * run before onDestroy or the unregister call throws. Subclasses must supply setLevel, while
 * onMessage does nothing unless overridden.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import app.receivers.MultiplexBroadcastReceiver;

import kotlin.jvm.internal.Intrinsics;

import app.model.WidgetConfig;

public abstract class  BatteryWidget extends WidgetBase
{
	public final String connectedState;
	public final String idleState;
	public final String chargingState;
	public final MultiplexBroadcastReceiver receiver;

	public BatteryWidget(Context context, WidgetConfig metaWidget)
	{
		super(context,metaWidget);

		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(metaWidget, "metaWidget");
		this.connectedState = "CONNECTED";
		this.idleState = "IDLE";
		this.chargingState = "CHARGING";
		this.receiver = new MultiplexBroadcastReceiver(8, this);
	}

	public abstract void setLevel(int level);

	public void onMessage(String action)
	{
	}

	@Override
	public final View createView(ViewGroup viewGroup)
	{
		IntentFilter filter;
		Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
		View view;
		view= super.createView(viewGroup);
		filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// Battery-change broadcasts are sticky, so the latest state is delivered right after
		// registration rather than at the next change.
		this.context.registerReceiver(this.receiver, filter);
		return view;
	}

	@Override
	public final void onDestroy()
	{
		this.context.unregisterReceiver(this.receiver);
	}
}
