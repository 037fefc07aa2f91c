// Replacement for CameraFragment's AspectFrameLayout (not served by any registry), written from this app's callers:
// a FrameLayout that keeps width / height at the aspect ratio it is given, fitting inside the space offered.
package com.github.florent37.camerafragment.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AspectFrameLayout extends FrameLayout {
    private double targetAspectRatio = -1.0;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(double aspectRatio) {
        if (aspectRatio < 0) {
            throw new IllegalArgumentException("negative aspect ratio");
        }
        if (targetAspectRatio != aspectRatio) {
            targetAspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (targetAspectRatio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            int innerWidth = width - horizontalPadding;
            int innerHeight = height - verticalPadding;
            // Resizes on any mismatch with the target ratio; the library's layout leaves the size
            // alone when the ratios differ by under about one percent.
            if (innerWidth > 0 && innerHeight > 0) {
                double viewAspectRatio = (double) innerWidth / innerHeight;
                if (viewAspectRatio > targetAspectRatio) {
                    innerWidth = (int) Math.round(innerHeight * targetAspectRatio);
                } else {
                    innerHeight = (int) Math.round(innerWidth / targetAspectRatio);
                }
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(innerWidth + horizontalPadding,
                        View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(innerHeight + verticalPadding,
                        View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
