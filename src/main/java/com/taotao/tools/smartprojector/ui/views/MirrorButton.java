/*
 * Custom button view that inflates its own layout into itself and plays a one-shot scale animation
 * on that content. The animation is built once in the constructor. startAnimation replays it
 * unless it is already running, and an optional callback hears its start and end.
 */
package com.taotao.tools.smartprojector.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taotao.projector.R;

public class MirrorButton extends FrameLayout {

    private FrameLayout container;
    private ImageView powerImage;
    private TextView proText;

    private AnimatorSet animatorSet;

    private Context context;

    public interface AnimationCallback {
        void onAnimationStart();

        void onAnimationEnd();
    }

    private AnimationCallback callback;

    public MirrorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindViews();
        initAnimator();
    }

    private void bindViews() {
        // Inflating with this view as root attaches the layout to it and returns the root, so
        // container is the MirrorButton itself; the cast holds because MirrorButton is a
        // FrameLayout.
        container = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.mirror_button, this);
        powerImage = container.findViewById(R.id.power_save_image);
        proText = container.findViewById(R.id.power_save_pro);
    }

    /**
     * 自定义动画
     */
    public void initAnimator() {
        // Both axes run six keyframes over the same 492 ms, spaced evenly under the linear
        // interpolator, so each segment lasts about 98 ms; X and Y move out of phase.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(container, "scaleX", 1.1f, 0.4f, 1.1f, 0.8f, 1.0f, 1.0f);
        scaleX.setDuration(492);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(container, "scaleY", 0.9f, 1.0f, 0.6f, 1.0f, 0.9f, 1.0f);
        scaleY.setDuration(492);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // callback is read when each event fires, so it may be null and setCallback can be
                // called at any time after construction.
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onAnimationStart();
                }
            }
        });
        animatorSet.playTogether(scaleX, scaleY);
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // Calls made while the animation is running are ignored rather than restarting it.
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    public void setCallback(AnimationCallback callback) {
        this.callback = callback;
    }
}
