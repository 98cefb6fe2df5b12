/*
 * Animation listener whose behaviour depends on kind. Kind 0 retargets a ValueAnimator on each
 * repeat, kind 1 asks a ConsoleScreen to animate the bar again when an animation ends, and any
 * other kind asks a StatusWidgetHolder to do so. The target object must match the kind, or the
 * casts throw ClassCastException.
 */
package app.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;

import aris.hacker.launcher.view.progress.BarProgressView;

import java.util.Random;

import android.animation.AnimatorListenerAdapter;

import app.widget2.ConsoleScreen;
import app.widget2.StatusWidgetHolder;

import app.widget2.ConsoleScreen;
import app.widget2.StatusWidgetHolder;
import kotlin.jvm.internal.Intrinsics;

public final class NextBarAnimationListener extends AnimatorListenerAdapter
{
	public final BarProgressView progressView;
	public final Object target;
	public final int kind;

	public NextBarAnimationListener(Object target, BarProgressView progressView,int k)
	{
		kind=k;
		this.target = target;
		this.progressView = progressView;

	}

	@Override
	public void onAnimationRepeat(Animator animator)
	{
		int progress;
		int[] values;
		switch (kind){
            case 0:
				Intrinsics.checkNotNullParameter(animator, "animation");
				values = new int[2];
				progress = this.progressView.getProgress();
				values[0] = progress;
				// nextInt(100) already gives 0 to 99, so the next cycle runs from the current
				// progress to a new random value, for example from 40 to 73.
				values[1] = Math.abs(new Random().nextInt(100));
				((ValueAnimator)this.target).setIntValues(values);
				break;
			default:		
				super.onAnimationRepeat(animator);
				break;
		}
	}

	@Override
	public final void onAnimationEnd(Animator animator)
	{
		switch (kind){
			case 0:
				Intrinsics.checkNotNullParameter(animator, "animation");
				// Kind 0 does nothing at the end, because it acts only on repeats.
				break;
			case 1:
				Intrinsics.checkNotNullParameter(animator, "animation");
				((ConsoleScreen)this.target).animateBarProgress(this.progressView);
				break;
			default:
				Intrinsics.checkNotNullParameter(animator, "animation");
                ((StatusWidgetHolder)this.target).animateBar(this.progressView);
				break;
		}
	}
}
