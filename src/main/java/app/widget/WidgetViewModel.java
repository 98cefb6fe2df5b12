/*
 * View model with two observable values, a title and a tint, both empty until a widget such as
 * LoadingWidget sets them.
 */
package app.widget;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class WidgetViewModel extends ViewModel
{
	public final MutableLiveData titleData;
	public final MutableLiveData tintData;

	public WidgetViewModel()
	{
		this.titleData = new MutableLiveData();
		this.tintData = new MutableLiveData();
	}
}
