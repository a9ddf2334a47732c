/*
 * Builds two padded frames, each backed by a scaled bitmap asset, and places the card content
 * inside the second frame. startAnimation runs two animators for duration milliseconds: one takes
 * a property of the content frame from 0 to 5, and the other takes a property of the first frame
 * from 0 to -5. Only the content frame's animator carries the listener, so each run reports one
 * end event. setAnimationEnable(false) sets duration to 0 and starts a run, so both frames jump to
 * their end values. The frames exist only when the (Context, float) constructor is used.
 */
package com.vivo.mobilead.unified.base.view.card;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageAssetLoader;

public class TiltImageView extends AdBaseView {

	/**
	 * Milliseconds for both animators. It becomes 0 once animation is disabled.
	 */
	private int duration = 200;
	private FrameLayout leftFrame;
	private FrameLayout rightFrame;
	private ObjectAnimator leftAnimator;
	private ObjectAnimator rightAnimator;
	/**
	 * Density factor from the card. It multiplies every dp size and also sets the bitmap scale.
	 */
	private float scale;

	public TiltImageView(Context context, float sc) {
		this(context, null);
		// scale is assigned before buildViews because buildViews reads it. The AttributeSet
		// constructor never builds the frames, so addContent and startAnimation do nothing on such
		// an instance.
		scale = sc;
		buildViews();
	}

	public TiltImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Scales both axes by the factor with filtering. For example, 0.5 turns a 400 by 800 bitmap
	 * into a 200 by 400 bitmap.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, float factor) {
		Matrix matrix = new Matrix();
		matrix.postScale(factor, factor);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	private void buildViews() {
		// Both frames get the same 268 by 479.3 dp image size and 24 dp padding, each multiplied
		// by scale. The second frame is added last, and addContent later places the content in it.
		int padding = DensityUtils.dip2px(getContext(), scale * 24);
		int leftWidth = DensityUtils.dip2px(getContext(), scale * 268);
		int leftHeight = DensityUtils.dip2px(getContext(), scale * 479.3f);
		FrameLayout.LayoutParams leftLayoutParams = new FrameLayout.LayoutParams(leftWidth, leftHeight);
		leftFrame = new FrameLayout(getContext());

		Bitmap leftBitmap = ImageAssetLoader.loadBitmap(getContext(), StringDecryptor.decrypt2(new byte[] {}, 33));
		leftBitmap = scaleBitmap(leftBitmap, scale);
		ImageView leftImageView = new ImageView(getContext());
		leftImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		leftImageView.setImageBitmap(leftBitmap);
		leftFrame.addView(leftImageView);
		leftImageView.setLayoutParams(leftLayoutParams);
		leftFrame.setPadding(padding, padding, padding, padding);
		addView(leftFrame);

		Bitmap rightBitmap = ImageAssetLoader.loadBitmap(getContext(), StringDecryptor.decrypt2(new byte[] {}, 94));
		rightBitmap = scaleBitmap(rightBitmap, scale);
		FrameLayout.LayoutParams rightLayoutParams = new FrameLayout.LayoutParams(leftWidth, leftHeight);
		rightFrame = new FrameLayout(getContext());
		ImageView rightImageView = new ImageView(getContext());
		rightImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		rightImageView.setImageBitmap(rightBitmap);
		rightFrame.addView(rightImageView);
		rightImageView.setLayoutParams(rightLayoutParams);
		rightFrame.setPadding(padding, padding, padding, padding);
		addView(rightFrame);
	}

	@Override
	public void addContent(View contentView) {
		if (rightFrame == null || contentView == null)
			return;

		// The content sits in a wrapper padded 35.6 dp times scale at the top and bottom, inside
		// the second frame.
		int verticalPad = DensityUtils.dip2px(getContext(), scale * 35.6f);

		FrameLayout wrapperView = new FrameLayout(getContext());
		wrapperView.addView(contentView);
		wrapperView.setPadding(0, verticalPad, 0, verticalPad);
		rightFrame.addView(wrapperView);
	}

	@Override
	public void cancelAnimators() {
		// Only this animator had the listener attached, so it is the only one the listener is
		// removed from.
		if (leftAnimator != null) {
			leftAnimator.cancel();
			leftAnimator.removeListener(animatorListener);
		}
		if (rightAnimator != null) {
			rightAnimator.cancel();
		}
	}

	@Override
	public void startAnimation() {
		// Returns while a run is in progress, and also when leftFrame is missing or its rotation
		// is already 5 or -5.
		if (leftAnimator != null && leftAnimator.isStarted()) {
			return;
		}
		if (leftFrame == null || leftFrame.getRotation() == 5.f) {
			return;
		}
		if (leftFrame == null || leftFrame.getRotation() == -5.f) {
			return;
		}
		rightFrame.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
		leftAnimator = ObjectAnimator.ofFloat(rightFrame, StringDecryptor.decrypt2(new byte[] {}, 0), 0, 5);
		leftAnimator.setDuration(duration);
		// The listener is attached when the animator is built, so a listener set after this call
		// does not reach the current run.
		leftAnimator.addListener(animatorListener);

		leftFrame.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
		rightAnimator = ObjectAnimator.ofFloat(leftFrame,
				ByteDecoderAlt.decode(new byte[] {}, 174), 0,
				-5);
		rightAnimator.setDuration(duration);
		leftAnimator.start();
		rightAnimator.start();
	}

	@Override
	public void setAnimationEnable(boolean enabled) {
		super.setAnimationEnable(enabled);
		if (!enabled) {
			// With duration 0, the run started next sets both frames to their end values and still
			// delivers the end event to the listener.
			duration = 0;
			startAnimation();
		}
	}

	@Override
	public void setAnimatorListener(Animator.AnimatorListener listener) {
		// Only stored here. Unlike RevealView, it is not added to an animator that already exists.
		this.animatorListener = listener;
	}
}
