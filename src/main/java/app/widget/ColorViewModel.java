/*
 * View model holding one observable colour, which starts at -1 until a widget sets it.
 */
package app.widget;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ColorViewModel extends ViewModel
{
	public final MutableLiveData colorData;

	public ColorViewModel()
	{
		super();
		this.colorData = new MutableLiveData(Integer.valueOf(-1));
	}
}
