/*
 * ImageView that clips its drawing to a circle centred in the view, reusing one Path on every
 * frame.
 */
package com.caltenia.club.lib.view.roundView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形ImageView：图片裁成以较短边为直径的圆
 */
public class AbRoundImageView extends ImageView {

	private final Path clipPath = new Path();

	public AbRoundImageView(Context context) {
		super(context);
	}

	public AbRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clipPath.reset();
		// The radius is half the shorter side: a 200x120 view gets a circle of radius 60 centred
		// at (100, 60).
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		// Restoring drops the clip so later drawing on this canvas is not cropped.
		canvas.restore();
	}
}
