// Stand-in for KsgLikeView (com.kaisengao.likeview.like): each addFavor() floats one of the registered like
// images from the bottom centre up to the top along a random curve, fading out, then removes it.
package com.kaisengao.likeview.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Each addFavor() adds an ImageView showing a randomly chosen registered image and animates it for
 * 2.5 seconds. Its x offset follows a cubic curve, it rises by the view's height, fades to zero,
 * and is removed at the end. With no images registered, addFavor() does nothing.
 */
public class KsgLikeView extends FrameLayout {
    private static final long DURATION = 2500;
    private final List<Integer> likeImages = new ArrayList<>();
    private final Random random = new Random();

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeImage(int resId) {
        likeImages.add(resId);
    }

    public void addFavor() {
        if (likeImages.isEmpty()) {
            return;
        }
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(likeImages.get(random.nextInt(likeImages.size())));
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Two random control points make a cubic curve from the start (0, 0) to the top.
        final float width = Math.max(getWidth(), 1);
        final float height = Math.max(getHeight(), 1);
        final float c1 = (random.nextFloat() - 0.5f) * width;
        final float c2 = (random.nextFloat() - 0.5f) * width;
        final float endX = (random.nextFloat() - 0.5f) * width / 2;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            float u = 1 - t;
            heart.setTranslationX(3 * u * u * t * c1 + 3 * u * t * t * c2 + t * t * t * endX);
            heart.setTranslationY(-t * height);
            heart.setAlpha(1 - t);
            float scale = t < 0.1f ? 0.4f + 6 * t : 1f;
            heart.setScaleX(scale);
            heart.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        animator.start();
    }
}
