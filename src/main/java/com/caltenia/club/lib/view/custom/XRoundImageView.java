/*
 * Clips the image's drawing to a rounded rectangle that is rebuilt from the view's size on each
 * draw, with radii set in dp.
 */
package com.caltenia.club.lib.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角ImageView：四个角的圆角半径可分别设置
 */
public class XRoundImageView extends ImageView {

	/** 左上、右上、右下、左下，每角x、y两个半径(px) */
	private final float[] radii = new float[8];
	private final Path clipPath = new Path();
	private final RectF rect = new RectF();

	public XRoundImageView(Context context) {
		super(context);
	}

	public XRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 按左上、右上、右下、左下的顺序设置圆角半径(dp) */
	public void setCornerRadiiDP(float topLeft, float topRight, float bottomRight, float bottomLeft) {
		float density = getResources().getDisplayMetrics().density;
		float[] dp = {topLeft, topRight, bottomRight, bottomLeft};
		for (int i = 0; i < 4; i++) {
			// Each corner gets equal x and y radii: 8 dp at density 2 gives 16 px.
			radii[2 * i] = radii[2 * i + 1] = dp[i] * density;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rebuilt on every draw, so a size change needs no extra call.
		rect.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(rect, radii, Path.Direction.CW);
		// save and restore keep the clip limited to ImageView's own drawing.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
