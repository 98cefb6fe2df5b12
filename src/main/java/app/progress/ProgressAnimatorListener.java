/*
 * An animator listener tied to a VerticalLineProgressView that reacts only to an animation ending,
 * by calling animateBar(0, false). Start, repeat and cancel do nothing.
 */
package app.progress;

import android.animation.Animator;

import aris.hacker.launcher.view.progress.VerticalLineProgressView;

public final class ProgressAnimatorListener implements Animator.AnimatorListener {
  public final VerticalLineProgressView view;

  public ProgressAnimatorListener(VerticalLineProgressView view) {
    this.view = view;
  }

  @Override
  public final void onAnimationCancel(Animator animation) {
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    // Also runs after a cancel, since Android calls onAnimationEnd after onAnimationCancel.
    view.animateBar(0, false);
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {
  }

  @Override
  public final void onAnimationStart(Animator animation) {
  }
}
