/*
 * Renders a header widget by inflating a constraint layout into this FrameLayout and restyling it
 * for each HeaderContent according to its header type. setContent stores the content and runs
 * updateHeaderView, which sets text styles and constraints and then calls one type-specific
 * builder for the background, texts and icon; null content restores a placeholder state. The
 * content field is shared by measurement and image loading. When the height is wrap-content and
 * the width is match-parent, onMeasure derives the height from the content's image ratio.
 * Background images load only once the view has a measured width, and the load is reposted each
 * animation frame until then.
 */
package com.brivivel.android.app.widget.header;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.transformation.BlurTransformation;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.WeakPicassoCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.makeramen.roundedimageview.RoundedImageView;

public class HeaderView extends FrameLayout {
    private final ConstraintLayout constraintLayout;
    private final ImageView backgroundImageView;
    private final RoundedImageView iconView;
    private final TextView headlineTextView;
    private final TextView dateTextView;
    private final TextView locationTextView;
    private final HeaderLayoutComposer defaultLayoutComposer;
    private final HeaderLayoutComposer iconBannerLayoutComposer;

    private HeaderContent content;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot false and then added explicitly by addView below; the cast
        // requires the layout's root to be a ConstraintLayout.
        constraintLayout = (ConstraintLayout) LayoutInflater
                .from(context)
                .inflate(R.layout.widget_header_view, this, false);

        backgroundImageView = (ImageView) constraintLayout.findViewById(R.id.image_background);
        iconView = (RoundedImageView) constraintLayout.findViewById(R.id.banner_image_view);
        headlineTextView = (TextView) constraintLayout.findViewById(R.id.headline);
        dateTextView = (TextView) constraintLayout.findViewById(R.id.date);
        locationTextView = (TextView) constraintLayout.findViewById(R.id.location);

        // Both composers are built once and reused; createLayoutComposer picks one of them on
        // every update.
        defaultLayoutComposer = new DefaultHeaderLayoutComposerImpl(context);
        iconBannerLayoutComposer = new IconHeaderLayoutComposerImpl(context);

        addView(constraintLayout);
        // Runs after all views are assigned, so content is set from construction onward and
        // onMeasure and the text setters have something to read.
        emptyContent();
    }

    private void emptyContent() {
        content = new EmptyHeaderContentImpl();
        backgroundImageView.setImageResource(R.drawable.placeholder_event);
        setBackgroundColor(content.getColors().background());
        setTexts();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Second pass with an exact height from the ratio, e.g. width 1080 with ratio 9 high by 16
        // wide gives 1080*9/16 = 607 after integer division.
        if (useContentRatio()) {
            super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                            getMeasuredWidth() * content.getImageHeightRatio() / content.getImageWidthRatio(),
                            MeasureSpec.EXACTLY)
            );
        }
    }

    private boolean useContentRatio() {
        // Ratio sizing applies only when the parent lets the height wrap and fixes the width to
        // match the parent.
        return content != null && getLayoutParams().height == LayoutParams.WRAP_CONTENT && getLayoutParams().width == LayoutParams.MATCH_PARENT;
    }

    public void setContent(HeaderContent content) {
        // A null argument does not clear to null but swaps in the empty placeholder content.
        if (content == null) {
            emptyContent();
        } else {
            this.content = content;
            updateHeaderView();
        }
    }

    private void updateHeaderView() {
        // Text sizes and constraints are applied for every type before the type-specific builder
        // sets images and texts.
        setTextParams();
        setupConstraints();
        switch (content.getHeaderType()) {
            case text:
                createTextHeader();
                break;
            case icon_color:
                createIconColorHeader();
                break;
            case icon_icon:
                createBlurredIconHeader();
                break;
            case banner:
                createBannerHeader();
                break;
            default:
                throw new IllegalStateException("Unknown header type: " + content.getHeaderType());
        }
    }

    private void setTextParams() {
        // Dimension pixel sizes are set with COMPLEX_UNIT_PX, so the values are not scaled a
        // second time.
        float largeTextSize = getResources().getDimensionPixelSize(R.dimen.text_large);
        float mediumTextSize = getResources().getDimensionPixelSize(R.dimen.text_medium);
        float normalTextSize = getResources().getDimensionPixelSize(R.dimen.text_normal);
        switch (content.getHeaderType()) {
            case text:
            case banner:
                headlineTextView.setGravity(Gravity.CENTER);
                headlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
                dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
                locationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
                break;
            default:
                headlineTextView.setGravity(Gravity.LEFT);
                headlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
                dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                locationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                break;

        }
        // The headline stays white whatever the content colours; only date and location use the
        // foreground colour.
        headlineTextView.setTextColor(Color.WHITE);
        dateTextView.setTextColor(content.getColors().foreground());
        locationTextView.setTextColor(content.getColors().foreground());
    }

    private void setupConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning from the layout resource on each update resets the constraints, so changes made
        // by a composer for earlier content do not carry over.
        constraintSet.clone(getContext(), R.layout.widget_header_view);
        createLayoutComposer().composeLayout(constraintSet);
        // The icon_icon type uses the default composer but still shows the icon below.
        constraintSet.applyTo(constraintLayout);

        switch (content.getHeaderType()) {
            case icon_color:
            case icon_icon:
                iconView.setVisibility(VISIBLE);
                break;
            default:
                iconView.setVisibility(GONE);
                break;
        }
    }

    private HeaderLayoutComposer createLayoutComposer() {
        // Only icon_color uses the icon composer; every other type gets the default one.
        return content.getHeaderType() == Appearance.HeaderType.icon_color
                ? iconBannerLayoutComposer
                : defaultLayoutComposer;
    }

    private void createTextHeader() {
        // Clears any image left by earlier content so the solid background colour shows.
        backgroundImageView.setImageDrawable(null);
        setBackgroundColor(content.getColors().background());
        setTexts();
    }

    private void setTexts() {
        Utils.setValueOrHide(content.getHeadline(), headlineTextView);
        Utils.setValueOrHide(content.getDate(), dateTextView);
        Utils.setValueOrHide(content.getLocation(), locationTextView);
        // The icons go in the left slot; a null icon leaves that slot without a drawable.
        dateTextView.setCompoundDrawablesWithIntrinsicBounds(content.getDateIcon(), null, null, null);
        locationTextView.setCompoundDrawablesWithIntrinsicBounds(content.getLocationIcon(), null, null, null);
    }

    private void createIconColorHeader() {
        backgroundImageView.setImageDrawable(null);
        setBackgroundColor(content.getColors().background());
        setTexts();
        setupIcon();
    }

    private void setupIcon() {
        // The URL goes through Utils.nullIfEmptyString before loading, and the event placeholder
        // is used both while loading and on error.
        Picasso.with(getContext())
        .load(Utils.nullIfEmptyString(content.getIconUrl()))
        .placeholder(R.drawable.placeholder_event)
        .error(R.drawable.placeholder_event)
        .fit()
        .centerCrop()
        .into(iconView);
    }

    private void createBlurredIconHeader() {
        String iconUrl = content.getIconUrl();
        // A null or empty icon URL falls back to the plain colour background and does not start a
        // blurred load.
        if (!TextUtils.isEmpty(iconUrl)) {
            backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RequestCreator requestCreator = Picasso.with(getContext())
                    .load(iconUrl)
                    .error(R.drawable.placeholder_event)
                    .transform(new BlurTransformation(true));
            // Passing true makes the blurred image fit and centre-crop to the view bounds.
            loadBackgroundImage(requestCreator, true);
        } else {
            backgroundImageView.setImageDrawable(null);
            setBackgroundColor(content.getColors().background());
        }
        setTexts();
        setupIcon();
    }

    private void createBannerHeader() {
        // CENTER_INSIDE keeps the whole banner visible inside the view.
        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setTexts();

        RequestCreator requestCreator = Picasso.with(getContext())
                .load(Utils.nullIfEmptyString(content.getImageUrl()))
                .placeholder(R.drawable.placeholder_event_header)
                .error(R.drawable.placeholder_event_header);
        // When ratio sizing applies, the image is resized to the ratio height rather than fitted,
        // so it matches the height onMeasure chose.
        loadBackgroundImage(requestCreator, !useContentRatio());
    }

    private void loadBackgroundImage(final RequestCreator requestCreator, final boolean fitToView) {
        // The width is 0 until the first layout pass, and neither fit nor the ratio resize has a
        // size to work from then.
        final int measuredWidth = getMeasuredWidth();
        if (measuredWidth > 0) {
            if (fitToView) {
                requestCreator.fit().centerCrop();
            } else {
                // For example, a width of 720 with ratio 9 high by 16 wide requests 720 by 405.
                requestCreator.resize(measuredWidth, content.getImageHeightRatio() * measuredWidth / content.getImageWidthRatio());
            }

            // The callback updates the view once the background load succeeds.
            requestCreator.into(backgroundImageView, new HeaderBackgroundCallback(this));
        } else {
            // not measured yet, retry on the next animation frame
            ViewCompat.postOnAnimation(this, () -> loadBackgroundImage(requestCreator, fitToView));
        }
    }

    /**
     * Static nested class, so it holds no implicit reference to the enclosing view and reaches it
     * only through the reference passed to the base class.
     */
    private static class HeaderBackgroundCallback extends WeakPicassoCallback<HeaderView> {

        private HeaderBackgroundCallback(HeaderView ref) {
            super(ref);
        }

        @Override
        protected void handleSuccess(HeaderView headerView) {
            // When handleSuccess runs, the solid background becomes white behind the loaded image
            // and the texts are applied again.
            headerView.setBackgroundColor(Color.WHITE);
            headerView.setTexts();
        }
    }
}
