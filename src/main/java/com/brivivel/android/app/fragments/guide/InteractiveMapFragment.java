/*
 * Shows a venue map image with its booths, plus a sliding card that lists the content linked to
 * the selected booth. On view creation it wires up the card list, the panel and layout listeners
 * and any restored selection, then resolves the image to a local file. If that file is missing it
 * downloads the image through OkHttp and feeds download percentages to the progress layout through
 * a BehaviorSubject. When the file is ready, the map view receives the image, the booths and this
 * fragment as its booth selection listener, and the card background is tinted with the image's
 * average color. Fixed mode, set when both fixedBooth and fixedObject are present, pins one booth
 * and one object; otherwise taps on the map choose the booth and the parent fragment supplies its
 * links.
 */
package com.brivivel.android.app.fragments.guide;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.BoothContentAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.InteractiveMap;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.InteractiveMapView;
import com.brivivel.android.app.widget.ProgressLayout;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;
import rx.Single;

public class InteractiveMapFragment extends BaseAppFragment
    implements AppStageInjectable, InteractiveMapView.BoothSelectionListener {

  /**
   * Bundle key for the adapter items of the selected booth, written together with
   * SELECTED_BOOTH_KEY so the card can be rebuilt after recreation.
   */
  private static final String SELECTED_BOOTH_CONTENT_KEY = "SELECTED_BOOTH_CONTENT_KEY";
  private static final String SELECTED_BOOTH_KEY = "SELECTED_BOOTH_KEY";

  /**
   * Anchor fraction passed to setAnchorPoint in normal mode; fixed mode uses ANCHOR_POINT_FIXED
   * instead.
   */
  private static final float ANCHOR_POINT = 0.6f;
  private static final float ANCHOR_POINT_FIXED = 1.0f;

  /**
   * Lower bound for the parallax offset as a fraction of panel height, so fixed mode (anchor 1.0,
   * where 1 - anchor is 0) still gets some parallax.
   */
  private static final float MIN_PARALLAX_FACTOR = 0.02f;

  /**
   * Supplies the image URL and the booth list handed to the map view.
   */
  InteractiveMap interactiveMap;

  /**
   * Together with fixedObject, switches the fragment into fixed mode; onBoothClick also replaces
   * any clicked booth with this one.
   */
  Booth fixedBooth;

  Parcelable fixedObject;

  OkHttpClient okHttpClient;

  KeenHelper keenHelper;

  @BindView(R.id.interactive_map_view)
  InteractiveMapView mMapView;

  @BindView(R.id.slidingup_layout)
  SlidingUpPanelLayout mSlidingUpLayout;

  @BindView(R.id.scroll_panel)
  ListView mBoothContentContainer;

  @BindView(R.id.booth_name)
  TextView mBoothName;

  @BindView(R.id.booth_number)
  TextView mBoothNumber;

  @BindView(R.id.slidingup_panel)
  ViewGroup mSlidingCard;

  @BindView(R.id.progress_layout)
  ProgressLayout mProgressLayout;

  private BoothContentAdapter mBoothAdapter;
  private Booth mSelectedBooth;

  private float mAnchorPoint;

  /**
   * Download percentage stream; the downloading thread emits into it and the main thread reads it,
   * with onBackpressureLatest dropping values that arrive faster than the UI consumes them.
   */
  private rx.subjects.BehaviorSubject<Integer> mProgress = rx.subjects.BehaviorSubject.create();

  /**
   * Kept in a field so that the same instance can be passed to Picasso's cancelRequest when the
   * view is destroyed.
   */
  private final Target bgColorTarget = new Target() {
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
      if (mSlidingUpLayout != null) {
        int color = Utils.getAverageColor(bitmap);
        // A bitmap from the memory cache gets its color at once, while a fresh load fades the
        // color in from white.
        if (loadedFrom == Picasso.LoadedFrom.MEMORY) {
          mSlidingUpLayout.setBackgroundColor(color);
        } else {
          ValueAnimator bgAnimation = ValueAnimator.ofObject(
              new ArgbEvaluator(),
              Color.WHITE,
              color);

          bgAnimation.addUpdateListener(
              animation -> {
                // Checked again on every frame because the view can be torn down while the
                // animation is still running.
                if (mSlidingUpLayout != null) {
                  mSlidingUpLayout.setBackgroundColor(
                      (Integer) animation.getAnimatedValue());
                }
              });

          bgAnimation.start();
        }
      }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
  };

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_interactive_map;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mAnchorPoint = isInFixedMode() ? ANCHOR_POINT_FIXED : ANCHOR_POINT;
    // Limits how far SubsamplingScaleImageView lets the map zoom in, so the image is never shown
    // denser than 80 dpi.
    mMapView.setMinimumDpi(80);
    final String filePath = interactiveMap.getImageUrl();
    // An empty URL stops setup here, which leaves mBoothAdapter and every listener unset.
    if (TextUtils.isEmpty(filePath)) {
      mProgressLayout.switchState(ProgressLayout.State.ERROR);
    } else {
      mBoothAdapter = new BoothContentAdapter(getActivity());
      mBoothContentContainer.setAdapter(mBoothAdapter);
      // Rows open their detail screen only in normal mode; in fixed mode a transparent selector
      // hides row press feedback, since no click listener is set.
      if (fixedObject == null) {
        mBoothContentContainer.setOnItemClickListener((parent, view1, position, id) -> {
          Object adapterItem = mBoothAdapter.getItem(position);

          if (adapterItem instanceof Speaker) {
            Speaker speaker = (Speaker) adapterItem;
            contentSwitcher().switchContent(ContentTypes.SPEAKER, SpeakerParams.create(speaker));
          } else if (adapterItem instanceof Exhibitor) {
            Exhibitor exhibitor = (Exhibitor) adapterItem;
            contentSwitcher().switchContent(ContentTypes.EXHIBITOR, ExhibitorParams.create(exhibitor));
          } else if (adapterItem instanceof Sponsor) {
            Sponsor sponsor = (Sponsor) adapterItem;
            contentSwitcher().switchContent(ContentTypes.SPONSOR, SponsorParams.create(sponsor));
          } else {
            Session session = (Session) adapterItem;
            contentSwitcher().switchContent(ContentTypes.SESSION, SessionParams.create(session));
          }
          // Reports the opened item against the current booth id; every adapter item is cast to
          // GuideItem for its feature id, type and id.
          if (mSelectedBooth != null) {
            GuideItem item = (GuideItem) adapterItem;
            keenHelper.reportObjectDetails(
                item.getFeatureId(),
                item.getType(),
                item.getId(),
                mSelectedBooth.id,
                "object");
          }
        });
      } else {
        mBoothContentContainer.setSelector(new ColorDrawable(Color.TRANSPARENT));
      }

      mSlidingUpLayout.setAnchorPoint(mAnchorPoint);

      mSlidingUpLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
            SlidingUpPanelLayout.PanelState newState) {
          // Clears the focus flag that onPanelSlide sets while dragging, so that centering follows
          // only the settled panel state.
          mMapView.clearKeepFocusOnBooth();
          switch (newState) {
            case COLLAPSED:
              // In fixed mode the collapsed card still shows the booth, so the map keeps its place
              // on collapse.
              if (!isInFixedMode()) {
                mMapView.centerOnBooth(mSelectedBooth, mSlidingCard.getTop());
              }
              break;
            case ANCHORED:
              mMapView.centerOnBooth(mSelectedBooth, mSlidingCard.getTop());
              break;
            case EXPANDED:
              // Fixed mode anchors at 1.0, so the pinned booth is re-centered on EXPANDED rather
              // than on ANCHORED.
              if (isInFixedMode()) {
                mMapView.centerOnBooth(fixedBooth, mSlidingCard.getTop());
              }
              break;
            default:
              break;
          }
        }

        @Override
        public void onPanelSlide(View panel, float slideOffset) {
          mMapView.setKeepFocusOnBooth();
        }
      });

      // Runs on every layout pass because the panel height is only known after layout.
      View.OnLayoutChangeListener listener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        ViewGroup.LayoutParams slidingPanelParams = mSlidingCard.getLayoutParams();

        // In fixed mode the card is kept at wrap_content, and params are set only on a change to
        // avoid repeated layout requests.
        if (isInFixedMode()) {
          final int minHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
          if (slidingPanelParams.height != minHeight) {
            slidingPanelParams.height = minHeight;
            mSlidingCard.setLayoutParams(slidingPanelParams);
          }
        }

        // Offset is max(2% of height, height × (1 − anchor)); with a 1000 px panel that gives 400
        // px in normal mode (anchor 0.6) and 20 px in fixed mode (anchor 1.0).
        int parallaxOffset = (int) Math.max(
            mSlidingUpLayout.getHeight() * MIN_PARALLAX_FACTOR,
            mSlidingUpLayout.getHeight() * (1 - mAnchorPoint));
        mSlidingUpLayout.setParallaxOffset(parallaxOffset);
      };
      mSlidingUpLayout.addOnLayoutChangeListener(listener);

      // Fixed mode marks the pinned booth on the map and selects it. On recreation the saved booth
      // is selected again, and the saved item list is used only if getLinks returned nothing.
      if (isInFixedMode()) {
        mMapView.setFixedBooth(fixedBooth.id);
        onBoothClick(fixedBooth);
      } else if (savedInstanceState != null) {
        onBoothClick(savedInstanceState.getParcelable(SELECTED_BOOTH_KEY));
        if (mBoothAdapter.getItems() == null || mBoothAdapter.getItems().isEmpty()) {
          ArrayList<Parcelable> objectList = savedInstanceState.getParcelableArrayList(SELECTED_BOOTH_CONTENT_KEY);
          mBoothAdapter.swap(objectList);
        }
      }

      // cancel the background color request once the subscription is released
      addOnDestroyViewSubscription(
          Subscriptions.create(() -> Picasso.with(getActivity()).cancelRequest(bgColorTarget))
      );

      // Forwards download progress to the progress layout on the main thread until the view is
      // destroyed.
      addOnDestroyViewSubscription(
          mProgress
              .asObservable()
              .onBackpressureLatest()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(mProgressLayout::setProgress)
      );

      loadInteractiveMapImage(filePath);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    mMapView.showAllAndHideAnimation();
  }

  @Override
  public boolean onBackPressed() {
    // The rest state of the panel is HIDDEN in normal mode and COLLAPSED in fixed mode; back is
    // consumed while the panel is away from that state.
    final SlidingUpPanelLayout.PanelState collapsedState = getCollapsedState();
    boolean handled;

    if (mSlidingUpLayout.getPanelState() != collapsedState) {
      // Normal mode clears the selection through the map view, while fixed mode keeps its booth
      // and only collapses the card.
      if (!isInFixedMode()) mMapView.cancelSelection();
      else {
        mSlidingUpLayout.setPanelState(collapsedState);
      }
      handled = true;
    } else {
      handled = super.onBackPressed();
    }

    return handled;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves only when a booth is selected; the items are copied into an ArrayList because the
    // Bundle needs that type.
    if (mSelectedBooth != null) {
      outState.putParcelable(SELECTED_BOOTH_KEY, mSelectedBooth);
      outState.putParcelableArrayList(
          SELECTED_BOOTH_CONTENT_KEY,
          new ArrayList<>(mBoothAdapter.getItems()));
    }
  }

  @Override
  public void onDestroyView() {
    // Releases the map view's image before the base class tears down the view and its
    // subscriptions.
    mMapView.recycle();
    super.onDestroyView();
  }

  @Override
  public void onCancelSelection() {
    mSelectedBooth = null;
    mSlidingUpLayout.setPanelState(getCollapsedState());
  }

  @Override
  public void onBoothClick(Booth booth) {
    // A null booth, such as one missing from a restored Bundle, is ignored.
    if (booth != null) {
      if (fixedBooth != null) {
        booth = fixedBooth;
      }
      // Compared by reference, so the same booth instance keeps the current card, while an equal
      // but different instance refreshes it.
      if (mSelectedBooth != booth) {
        mSelectedBooth = booth;

        mBoothName.setText(mSelectedBooth.name);
        mBoothNumber.setText(mSelectedBooth.number);
        mBoothAdapter.swap(getLinks(booth));
      }

      // Moving to ANCHORED fires onPanelStateChanged, which centers the map; if the panel is
      // already anchored no event fires, so the map is centered here.
      if (mSlidingUpLayout.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED) {
        mSlidingUpLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
      } else {
        mMapView.centerOnBooth(mSelectedBooth, mSlidingCard.getTop());
      }
    }
  }

  private void loadInteractiveMapImage(String imageUrl) {
    // Clears the retry handler from any earlier failure before showing progress again.
    mProgressLayout.setOnRetryClickListener(null);
    mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
    // getImageFile runs at once on the calling thread; a file already in the cache is used without
    // any network request.
    addOnDestroyViewSubscription(
        Single.just(getImageFile(imageUrl))
            .flatMap(file -> file.exists()
                ? Single.just(file)
                : loadImageToDisc(imageUrl, file))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(imageFile -> {
              mProgressLayout.switchState(ProgressLayout.State.CONTENT);
              // The listener is set before setImage so that onReady can center the map on the
              // fixed or selected booth once tiles can be placed.
              mMapView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                @Override
                public void onReady() {
                  if (isInFixedMode()) {
                    mMapView.centerOnBooth(fixedBooth, mSlidingCard.getTop());
                  } else if (mSelectedBooth != null) {
                    mMapView.centerOnBooth(mSelectedBooth, mSlidingCard.getTop());
                  }
                }

                @Override
                public void onImageLoadError(Exception e) {
                  // The cached file is deleted so that a retry downloads the image again instead
                  // of reopening the same file.
                  timber.log.Timber.e(e, "Can not open map image try to reload.");
                  imageFile.delete();
                  mProgressLayout.setEmptyDrawable(getResources().getDrawable(R.drawable.ic_restart));
                  mProgressLayout.switchState(ProgressLayout.State.ERROR,
                      getString(R.string.sorry_image_processing_error));
                  mProgressLayout.setOnRetryClickListener(v -> {
                    loadInteractiveMapImage(imageUrl);
                  });
                }
              });
              mMapView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(imageFile.getPath()));
              mMapView.setBooths(interactiveMap.booths);
              mMapView.setBoothSelectionListener(InteractiveMapFragment.this);

              // A 100×100 copy is enough to compute the average color for the card background.
              Picasso.with(getActivity())
                  .load(imageFile)
                  .resize(100, 100)
                  .into(bgColorTarget);

            }, t -> {
              // Download or write failures end up here; retry runs the whole load again, including
              // the file check.
              timber.log.Timber.e(t, "Can not save and load exhibit map %s", imageUrl);
              mProgressLayout.setEmptyDrawable(getResources().getDrawable(R.drawable.ic_restart));
              mProgressLayout.switchState(ProgressLayout.State.ERROR,
                  getString(R.string.connection_failed));
              mProgressLayout.setOnRetryClickListener(v -> {
                loadInteractiveMapImage(imageUrl);
              });
            })
    );
  }

  /**
   * Files are stored in app-specific external storage, or in internal storage when
   * getExternalFilesDir returns null.
   */
  private File getImageFile(String imageUrl) {
    File imageDir = getActivity().getExternalFilesDir(null);
    if (imageDir == null) imageDir = getActivity().getFilesDir();
    // The name is the hex of the URL's UTF-8 bytes, so each URL maps to one fixed file; for
    // example "ab" becomes "6162".
    String imageFileName = okio.ByteString.encodeUtf8(imageUrl).hex();
    return new File(imageDir, imageFileName);
  }

  /**
   * Streams the response body into imageFile while counting bytes read, and emits the file once it
   * is fully written.
   */
  private Single<File> loadImageToDisc(String imageUrl, File imageFile) {
    return RxUtils.fromOkCall(okHttpClient.newCall(
        new Request.Builder()
            .url(imageUrl)
            .build()))
        .map(response -> {
          try {
            // A non-2xx status is turned into an error before anything is written.
            if (!response.isSuccessful()) {
              throw new RuntimeException("UnSuccessful response");
            }
            ResponseBody body = response.body();
            final long contentLength = body.contentLength();
            final BufferedSource source = body.source();
            BufferedSource bufferedSource = Okio.buffer(new ForwardingSource(source) {
              long bytesRead = 0;

              @Override
              public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // read() returns -1 once the source is exhausted
                if (read != -1) {
                  bytesRead += read;
                }
                // Percentage is bytesRead × 100 / contentLength, emitted after every read
                // including the final one; for example 512 of 2048 bytes gives 25.
                mProgress.onNext((int) (bytesRead * 100 / contentLength));
                return read;
              }
            });

            BufferedSink sink = Okio.buffer(Okio.sink(imageFile));
            // readAll pulls the whole body through the counting wrapper, so progress is reported
            // as the file is written.
            bufferedSource.readAll(sink);
            bufferedSource.close();
            sink.close();

            return imageFile;
          } catch (Exception e) {
            // A partial file is deleted so that the exists() check in loadInteractiveMapImage
            // won't later mistake it for a cached image.
            imageFile.delete();
            throw new RuntimeException(e);
          }
        });
  }

  /**
   * Fixed mode always lists just fixedObject; otherwise the parent fragment must implement
   * LinksProvider, and it resolves the booth's link ids.
   */
  private List<Parcelable> getLinks(Booth booth) {
    return isInFixedMode() ? Collections.singletonList(fixedObject) :
        ((LinksProvider) getParentFragment()).getItemsById(booth.links);
  }

  private boolean isInFixedMode() {
    // Both values are required; one alone leaves the fragment in normal mode.
    return fixedObject != null && fixedBooth != null;
  }

  private SlidingUpPanelLayout.PanelState getCollapsedState() {
    return isInFixedMode() ? SlidingUpPanelLayout.PanelState.COLLAPSED : SlidingUpPanelLayout.PanelState.HIDDEN;
  }

  @Override
  public void injectMembers(AppStageComponent component) {
    component.inject(this);
  }

  @Override
  public String getTitle(Context context) {
    return context.getString(R.string.location_event);
  }

  /**
   * Implemented by the parent fragment to turn a booth's link ids into the items shown in the card
   * list.
   */
  interface LinksProvider {
    List<Parcelable> getItemsById(List<String> ids);
  }
}
