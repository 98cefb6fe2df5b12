package app.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;

import aris.hacker.launcher.view.progress.BarProgressView;

import java.util.Random;

import android.animation.AnimatorListenerAdapter;

//W1import app.widget2.ConsoleScreen;
//W1import app.widget2.StatusWidgetHolder;

import app.widget2.ConsoleScreen;
import app.widget2.StatusWidgetHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 randomizes the ValueAnimator target on each repeat; kind 1 hands off to ConsoleScreen and
 * any other kind to StatusWidgetHolder when the animation ends.
 */
public final class ProgressAnimatorListener2 extends AnimatorListenerAdapter
{
	public final BarProgressView progressView;
	public final Object target;
	public final int kind;

	public ProgressAnimatorListener2(Object target, BarProgressView progressView,int k)
	{
		kind=k;
		this.target = target;
		this.progressView = progressView;

	}

	@Override
	public void onAnimationRepeat(Animator animator)
	{
		int progress1;
		int[] prop2;
		switch (kind){
            case 0:
				Intrinsics.checkNotNullParameter((Object)animator, "animation");
				prop2 = new int[2];
				progress1 = this.progressView.getProgress();
				prop2[0] = progress1;
				// The next cycle starts from the current progress and moves to a random value from
				// 0 to 99.
				prop2[1] = Math.abs(new Random().nextInt(100));
				((ValueAnimator)this.target).setIntValues(prop2);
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
				Intrinsics.checkNotNullParameter((Object)animator, "animation");
				break;
			case 1:
				Intrinsics.checkNotNullParameter((Object)animator, "animation");
//W1				((ConsoleScreen)this.target).animateBarProgress(this.progressView);
				break;
			default:
				Intrinsics.checkNotNullParameter((Object)animator, "animation");
//W1                ((StatusWidgetHolder)this.target).animateBar(this.progressView);
				break;
		}
	}
}
