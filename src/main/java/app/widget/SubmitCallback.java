/*
 * Callback that turns a numeric result into decimal text and forwards it, together with the stored
 * index and settings item, to the editor's applyValue.
 */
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

	public SubmitCallback(WidgetSettingsEditor sink, int index, SettingsItem item)
	{
		super(1);
		this.sink = sink;
		this.index = index;
		this.item = item;
	}

	@Override
	public final Object invoke(Object number)
	{
		int value;
		// intValue truncates a non-integer number, so 2.7 becomes 2 and is sent as the text 2.
		value = ((Number)number).intValue();
		String text;
		int index;
		SettingsItem item;
		text = String.valueOf(value);
		index = this.index;
		item = this.item;
		this.sink.applyValue(index,item,text);
		return Unit.INSTANCE;
	}
}
