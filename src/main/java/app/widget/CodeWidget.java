/*
 * Widget that shows text being typed out in a CodingView. The constructor reads the text size, the
 * text and the tint flag from the optional JSON config. inflateView finds the CodingView,
 * runAction configures it with size and text and then invokes the callback, and resume and pause
 * start the typing and clear its running flag. Every method that touches the view needs
 * inflateView to have run first, or it throws an uninitialized-property exception.
 */
package app.widget;

import aris.hacker.launcher.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import aris.hacker.launcher.view.CodingView;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.model.WidgetConfig;

public final class CodeWidget extends WidgetBase
{
	public final String text;
	public final int textSize;
	public final boolean shouldApplyColor;
	/**
	 * Fallback text that runAction uses when the config has no text entry.
	 */
	public final String defaultText = "....__IDESERVICE={}\n....__UPVARIANT={}\n....__LDVARIANT={}\n....__TCPPROTOCAL={}\n" +
		"....__IDECONNECTIONS={}\n....__IDETERMINAL={}\n....__IDECONSOLE={}\n" +
		"....__IDEPROFILES={}\n" +
		" user www-data;\n" +
		" pid /run/nginx.pid;\n" +
		" worker_processes auto;\n" +
		" worker_rlimit_nofile 65535;";
	public CodingView codingView;
	
	public CodeWidget(Context context, WidgetConfig metaWidget) throws JSONException
	{
		super( context, metaWidget);
		int textSize;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(metaWidget, "metaWidget");
		// Defaults to 3 when the config is null or has no textSize.
		textSize = 3;
		JSONObject json = metaWidget.json;
		if (json!= null && json.has("textSize"))
		{
			textSize = json.getInt("textSize");
		}
		this.textSize = textSize;
		// Left null when absent, so that runAction can substitute defaultText later.
		this.text = json== null || !json.has("text") ? null : json.getString("text");
        // Tinting is on by default, and only an explicit false turns it off.
        this.shouldApplyColor = json==null || !json.has("shouldApplyColor") ? true : json.getBoolean("shouldApplyColor");
		
	}
	
	@Override
	public final void applyColor(int color)
	{
		if (this.shouldApplyColor)
		{
			CodingView view;
			view=this.codingView;
			if (view!=null)
			{
				view.setTextColor(color);
			}
			else
			{
				Intrinsics.throwUninitializedPropertyAccessException("codingView");
			}
		}
	}
	
	@Override
	public final void pause()
	{
		this.running=false;
		CodingView view;
		view = this.codingView;
		if (view!=null)
		{
			// Only the view's running flag is cleared here; typing starts again only when resume
			// calls startTyping.
			view.running=false;
			
		}
		else
		{
			Intrinsics.throwUninitializedPropertyAccessException("codingView");
		}
	}

	@Override
	public final void resume()
	{
		this.running=true;
		CodingView view;
		view = this.codingView;
		if (view!=null)
		{
			view.startTyping();
			
		}
		else
		{
			Intrinsics.throwUninitializedPropertyAccessException("codingView");
		}
	}
	
	@Override
	public final void runAction(Function0 callback)
	{
        String text;
		CodingView view;
        view = this.codingView;
		if (view !=null)
		{
			text=this.text;
			if (text == null)
			{
                text = this.defaultText;
			}
            // The view is configured before the callback runs, so the caller sees a view that
            // already holds its size and text.
            view.configure(this.textSize, text);
			callback.invoke();
			return;
		}
		else
		{
			Intrinsics.throwUninitializedPropertyAccessException("codingView");
		}
	}
	
	@Override
	public final void onDestroy()
	{
		// This only checks that inflation happened; nothing is released here.
		if (this.codingView == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("codingView");
		}
	}

	@Override
	public final View inflateView(ViewGroup viewGroup)
	{
        View  found;
        View view ;
		Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        
		view= LayoutInflater.from(context).inflate(R.layout.layout_meta_widget_coding, viewGroup, false);
        found=view.findViewById(R.id.codingView);
		Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.codingView)");
        this.codingView=(CodingView)found;
		// The text starts white so it is visible before the first applyColor; with
		// shouldApplyColor false it stays white.
		this.codingView.setTextColor(Color.WHITE);
        return view;
	}
}
