/*
 * Digital clock widget that shows the time, date and weekday using English formats. inflateView
 * creates the data-bound layout and caches its three text views. updateClock fills them and
 * reschedules itself every second through a main-looper handler, and resume clears pending
 * callbacks before it starts a new chain. Colour goes from applyColor into the bound view model's
 * live data, which reaches the views only once bindLifecycle has given the binding an owner. The
 * text views must exist before updateClock runs.
 */
package app.widget;

import aris.hacker.launcher.R;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import binding.WidgetDatetimeBinding;

import app.task.dispatch.TaggedRunnable;
import kotlin.jvm.internal.Intrinsics;
import app.model.WidgetConfig;

public final class ClockWidget extends WidgetBase
{
	public final boolean drawLine;
	public WidgetDatetimeBinding binding;
	public TextView timeTv;
	public TextView dateTv;
	public TextView weekdayTv;
	public final SimpleDateFormat weekdayFormat;
	public final SimpleDateFormat dateFormat;
	public String lastDate;
	public final SimpleDateFormat timeFormat;
	public final SimpleDateFormat fullDateFormat;
	public final Handler handler ;
	
	public ClockWidget(Context context, WidgetConfig data) throws JSONException
	{
		super( context, data);
		boolean shouldDraw;
		JSONObject json;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(data, "data");
		
		json = data.json;
		// drawLine stays off unless the config has a drawLine entry; a null config also leaves it
		// off.
		if (json!= null && json.has("drawLine"))
		{
			shouldDraw = json.getBoolean("drawLine");
		}
		else
		{
			shouldDraw = false;
		}
		this.drawLine = shouldDraw;
		// Every format uses Locale.ENGLISH, so names such as the weekday stay English whatever the
		// device language.
		this.weekdayFormat = new SimpleDateFormat("EEEE",  Locale.ENGLISH);
		this.dateFormat = new SimpleDateFormat("dd MMM",   Locale.ENGLISH);
		// Starting empty means the first updateClock call always fills the date and weekday
		// labels.
		this.lastDate = "";
		// Bound to the main looper, so every posted tick runs on the UI thread, where the text
		// views may be changed.
		this.handler = new Handler(Looper.getMainLooper());

		this.timeFormat = new SimpleDateFormat("HH:mm:ss",  Locale.ENGLISH);
		this.fullDateFormat = new SimpleDateFormat("dd/MM/yyyy",     Locale.ENGLISH);
		
	}
	
	@Override
	public final void applyColor(int color)
	{
		WidgetDatetimeBinding binding;

		MutableLiveData colorData;
		binding = this.binding;
		colorData=null;
		
		if (binding!=null)
		{

		
		// With no view model attached the colour is dropped silently; only a missing binding
		// throws.
		if (binding.getViewModel() !=null )
		{
			ColorViewModel model;
			model= binding.getViewModel();
			
			
			colorData=model.colorData;
		}
		
		if (colorData!=null)
		{
			colorData.setValue(color);
		}
		}
		else
		{
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
	}
	
	@Override
	public final void bindLifecycle(LifecycleOwner lifecycleOwner)
	{
		Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
		ViewDataBinding binding;
		binding = (ViewDataBinding)this.binding;
		if (binding == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		// Data binding observes LiveData only when a lifecycle owner is set, so colour updates
		// reach the views only after this call.
		binding.setLifecycleOwner (lifecycleOwner);
		}

        @Override
	public final void resume()
{
	// A resume replaces the running tick chain rather than starting a second one.
	this.running = true;
	this.handler.removeCallbacksAndMessages(null);
	this.updateClock();
}

	@Override
	public final View inflateView(ViewGroup viewGroup)
	{
		WidgetDatetimeBinding datetimeBinding;
		Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
		ViewDataBinding binding;
		binding=DataBindingUtil.inflate( LayoutInflater.from(super.context), R.layout.layout_widget_datetime, viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay…          false\n        )");
		this.binding = datetimeBinding=(WidgetDatetimeBinding)binding;
		
		WidgetDatetimeBinding bindingClock;
		bindingClock=(WidgetDatetimeBinding)datetimeBinding;
		
		// A fresh view model starts at -1, so the initial colour of -1 is bound.
		bindingClock.setViewModel(new ColorViewModel());
		
		this.timeTv =this.binding.textTime;
			Intrinsics.checkNotNullExpressionValue(timeTv, "binding.textTime");
		this.dateTv = this.binding.textDate;
		Intrinsics.checkNotNullExpressionValue(dateTv, "binding.textDate");
		this.weekdayTv =this.binding.textWeekday;

      Intrinsics.checkNotNullExpressionValue(weekdayTv, "binding.textWeekday");
		// The three dividers change only when drawLine is set; otherwise they keep the visibility
		// the layout gives them.
		if (this.drawLine)
		{
			this.binding.divider1.setVisibility(View.VISIBLE);
		this.binding.divider2.setVisibility(View.VISIBLE);
		this.binding.divider3.setVisibility(View.VISIBLE);	
		}
		View view;
		view = this.binding.getRoot();
			Intrinsics.checkNotNullExpressionValue(view, "binding.root");
		return  view  ;
}
	
	public final void updateClock()
	{
		Date date;
		String time, dateText;
		date = new Date();
		time = timeFormat.format(date);
		dateText = this.fullDateFormat.format(date);
		// The full dd/MM/yyyy text detects a day change. When the clock passes midnight it differs
		// from lastDate, so the date and weekday are rewritten; on every other tick only the time
		// is set.
		if (!Intrinsics.areEqual(dateText, this.lastDate))
		{
			Intrinsics.checkNotNullExpressionValue(dateText, "strDate");
			this.lastDate = dateText;
			TextView  dateView = this.dateTv;
			if (dateView== null)
				{
				Intrinsics.throwUninitializedPropertyAccessException("dateTv");
				}
			

dateView.setText((CharSequence)dateFormat.format(date));		
			TextView weekdayView = this.weekdayTv;
			if (weekdayView== null)
			{
				Intrinsics.throwUninitializedPropertyAccessException("weekdayTv");
			}
			weekdayView.setText((CharSequence)weekdayFormat.format(date));
}
		TextView timeView = this.timeTv;
		if (timeView== null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("timeTv");
		}
		timeView.setText((CharSequence)time);
		// Each call schedules the next one a second later through a TaggedRunnable built with code
		// 21 and this widget, which forms the chain that resume clears and restarts.
		handler.postDelayed(new TaggedRunnable(21, this), 1000);
	}
}
