/*
 * Overlays booth rectangles on a zoomable image and lets the user select a booth by tapping it, or
 * centers the map on a booth in code. Booth rectangles come from Booth getters scaled by the
 * source image size. They are converted to view coordinates when drawn and compared in source
 * coordinates when tapped. A gesture detector fades all booths in on each touch-down, and a hide
 * animator is started on release. Scrolling or tapping empty space cancels the selection, and both
 * fade animations drive the shared transition field that onDraw reads. The fixedBooth and
 * keepFocusOnBooth flags block selection changes. The selected id and the fixed flag survive state
 * saving through a nested Parcelable.
 */
package com.brivivel.android.app.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Property;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.utils.Utils;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.Collections;
import java.util.List;

/** Displays an interactive map, allows to select a booth and to center on a booth */
public class InteractiveMapView extends SubsamplingScaleImageView {


  /** @see BoothSelectionListener#onBoothClick(Booth) **/
  private BoothSelectionListener mBoothSelectionListener;
  /**
   * Starts as an empty list so drawing and hit testing work before setBooths. The list passed to
   * setBooths is stored as given.
   */
  private List<Booth> mBooths = Collections.emptyList();

  private Paint mBoothPaint = new Paint();
  private Paint mBoothBorderPaint = new Paint();

  /**
   * Shared by hit testing, drawing and centering for coordinate conversions; each use overwrites
   * it.
   */
  private PointF scratchPoint = new PointF();
  private RectF mBounds = new RectF();

  /** for click and scroll **/
  private final GestureDetectorCompat mGestureDetector;
  /**
   * Animation for show/hide all booths.
   * @see #playHighlightAnimator(Animator)
   */
  private Animator mHighlightAnimator;
  // transition from 0(hidden) to 1(visible)
  private float transition;

  /**
   * The selected booth is drawn even when transition is 0, and it is matched to booths with equals
   * on their id.
   */
  private String selectedBoothId;
  /**
   * While true, cancelSelection returns at once, so scrolls and taps on empty space cannot clear
   * the selection.
   */
  private boolean keepFocusOnBooth;
  // if true, taps don't change the selected booth and highlight animations are not played.
  private boolean fixedBooth;

  public InteractiveMapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Starts with the CENTER pan limit; cancelSelection switches to INSIDE and centerOnBooth
    // switches back.
    super.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_CENTER);

    mBoothPaint.setStyle(Paint.Style.FILL);
    mBoothBorderPaint.setStyle(Paint.Style.STROKE);
    mBoothBorderPaint.setColor(Color.WHITE);
    mBoothBorderPaint.setStrokeWidth(Utils.dipToPixels(context, 2));

    mGestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        // When the image is not loaded or a booth is fixed, no hit test is done.
        if (!isReady() || fixedBooth) {
          return super.onSingleTapConfirmed(e);
        }
        int sWidth = getSWidth();
        int sHeight = getSHeight();

        float dx = e.getX();
        float dy = e.getY();
        // Converts the tap from view pixels to source image pixels, the same space the booth
        // getters return for sWidth and sHeight.
        viewToSourceCoord(dx, dy, scratchPoint);

        Booth boothResult=null;
        // Edges are inclusive, and the first booth in list order that contains the point wins when
        // booths overlap.
        for (Booth booth : mBooths) {
          float left = booth.getLeft(sWidth);
          float right = booth.getRight(sWidth);
          float top = booth.getTop(sHeight);
          float bottom = booth.getBottom(sHeight);
          if (scratchPoint.x >= left && scratchPoint.x <= right
                  && scratchPoint.y >= top && scratchPoint.y <= bottom) {
            boothResult = booth;
            break;
          }
        }
        // A tap on empty map is a deselect, which keepFocusOnBooth can still block.
        if (boothResult == null) {
          cancelSelection();
          return super.onSingleTapConfirmed(e);
        } else {
          selectedBoothId = boothResult.id;
          invalidate();

          if (mBoothSelectionListener != null) {
            mBoothSelectionListener.onBoothClick(boothResult);
          }

          // consume the tap so that the image view doesn't handle it
          return true;
        }
      }

      @Override
      public boolean onDown(MotionEvent e) {
        // Returning false makes the detector report the down event as unhandled, so onTouchEvent
        // also passes it to the image view and panning or zooming can start.
        playHighlightAnimator(getShowAllAnimator());
        return false;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Returning false leaves the move to the image view, so the map still pans while the
        // selection is cleared.
        if (!fixedBooth) {
          cancelSelection();
        }
        return false;
      }
    });
    // With long press off, a press held in place still ends in onSingleTapUp.
    mGestureDetector.setIsLongpressEnabled(false);
  }

  public InteractiveMapView(Context context) {
    this(context, null);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The short-circuit means the image view never sees an event the detector consumed, such as a
    // tap that selected a booth.
    boolean result = mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      playHighlightAnimator(getHideAllAnimator());
    }
    return result;
  }

  /**
   * Shows all booths and hides them again after 2000ms.
   * @see #getShowAllAnimator ()
   */
  public void showAllAndHideAnimation() {
    // Because of the before link and the 2000 ms after delay, hideAll starts only once showAll has
    // finished and 2000 ms have passed since the set began.
    Animator animator = new AnimatorSet();
    ObjectAnimator showAll = getShowAllAnimator();
    ObjectAnimator hideAll = ObjectAnimator.ofFloat(this, transitionProperty, 1.0f, 0.0f);
    ((AnimatorSet) animator).play(showAll).before(hideAll);
    ((AnimatorSet) animator).play(hideAll).after(2000);
    playHighlightAnimator(animator);
  }
  /**
   * Cancels the running highlight animator, if any, and starts the given one.
   * Does nothing while a booth is fixed.
   */
  private void playHighlightAnimator(Animator highlightAnimator) {
    if (fixedBooth) {
      return;
    }
    // Cancelling leaves transition at its current value, so the new animator can start from where
    // the old one stopped.
    if (mHighlightAnimator != null) {
      mHighlightAnimator.cancel();
    }
    mHighlightAnimator = highlightAnimator;
    mHighlightAnimator.start();
  }
  /**
   * Creates an ObjectAnimator for showing all booths.
   * @see #transition
   * @see #transitionProperty
   */
  private ObjectAnimator getShowAllAnimator() {
    return ObjectAnimator.ofFloat(this, transitionProperty, 0.0f, 1.0f);
  }
  /**
   * Creates an ObjectAnimator for hiding all booths.
   * Hides after 2000ms if all booths are shown.
   * @see #transition
   * @see #transitionProperty
   */
  private ObjectAnimator getHideAllAnimator() {
    ObjectAnimator animator;
    // The exact comparison works because the show animator ends on its end value 1.0. If the
    // finger lifts mid fade-in, say at 0.4, the booths go 0.4 to 1 to 0 over 600 ms with no pause.
    if (transition == 1.0f) {
      animator = ObjectAnimator.ofFloat(this, transitionProperty, 1.0f, 0.0f);
      animator.setStartDelay(2000);
    } else {
      animator = ObjectAnimator.ofFloat(this, transitionProperty, transition, 1.0f, 0.0f);
      animator.setDuration(600);
    }
    return animator;
  }
  /**
   * Lets ObjectAnimator read and write transition directly; writes go through setTransition so
   * each frame triggers a redraw.
   */
  private static final Property<InteractiveMapView, Float> transitionProperty =
          new Property<InteractiveMapView, Float>(Float.class, "transition") {

            @Override
            public Float get(InteractiveMapView object) {
              return object.transition;
            }

            @Override
            public void set(InteractiveMapView object, Float value) {
              object.setTransition(value);
            }
          };
  /** Sets the [0..1] highlight transition value of the booths. */
  private void setTransition(float value) {
    transition = value;
    // Schedules the redraw for the next animation frame.
    ViewCompat.postInvalidateOnAnimation(this);
  }
  /**
   * Clears the selected booth and notifies the listener,
   * unless the focus is kept on the booth.
   * @see #centerOnBooth(Booth, float)
   */
  public void cancelSelection() {
    if (keepFocusOnBooth) {
      return;
    }
    setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_INSIDE);
    // The listener is notified on every uncancelled call, even with nothing selected; a redraw
    // happens only if a booth was selected.
    if (mBoothSelectionListener != null) {
      mBoothSelectionListener.onCancelSelection();
    }
    if (selectedBoothId != null) {
      selectedBoothId = null;
      invalidate();
    }
  }

  public void setBooths(List<Booth> booths) {
    mBooths = booths;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The source width and height are only meaningful once the image is ready.
    if (isReady()) {
      final int sWidth = getSWidth();
      final int sHeight = getSHeight();
      final int size = mBooths.size();
      for (int i = 0; i < size; i++) {
        Booth booth = mBooths.get(i);
        // At transition 0 only the selected booth is drawn; at any other value every booth is
        // drawn, and unselected ones are faded in drawBooth.
        if (transition == 0.0f && !booth.id.equals(selectedBoothId)) {
          continue;
        }
        drawBooth(canvas, sWidth, sHeight, booth);
      }
    }
  }
  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    InteractiveMapSavedState savedState = new InteractiveMapSavedState(superState);
    // Only the fixed flag and the selected id are saved; booths, transition and keepFocusOnBooth
    // are not.
    savedState.fixedBooth = fixedBooth;
    savedState.selectedBoothId = selectedBoothId;
    return savedState;
  }
  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    InteractiveMapSavedState savedState = (InteractiveMapSavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    fixedBooth = savedState.fixedBooth;
    selectedBoothId = savedState.selectedBoothId;
  }

  private void drawBooth(Canvas canvas, int sWidth, int sHeight, Booth booth) {
    // The source corners are mapped through the current scale and pan into view coordinates.
    sourceToViewCoord(booth.getLeft(sWidth), booth.getTop(sHeight), scratchPoint);
    float left = scratchPoint.x;
    float top = scratchPoint.y;
    sourceToViewCoord(booth.getRight(sWidth), booth.getBottom(sHeight), scratchPoint);
    float right = scratchPoint.x;
    float bottom = scratchPoint.y;

    // Booths entirely outside the view are skipped.
    if (right < 0 || left > getWidth() || top > getHeight() || bottom < 0) {
      // cull unnecessary render on complex images
      return;
    }

    mBounds.set(left, top, right, bottom);
    canvas.save();
    // The stroke is centered on the rectangle edge, so clipping keeps only its inner half inside
    // the booth.
    canvas.clipRect(mBounds);

    int color = booth.color;
    // A color of 0 is treated as unset and replaced by opaque grey.
    if (color == 0) {
      color = 0xFF808080;
    }
    if (transition != 0 && !booth.id.equals(selectedBoothId)) {
      // Unselected booths fade with transition: alpha 255 at transition 0.5 becomes 127, while the
      // selected booth keeps its full alpha.
      color = android.support.v4.graphics.ColorUtils.setAlphaComponent(color, (int) (Color.alpha(color) * transition));
    }
    mBoothPaint.setColor(color);
    // The fill uses 40% of that alpha, so 127 becomes 50 after truncation; the border keeps the
    // unreduced alpha.
    mBoothPaint.setAlpha((int) (mBoothPaint.getAlpha() * 0.4d));
    mBoothBorderPaint.setColor(color);

    canvas.drawRect(mBounds, mBoothPaint);
    canvas.drawRect(mBounds, mBoothBorderPaint);
    canvas.restore();
  }
  /**
   * Sets listener for booth click events
   * @param listener booth selection events listener
   */
  public void setBoothSelectionListener(BoothSelectionListener listener) {
    mBoothSelectionListener = listener;
  }

  public void centerOnBooth(Booth booth, float contentViewHeight) {
    if (booth == null || !isReady()) {
      return;
    }

    setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_CENTER);
    // The booth must fit in half the view width and half the given content height, not the full
    // view height.
    float vWidth = 0.5f * getWidth();
    float vHeight = 0.5f * contentViewHeight;

    int sWidth = getSWidth();
    int sHeight = getSHeight();
    // Booth width and height are multiplied by the image size, so they act as fractions of it, and
    // this gives the booth center in source pixels.
    scratchPoint.x = booth.getLeft(sWidth) + booth.width * sWidth / 2;
    scratchPoint.y = booth.getTop(sHeight) + booth.height * sHeight / 2;
    float imageBoothHeight = sHeight * booth.height;
    float imageBoothWidth = sWidth * booth.width;
    float newScale = 1f;
    // For example, with sWidth 2000, booth.width 0.5 and a view width of 1080, the booth is 1000
    // px against a limit of 540. With sHeight 1000, booth.height 0.1 and a content height of 800,
    // it is 100 px against 400. The scale is min(4, 0.54) * 0.95 = 0.513; smaller booths keep a
    // scale of 1.
    if (imageBoothHeight > vHeight || imageBoothWidth > vWidth) {
      newScale = Math.min(vHeight / imageBoothHeight, vWidth / imageBoothWidth) * 0.95f;
    }
    if (!booth.id.equals(selectedBoothId)) {
      selectedBoothId = booth.id;
    }
    // withInterruptible(true) lets a user gesture stop the animation part way.
    animateScaleAndCenter(newScale, scratchPoint).withInterruptible(true).start();
  }

  /**
   * Selects the booth without calling the listener; taps and highlight animations are ignored
   * until clearFixedBooth.
   */
  public void setFixedBooth(String selectedBoothId) {
    fixedBooth = true;
    this.selectedBoothId = selectedBoothId;
    invalidate();
  }

  public void clearFixedBooth() {
    fixedBooth = false;
    selectedBoothId = null;
    invalidate();
  }

  public void setKeepFocusOnBooth() {
    keepFocusOnBooth = true;
  }

  public void clearKeepFocusOnBooth() {
    keepFocusOnBooth = false;
  }

  /**
   * Listener to user booth selection events
   */
  public interface BoothSelectionListener {
    void onBoothClick(Booth booth);
    void onCancelSelection();
  }

  /**
   * The parent's saved state is kept inside this object, and the two fields are added to it for
   * the parcel.
   */
  static class InteractiveMapSavedState extends BaseSavedState {

    String selectedBoothId;
    boolean fixedBooth;

    public InteractiveMapSavedState(Parcelable superState) {
      super(superState);
    }
    public InteractiveMapSavedState(Parcel source) {
      super(source);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      // The parent part is written first and read first by the Parcel constructor, then the helper
      // handles the fields, so both directions keep the same order.
      InteractiveMapSavedStateParcelablePlease.writeToParcel(this, out, flags);
    }

    public static final Creator<InteractiveMapSavedState> CREATOR =
            new Parcelable.Creator<InteractiveMapSavedState>() {
              public InteractiveMapSavedState createFromParcel(Parcel source) {
                InteractiveMapSavedState state = new InteractiveMapSavedState(source);
                InteractiveMapSavedStateParcelablePlease.readFromParcel(state, source);
                return state;
              }
              public InteractiveMapSavedState[] newArray(int size) {
                return new InteractiveMapSavedState[size];
              }
            };
  }
}
