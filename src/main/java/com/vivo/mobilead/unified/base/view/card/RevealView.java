/*
 * Reveals its children through a horizontal clip band that grows from a thin strip at the vertical
 * center to the full height as progress runs from 0 to 1. startAnimation drives progress with a
 * 200 ms animator, and setProgress stores each value and invalidates the view. draw recomputes the
 * clip on every frame, paints a backdrop drawable under the children and paints edge drawables
 * along the band. The listener from setAnimatorListener receives the animator's end event, which
 * the card uses as its ready signal.
 */
package com.vivo.mobilead.unified.base.view.card;

import app.crypto.StringDecryptor;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import com.vivo.mobilead.unified.base.annotation.FloatRange;
import com.vivo.mobilead.util.ImageAssetLoader;
import com.yh.xckpjm.vivo.R;

public class RevealView extends AdBaseView {

	private final Drawable topEdgeDrawable;
	private final Drawable bottomEdgeDrawable;
	private final Rect clipRect = new Rect();
	private ValueAnimator progressAnimator;
	private float progress = 0f;

	public RevealView(Context context) {
		this(context, null);
	}

	public RevealView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RevealView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		topEdgeDrawable = ImageAssetLoader.loadDrawable(context, StringDecryptor.decrypt2(new byte[] {}, 158));
		bottomEdgeDrawable = getResources().getDrawable(R.drawable.d9s);
		setBackgroundColor(Color.TRANSPARENT);
	}

	// Clips to a band that opens from the center as progress grows, with the edge drawable at its top and bottom.
	@Override
	public void draw(Canvas canvas) {
		// Example for a view 1000 px tall and 500 px wide, where the edge height is 30 px:
		// progress 0 clips rows 470 to 530, 0.5 clips 235 to 765, and 1 clips 0 to 1000.
		int saveCount = canvas.getSaveCount();

		int height = getHeight();
		int width = getWidth();
		int verticalOffset = height >> 1;
		int edgeHeight = (int) (width * 0.06f);

		clipRect.top = (int) ((1 - progress) * (verticalOffset - edgeHeight));
		clipRect.bottom = (int) (verticalOffset + edgeHeight + (verticalOffset - edgeHeight) * progress);
		clipRect.left = 0;
		clipRect.right = width;
		canvas.clipRect(clipRect);

		// Drawn before super.draw, so the children paint over this backdrop.
		drawCenterDrawable(canvas);
		super.draw(canvas);

		topEdgeDrawable.setBounds(clipRect.left, clipRect.top, clipRect.right,
				clipRect.top + edgeHeight);
		topEdgeDrawable.draw(canvas);
		topEdgeDrawable.setBounds(clipRect.left, clipRect.bottom - edgeHeight, clipRect.right,
				clipRect.bottom);
		topEdgeDrawable.draw(canvas);
		canvas.restoreToCount(saveCount);
	}

	private void drawCenterDrawable(Canvas canvas) {
		// Insets the backdrop by 5 percent of the width on each side, for example 25 px on a 500
		// px view, and spans the full height.
		int margin = (int) (getWidth() * 0.05);
		bottomEdgeDrawable.setBounds(margin, 0, getWidth() - margin, getHeight());
		bottomEdgeDrawable.draw(canvas);
	}

	@Override
	public void startAnimation() {
		// A running animator is left alone. Otherwise a new one runs from the current progress to
		// 1. When progress is already 1, nothing runs and no end event fires.
		if (progressAnimator != null && progressAnimator.isStarted()) {
			return;
		}
		if (progress < 1) {
			progressAnimator = ValueAnimator.ofFloat(progress, 1);
			progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					setProgress((Float) animation.getAnimatedValue());
				}
			});
			progressAnimator.addListener(animatorListener);
			// Cubic bezier interpolator.
			Path path = new Path();
			path.cubicTo(0, 0, 0.5f, 0.78f, 1, 1);
			progressAnimator.setInterpolator(new PathInterpolator(path));
			progressAnimator.setDuration(200);
			progressAnimator.start();
		}
	}

	public void setProgress(@FloatRange(from = 0.0f, to = 1.0f) float p) {
		progress = p;
		invalidate();
	}

	@Override
	public void cancelAnimators() {
		if (progressAnimator != null) {
			progressAnimator.cancel();
			// Clearing the reference lets the next startAnimation build a fresh animator from
			// wherever progress stopped.
			progressAnimator.removeListener(animatorListener);
			progressAnimator = null;
		}
	}

	@Override
	public void setAnimationEnable(boolean enabled) {
		super.setAnimationEnable(enabled);
		if (!enabled) {
			setProgress(1); // 动画关闭状态下，设置动画结束态
		}
	}

	@Override
	public void setAnimatorListener(Animator.AnimatorListener listener) {
		// Stored for animators created later, and also added to an animator that already exists.
		this.animatorListener = listener;
		if (null != progressAnimator) {
			progressAnimator.addListener(listener);
		}
	}
}
