/*
 * Dagger factory that builds a LocalTimelineManager from five injected providers; it stores the
 * providers at construction and resolves them only when get is called.
 */
package com.brivivel.android.app.providers.timeline;

import android.content.Context;

import dagger.internal.Factory;

import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class LocalTimelineManager_Factory implements Factory<LocalTimelineManager> {
  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<TimelineReactiveDataset> timelineDatasetProvider;
  private final Provider<OkHttpClient> mOkClientProvider;
  private final Provider<Context> ctxProvider;

  public LocalTimelineManager_Factory(Provider<MyAttendeeDataset> myAttendeeDatasetProvider, 
      Provider<RpcApi> rpcApiProvider, 
      Provider<TimelineReactiveDataset> timelineDatasetProvider, 
      Provider<OkHttpClient> mOkClientProvider, 
      Provider<Context> ctxProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in get with a NullPointerException.
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert timelineDatasetProvider != null;
    this.timelineDatasetProvider = timelineDatasetProvider;
    assert mOkClientProvider != null;
    this.mOkClientProvider = mOkClientProvider;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public LocalTimelineManager get() {    
    // Each call builds a new manager and calls every provider's get in argument order, so any
    // scoping comes from the providers themselves; the argument order must match the
    // LocalTimelineManager constructor.
    return new LocalTimelineManager(myAttendeeDatasetProvider.get(), rpcApiProvider.get(), timelineDatasetProvider.get(), mOkClientProvider.get(), ctxProvider.get());  
  }

  /**
   * Static entry point that just wraps the constructor and returns the Factory interface type
   * rather than the concrete class.
   */
  public static Factory<LocalTimelineManager> create(Provider<MyAttendeeDataset> myAttendeeDatasetProvider, Provider<RpcApi> rpcApiProvider, Provider<TimelineReactiveDataset> timelineDatasetProvider, Provider<OkHttpClient> mOkClientProvider, Provider<Context> ctxProvider) {  
    return new LocalTimelineManager_Factory(myAttendeeDatasetProvider, rpcApiProvider, timelineDatasetProvider, mOkClientProvider, ctxProvider);  
  }
}
