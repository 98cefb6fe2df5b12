package app.widget;

import com.google.android.gms.internal.ads.WidgetSettingsEditor;

import app.model.SettingsItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SubmitCallback extends Lambda implements Function1
{
	public final WidgetSettingsEditor sink;
	public final int index;
	public final SettingsItem item;

	public SubmitCallback(WidgetSettingsEditor sink, int index, SettingsItem si)
	{
		super(1);
		this.sink = sink;
		this.index = index;
		this.item = si;
	}

	/**
	 * Expects a Number; the int is converted to its decimal string, for example 42 becomes "42",
	 * then passed to the sink along with the stored index and item.
	 */
	@Override
	public final Object invoke(Object p1)
	{
		int p;
		p = ((Number)p1).intValue();
		String str;
		int i;
		SettingsItem si;
		str = String.valueOf(p);
		i = this.index;
		si = this.item;
		this.sink.applyValue(i,si,str);
		return Unit.INSTANCE;
	}
}
