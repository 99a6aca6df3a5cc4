/*
 * ImageView whose measured height follows the stored image ratio once both dimensions are
 * positive. Until then the normal ImageView measurement stands.
 */
package com.caltenia.club.lib.view.water.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按图片宽高比决定高度的ImageView：宽度随列宽，高度=宽度*imageHeight/imageWidth
 */
public class ScaleImageView extends ImageView {

	private int imageWidth;
	private int imageHeight;

	public ScaleImageView(Context context) {
		super(context);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageWidth(int w) {
		imageWidth = w;
	}

	public void setImageHeight(int h) {
		imageHeight = h;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (imageWidth > 0 && imageHeight > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// The height uses integer math: a width of 540 with a 400x600 image gives 540*600/400
			// = 810. The width is the spec's size whatever its mode.
			setMeasuredDimension(width, width * imageHeight / imageWidth);
		}
	}
}
