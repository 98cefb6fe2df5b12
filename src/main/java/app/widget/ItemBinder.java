/*
 * Binds one settings row: it sets the title, then shows the item's value either as text or as an
 * image. A value that starts with one of five URI schemes (file, http, https, drawable, content)
 * is loaded into the image view, and any other value is shown as text. The binder holds no state,
 * so one shared instance serves every row.
 */
package app.widget;

import aris.hacker.launcher.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.ItemHolder;

import app.model.SettingsItem;

import app.image.ImageLoader;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class ItemBinder extends Lambda
		implements Function2
{
    public static final ItemBinder instance= new ItemBinder( 2);

	public ItemBinder(int arity)
	{
		super(arity);
	}
	
    @Override
	public final Object invoke(Object p1, Object p2)
	{
		ItemHolder holder = (ItemHolder)p1;
		SettingsItem item = (SettingsItem)p2;
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		View itemView;
		((TextView)(itemView=holder.itemView).findViewById(R.id.settings_item_title)).setText(item.title);
		TextView valueText;
		valueText=(TextView)itemView.findViewById(R.id.settings_item_value);
		ImageView valueImage;
		valueImage=(ImageView)itemView.findViewById(R.id.settings_item_image);
		String value;
		if (!(value=item.value).startsWith("file://") && !value.startsWith("http://") && !value.startsWith("https://") && !value.startsWith("drawable://") && !value.startsWith("content://"))
		{
			valueText.setVisibility(View.VISIBLE);
			valueText.setText((String)item.converter.invoke(item.value));
			// INVISIBLE rather than GONE keeps the hidden view's space, so the row layout does not
			// shift between the two modes.
			valueImage.setVisibility(View.INVISIBLE);
		}
		else
		{
			valueText.setVisibility(View.INVISIBLE);
			valueImage.setVisibility(View.VISIBLE);
			ImageLoader.load((String)item.converter.invoke(item.value), valueImage);
		}
		return Unit.INSTANCE;
	}
}
