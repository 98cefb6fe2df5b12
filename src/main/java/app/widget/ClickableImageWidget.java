/*
 * Widget that shows two images whose URLs come from the widget's JSON config, and optionally tints
 * both with the theme colour. The constructor reads the config once. inflateView builds the view
 * binding and starts the image loads. applyColor depends on that binding, so when tinting is on it
 * must be called after inflation.
 */
package app.widget;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

import app.views.ClickableImageBinding;
import androidx.viewbinding.ViewBindings;
import app.image.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import app.model.WidgetConfig;

public final class ClickableImageWidget extends WidgetBase
{
	public final String clickableDrawableUrl;
	public final String baseDrawableUrl;
	public final boolean shouldApplyColor;
	public ClickableImageBinding binding;

	public ClickableImageWidget(Context context, WidgetConfig metaWidget) throws JSONException
	{
		super(context, metaWidget);
		JSONObject json;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(metaWidget, "metaWidget");
		
		json = metaWidget.json;
		// The config object is required here, so a widget built without JSON fails this null
		// check.
		Intrinsics.checkNotNull(json);
		String url;
		// A missing key becomes an empty string, so neither URL field is ever null.
		if (json.has("clickableDrawableUrl"))
		{
			url =json.getString("clickableDrawableUrl");
		}
		else {
			url = "";
		}
		this.clickableDrawableUrl = url ;
		if (json.has("baseDrawableUrl"))
		{
			url =json.getString("baseDrawableUrl");
		}
		else {
			url = "";
		}
		this.baseDrawableUrl =url ;
		// Tinting is on unless the config explicitly sets shouldApplyColor to false; a non-boolean
		// value makes getBoolean throw JSONException.
		this.shouldApplyColor = !json.has("shouldApplyColor") ? true : json.getBoolean("shouldApplyColor");
	}

	@Override
	public final void applyColor(int color)
	{
		ClickableImageBinding binding;
		// With tinting off this returns without touching the binding, so it is harmless before
		// inflation; otherwise a missing binding throws an uninitialized-property exception.
		if (this.shouldApplyColor)
		{
			binding = this.binding;
			if (binding != null)
			{
				binding.clickableImage.setColorFilter(color);
				binding = this.binding;
				if (binding != null)
				{
					binding.clickableBase.setColorFilter(color);
                    return;
				}
				else
				{
					Intrinsics.throwUninitializedPropertyAccessException("binding");
				}
			}
			else
			{
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
		}
	}

	@Override
	public final View inflateView(ViewGroup viewGroup)
	{
		View rootView;
		ImageView clickableBase;
		ImageView clickableImage;
		View inflated;
		Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
		View view;

		// attachToRoot is false, so the caller gets the root and decides where to add it.
		inflated=LayoutInflater.from(super.context).inflate(R.layout.layout_meta_widget_clickable, viewGroup, false);
		view= inflated ;
		rootView=view;
		// Each required child is looked up by id, and a missing one throws a NullPointerException
		// naming that id's resource.
		clickableBase=ViewBindings.findChildViewById(rootView, R.id.clickable_base);
		if (clickableBase!= null)
		{
		clickableImage=ViewBindings.findChildViewById(rootView, R.id.clickable_image);
		if (clickableImage != null)
		{
			// The root is cast to RelativeLayout, so the layout's root element must be one.
			this.binding = new ClickableImageBinding((RelativeLayout)view, clickableBase, clickableImage);
			String baseDrawable = this.baseDrawableUrl;
			Intrinsics.checkNotNullExpressionValue(baseDrawable, "baseDrawable");
			// The base image is loaded only for a non-empty URL, but the clickable image is always
			// handed to the loader.
			if (baseDrawable.length() > 0)
			{
				ImageLoader.load(baseDrawable, this.binding.clickableBase);
			}
			String clickableDrawable = this.clickableDrawableUrl;
			Intrinsics.checkNotNullExpressionValue(clickableDrawable, "clickableDrawable");
			ImageLoader.load(clickableDrawable, this.binding.clickableImage);
			inflated = this.binding.root;
			Intrinsics.checkNotNullExpressionValue(inflated, "binding.root");
			return inflated;
		}
		else
		{
		String name= view.getResources().getResourceName(R.id.clickable_image) ;
		throw new NullPointerException("Missing required view with ID: ".concat(name));
		}
	}
		else
		{
		String name= view.getResources().getResourceName(R.id.clickable_base);
		throw new NullPointerException("Missing required view with ID: ".concat(name));
		}
	}
}
