/*
 * View model holding one observable title, which has no value until a widget sets it.
 */
package app.widget;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class TitleViewModel extends ViewModel
{
	public final MutableLiveData titleData;

	public TitleViewModel()
	{
		this.titleData = new MutableLiveData();
	}
}
