package com.caltenia.club.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Face codes in a text become face images; other text stays as it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceConversionUtilTest {

	@Test
	public void faceCodesBecomeImages() {
		Application app = RuntimeEnvironment.getApplication();
		FaceConversionUtil faces = FaceConversionUtil.getInstace();
		// The face table is read first; the code list and the conversion use it.
		faces.getFileText(app);
		assertTrue(faces.getFaceCodes(app).size() > 20);

		// [f001] and [f002] are known codes; [f999] is not.
		String text = "好[f001]活动[f002][f999]";
		SpannableString result = faces.getExpressionString(app, text, 24);
		// The text itself is unchanged; the images only overlay it as spans.
		assertEquals(text, result.toString());
		ImageSpan[] spans = result.getSpans(0, result.length(), ImageSpan.class);
		assertEquals("an unknown code stays text", 2, spans.length);
		// "[f001]" starts after "好" at index 1 and ends at 7, 6 characters later.
		assertEquals(1, result.getSpanStart(spans[0]));
		assertEquals(7, result.getSpanEnd(spans[0]));
		assertEquals("[f001]", spans[0].getSource());
		assertEquals("[f002]", spans[1].getSource());
		// The drawable's width equals the size passed in, 24.
		assertEquals(24, spans[0].getDrawable().getBounds().width());
	}
}
