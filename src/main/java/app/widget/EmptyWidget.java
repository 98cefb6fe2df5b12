/*
 * Placeholder widget that draws nothing. It inflates a bare View with no layout, ignores colour
 * changes and reads nothing from its config.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import app.model.WidgetConfig;

public final class EmptyWidget extends WidgetBase
{
	public EmptyWidget(Context context, WidgetConfig data)
	{
		super(context, data);
	}
	
	@Override
	public final void applyColor(int color)
	{
	}
	
	@Override
	public final View inflateView(ViewGroup viewGroup)
	{
		Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
		return new View(super.context, null);
	}
}
