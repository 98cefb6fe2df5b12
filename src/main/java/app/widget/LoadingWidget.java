/*
 * Loading-indicator widget with a title and two counter-rotating views, both bound to a
 * WidgetViewModel. The constructor creates the view model and reads an optional main_text.
 * inflateView binds the layout to that model and publishes the title, applyColor publishes a
 * semi-transparent tint, and runAction starts the spin animations. The view model exists from
 * construction, so colour can be set before inflation, while bindLifecycle and runAction do
 * nothing until the layout is inflated.
 */
package app.widget;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import binding.WidgetArcBinding;

import androidx.core.graphics.ColorUtils;
import app.App;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.model.WidgetConfig;

public final class LoadingWidget extends WidgetBase
{
	public final WidgetViewModel viewModel;
	public WidgetArcBinding binding;
	public final String mainText;

	public LoadingWidget(Context context, WidgetConfig data) throws JSONException
	{
		super(context, data);
		JSONObject json;
		String text;
		this.viewModel = new WidgetViewModel();

		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(data, "data");
		json = data.json;
		// A missing main_text or a null config leaves the title null, and inflateView then falls
		// back to a string resource.
		if (json!= null && json.has("main_text"))
		{
			text = json.getString("main_text");
		}
		else
		{
			text = null;
		}
		this.mainText = text;
	}

	@Override
	public final void applyColor(int color)
	{
		// Replaces the alpha with 136 of 255, about 53% opacity; for example, opaque 0xFF00FF00
		// becomes 0x8800FF00.
		int alpha = ColorUtils.setAlphaComponent(color, 136);

		this.viewModel.tintData.setValue(alpha);
	}

	@Override
	public final void bindLifecycle(LifecycleOwner lifecycleOwner)
	{
		Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
		ViewDataBinding binding;

		binding = (ViewDataBinding)this.binding;
		if (binding != null)
		{
			binding.setLifecycleOwner(lifecycleOwner);
		}
	}

	@Override
	public final void runAction(Function0 callback)
	{
		Animation spin;
		Animation counterSpin;
		WidgetArcBinding binding = this.binding;
		if (binding == null)
		{
			// Returning early also skips the callback, so callers get no completion call before
			// inflation.
			return;
		}
		// Turns clockwise about the view's own centre (pivot 0.5 of its size) once every 8
		// seconds, at a linear rate and without end.
		spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		spin.setDuration(8000);
		spin.setInterpolator(new LinearInterpolator());
		spin.setRepeatCount(Animation.INFINITE);
		spin.setRepeatMode(Animation.RESTART);
		binding.spinView.startAnimation(spin);
		// Turns the opposite way once every 7.2 seconds, so this view differs from the first in
		// speed as well as in direction.
		counterSpin = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		counterSpin.setDuration(7200);
		counterSpin.setInterpolator(new LinearInterpolator());
		counterSpin.setRepeatCount(Animation.INFINITE);
		counterSpin.setRepeatMode(Animation.RESTART);
		binding.counterSpinView.startAnimation(counterSpin);
		callback.invoke();
	}

	@Override
	public final View inflateView(ViewGroup viewGroup)
	{
		WidgetArcBinding binding;
		String title;
		Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
		LayoutInflater inflater;

		inflater = LayoutInflater.from(context);
		binding = DataBindingUtil.inflate(inflater, R.layout.layout_widget_arc, viewGroup, false);
		this.binding = binding;
		WidgetArcBinding bindingImpl = (WidgetArcBinding)binding;
		bindingImpl.setViewModel(this.viewModel);
		MutableLiveData titleData = this.viewModel.titleData;
		title = this.mainText;
		if (title== null)
		{
			Context app;
			// The default title comes from the application instance, and the call throws if that
			// instance has not been set.
			app=App.instance ;
			if (app == null)
			{
				Intrinsics.throwUninitializedPropertyAccessException("instance");
			}
			title = app.getString(R.string.widget_arc_title);
			Intrinsics.checkNotNullExpressionValue(title, "instance.getString(resId)");
		}
		titleData.setValue(title);
		View view;
		view = binding.getRoot();
		Intrinsics.checkNotNullExpressionValue(view, "binding.root");
		return view;
	}
}
