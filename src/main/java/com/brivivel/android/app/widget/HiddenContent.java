/*
 * Draws a placeholder over a fixed background color: an icon and a line of text from resources,
 * both centered horizontally and stacked around the vertical middle. Text size, text width and
 * padding are measured once in the constructor, so the text and its centering never change
 * afterwards.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivivel.android.app.R;

public class HiddenContent extends View {

    private Paint mTextPaint;
    private final float mTextHeight;
    private final float mTextWidth;
    private String mText;
    private final int mPadding;
    private Bitmap mIcon;
    private Paint mIconPaint;

    public HiddenContent(final Context context) {
        this(context, null);
    }

    public HiddenContent(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HiddenContent(final Context context, final AttributeSet attributeSet, final int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        setBackgroundColor(0xE6FFFFFF);
        mIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hidden_content);
        mTextPaint = new Paint();
        mTextHeight = getResources().getDimensionPixelSize(R.dimen.small_text_size);
        mTextPaint.setTextSize(mTextHeight);
        mTextPaint.setColor(getResources().getColor(R.color.default_text_title_color));
        mTextPaint.setAntiAlias(true);
        mText = getResources().getString(R.string.this_content_is_hidden);
        // Measured once here; mText is assigned nowhere else, so the centered x position used in
        // onDraw stays valid.
        mTextWidth = mTextPaint.measureText(mText);
        mIconPaint = new Paint();
        mPadding = getResources().getDimensionPixelSize(R.dimen.extra_small_margin);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Example: with a height of 200, an icon of 48, a text size of 14 and a padding of 4, the
        // icon spans y 56 to 104 and the text baseline sits at 118. The text lies just below the
        // icon, and the padding shifts both of them down.
        canvas.drawText(mText, canvas.getWidth() / 2 - mTextWidth / 2, canvas.getHeight() / 2 + mTextHeight + mPadding, mTextPaint);
        canvas.drawBitmap(mIcon, canvas.getWidth() / 2 - mIcon.getWidth() / 2, canvas.getHeight() / 2 - mIcon.getHeight() + mPadding, mIconPaint);
    }
}
