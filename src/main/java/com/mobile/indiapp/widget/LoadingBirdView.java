/*
 * Loading indicator that plays a bird's frame animation while bobbing the bird up and down, and
 * both are started and stopped by visibility changes. onFinishInflate finds the image child and
 * builds the movement, so the view must come from an inflated layout holding im_loading_bird
 * before setVisibility is called.
 */
package com.mobile.indiapp.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mobile.indiapp.R;

public class LoadingBirdView extends FrameLayout {

  private ImageView birdView;
  private Animation flyAnimation;

  public LoadingBirdView(Context context) {
    super(context);
  }

  public LoadingBirdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LoadingBirdView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    birdView = (ImageView) findViewById(R.id.im_loading_bird);
    birdView.setImageResource(R.drawable.anim_loading_bird);
    flyAnimation = createFlyAnimation();
  }

  /**
   * Moves the image upward by a fifth of its own height, for example 10 pixels for a 50-pixel
   * bird, over 800 ms, then back in reverse, endlessly.
   */
  private Animation createFlyAnimation() {
    Animation animation = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0,
        Animation.RELATIVE_TO_SELF, 0,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, -0.2f);
    animation.setRepeatMode(Animation.REVERSE);
    animation.setDuration(800);
    animation.setRepeatCount(Animation.INFINITE);
    return animation;
  }

  /**
   * Both branches cast the image's drawable to AnimationDrawable, which needs anim_loading_bird to
   * be a frame animation; INVISIBLE and GONE both stop the motion.
   */
  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    if (visibility == VISIBLE) {
      birdView.startAnimation(flyAnimation);
      ((AnimationDrawable) birdView.getDrawable()).start();
    } else {
      birdView.clearAnimation();
      ((AnimationDrawable) birdView.getDrawable()).stop();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the animations if they still run: a hidden view has stopped them already.
    if (getVisibility() == VISIBLE) {
      birdView.clearAnimation();
      ((AnimationDrawable) birdView.getDrawable()).stop();
    }
  }


}
