/*
 * Renders an HTML string as a vertical column of text views and image views, splitting the parsed
 * text at each image span. setText parses the HTML with a custom tag handler that fills an image
 * width map. It then walks the image spans, adding a text view for the text before each image, an
 * image view loaded with Picasso, and a final text view for any trailing text. Every text view
 * shares one link movement method that handles taps on clickable spans itself.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.HtmlToSpannedUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class RichTextView extends LinearLayout {

    /**
     * Finds the span under the touch point and handles down and up itself. Other actions, and
     * touches outside links, go to LinkMovementMethod.
     */
    private MovementMethod mMovementMethod = new LinkMovementMethod() {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch from view coordinates to layout coordinates by removing
                // padding and adding scroll, so the line and offset found below match what is
                // drawn.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-length range at off returns the clickable spans covering that character;
                // only the first is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        try {
                            link[0].onClick(widget);
                        } catch (Exception ex) {
                            if (link[0] instanceof URLSpan) {
                                String url = ((URLSpan) link[0]).getURL();
                                IntentUtils.openBrowser(widget.getContext(), url);
                            }
                        }
                    } else {
                        // On touch down the link text is selected to show it as pressed; returning
                        // true consumes the event in both cases.
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                }
            }

            return super.onTouchEvent(widget, buffer, event);
        }
    };

    public RichTextView(Context context) {
        this(context, null, 0);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setText(String text) {
        // Old children are always cleared first, so an empty or null string leaves the view empty.
        removeAllViews();
        if (TextUtils.isEmpty(text)) return;

        Map<ImageSpan, Integer> imagesWidthMap = new HashMap<>();
        // With the tags renamed, Html no longer treats them as built-in images and hands them to
        // the custom tag handler, which receives the map so each ImageSpan's width can be looked
        // up below.
        Spanned source = Html.fromHtml(text.replace("<img", "<imgcustomimg"),
                null, new HtmlToSpannedUtils.CustomTagHandler(imagesWidthMap));

        ImageSpan[] imageSpans = source.getSpans(0, source.length(), ImageSpan.class);

        // Without images, the whole parsed text goes into one text view.
        if (imageSpans.length == 0) {
            TextView tv = createTextView();
            tv.setText(source);
            addView(tv);
            return;
        }

        // Each text segment runs from the previous image's end to the next image's start, so spans
        // are expected in text order. For example, an image at 5 to 6 in 11 characters adds text 0
        // to 5 and the image, and the tail adds 6 to 11.
        int lastSpanEndPosition = 0;
        for (final ImageSpan span : imageSpans) {
            int spanStartPosition = source.getSpanStart(span);
            int spanEndPosition = source.getSpanEnd(span);

            if (spanStartPosition > lastSpanEndPosition) {
                CharSequence subSequence = source.subSequence(lastSpanEndPosition, spanStartPosition);
                // A segment that still holds an ImageSpan is dropped instead of being shown as
                // text.
                if (isSpannableValidForTextView(subSequence))
                    addTextView(source, lastSpanEndPosition, spanStartPosition);
            }

            final ImageView imageView = createImageView();
            RequestCreator req = Picasso.with(getContext()).load(span.getSource());

            Integer width = imagesWidthMap.get(span);
            // A positive width in dp is converted to pixels, and a height of 0 lets Picasso keep
            // the aspect ratio.
            if (width != null && width > 0) {
                req
                        .resize(Utils.dipToPixels(getContext(), width), 0)
                        .into(imageView);
            } else {
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Scaling runs on the io scheduler and the bitmap is set on the main
                        // thread; a failed load leaves the image view empty.
                        Observable.just(bitmap)
                                .map(b -> {
                                    // scale down images wider than the screen, keeping the aspect ratio
                                    final int screenWidth = Utils.getDisplaySize(getContext()).x;
                                    if (b.getWidth() > screenWidth) {
                                        // For example, a 2000 by 1000 bitmap on a screen 1080
                                        // pixels wide gives 1000 times 0.54, a height of 540.
                                        final int newHeight = (int) (b.getHeight() * ((double) screenWidth / b.getWidth()));
                                        b = Bitmap.createScaledBitmap(b, screenWidth, newHeight, false);
                                    }
                                    return b;
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(imageView::setImageBitmap, throwable -> {
                                    Timber.e(throwable, "Problem to load bitmap");
                                });
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                // keeps a strong reference to the target while the image loads
                imageView.setTag(target);
                req.into(target);
            }

            try {
                // The image becomes clickable only when a URL span covers its whole range, and the
                // first such span is used.
                URLSpan[] urls = source.getSpans(spanStartPosition, spanEndPosition, URLSpan.class);
                for (final URLSpan url : urls) {
                    if (source.getSpanStart(url) <= spanStartPosition && source.getSpanEnd(url) >= spanEndPosition) {
                        imageView.setOnClickListener(view -> {
                            String urlStr = url.getURL();
                            IntentUtils.openBrowser(imageView.getContext(), urlStr);
                        });
                        break;
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "failed during checking imageSpan for links\ntext: %s", text);
            }
            addView(imageView);

            lastSpanEndPosition = spanEndPosition;
        }
        if (lastSpanEndPosition < source.length()) {
            addTextView(source, lastSpanEndPosition, source.length());
        }
    }

    private boolean isSpannableValidForTextView(CharSequence text) {
        // Only a SpannableStringBuilder is checked for images; any other CharSequence counts as
        // valid.
        if (text instanceof SpannableStringBuilder) {
            SpannableStringBuilder span = (SpannableStringBuilder) text;

            ImageSpan[] imageSpans = span.getSpans(0, span.length(), ImageSpan.class);
            return imageSpans.length == 0;
        }
        return true;
    }

    public ImageView createImageView() {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // With adjustViewBounds, the image view at wrap_content takes its bounds from the bitmap
        // and keeps its proportions.
        view.setAdjustViewBounds(true);
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public TextView createTextView() {
        TextView textView = new AppCompatTextView(getContext()) {
            @Override
            public void scrollTo(int x, int y) {
                // intentionally empty: this is to prevent the text view from scrolling
            }
        };
        textView.setTextAppearance(getContext(), R.style.Brivivel_TextAppearance_Medium);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setLinksClickable(true);
        // Adds 5 dp of extra spacing between lines, keeping the normal multiplier of 1.
        textView.setLineSpacing(Utils.dipToPixels(getContext(), 5), 1f);
        textView.setMovementMethod(mMovementMethod);
        return textView;
    }

    public void addTextView(Spanned source, int start, int end) {
        CharSequence subSequence = source.subSequence(start, end);
        TextView tv = createTextView();
        tv.setText(subSequence);
        addView(tv);
    }
}
