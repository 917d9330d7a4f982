/*
 * Plays an entrance animation on a view through its ViewPropertyAnimator. set stores the animator,
 * the animation name, the direction and the duration, then runs parseAnimation at once.
 * parseAnimation picks fadeIn, flyIn or zoomIn by exact string match, and any other name,
 * including null, plays nothing. Each effect first jumps to its start state with a zero-duration
 * animation, then animates back to the view's normal state over the given duration.
 */
package com.drarevan.iaphoto.effect;

import android.view.ViewPropertyAnimator;

import org.apache.commons.lang3.StringUtils;

public class AlbumElementAnimation {

    private ViewPropertyAnimator animator;
    private String direction;
    private String animation;
    private int duration;

    /**
     * All values must be passed together because the animation starts here, and duration is in
     * milliseconds.
     */
    public void set(ViewPropertyAnimator animator, String animation, String direction, int duration) {
        this.animator = animator;
        this.animation = animation;
        this.direction = direction ;
        this.duration = duration ;
        parseAnimation();
    }

    private void parseAnimation() {
        if (StringUtils.equals(animation, "fadeIn")) {
            fadeIn();
        } else if (StringUtils.equals(animation, "flyIn")) {
            flyIn();
        } else if (StringUtils.equals(animation, "smallToBig")) {
            zoomIn();
        }
    }

    //隐藏，并显示
    private void fadeIn() {
        animator.alpha(0f).setDuration(0).start();
        animator.alpha(1f).setDuration(duration).start();
    }

    //隐藏，出现到指定位置，再回到最初位置
    private void flyIn() {
        // A null or unknown direction leaves the view unanimated.
        if (StringUtils.equals(direction, "fromTop")) {
            // Offsets are in pixels, 1500 vertically and 1000 horizontally, and they are negative
            // for top and left so the view starts above or to the left of its laid-out position.
            int start = -1500;
            int end = 0;
            animator.translationY(start).setDuration(0).start();
            animator.translationY(end).setDuration(duration).start();
        } else if (StringUtils.equals(direction, "fromBottom")) {
            int start = 1500;
            int end = 0;
            animator.translationY(start).setDuration(0).start();
            animator.translationY(end).setDuration(duration).start();
        } else if (StringUtils.equals(direction, "fromLeft")) {
            int start = -1000;
            int end = 0;
            animator.translationX(start).setDuration(0).start();
            animator.translationX(end).setDuration(duration).start();
        } else if (StringUtils.equals(direction, "fromRight")) {
            int start = 1000;
            int end = 0;
            animator.translationX(start).setDuration(0).start();
            animator.translationX(end).setDuration(duration).start();
        }
    }

    //0到1的缩放
    private void zoomIn() {
        // Both axes scale from 0 to 1 together, so the view grows from its pivot point.
        animator.scaleX(0f).scaleY(0f).setDuration(0).start();
        animator.scaleX(1f).scaleY(1f).setDuration(duration).start();
    }

}
