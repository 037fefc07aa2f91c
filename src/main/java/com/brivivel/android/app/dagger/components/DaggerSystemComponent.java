/*
 * Exposes app-wide services drawn from one SystemModule: the Builder requires the module,
 * initialize creates one provider per service, and each getter delegates to its provider. The
 * ObjectMapper, commit Handler and OkHttpClient providers are wrapped in DoubleCheck, so each is
 * created on first request and that instance is returned afterwards. The app Context provider is
 * left unwrapped and calls the module on every request.
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;
import android.os.Handler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.brivivel.android.app.dagger.SystemModule;
import com.brivivel.android.app.dagger.SystemModule_ProvideAppContextFactory;
import com.brivivel.android.app.dagger.SystemModule_ProvideCommitHandlerFactory;
import com.brivivel.android.app.dagger.SystemModule_ProvideJacksonObjectMapperFactory;
import com.brivivel.android.app.dagger.SystemModule_ProvideOkHttpClientFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class DaggerSystemComponent implements SystemComponent {
  private Provider<ObjectMapper> provideJacksonObjectMapperProvider;
  private Provider<Context> provideAppContextProvider;
  private Provider<Handler> provideCommitHandlerProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private DaggerSystemComponent(Builder builder) {  
    // Meaningful only with assertions enabled; build() already checks the module.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck memoizes with double-checked locking, so even concurrent first calls invoke
    // provideJacksonObjectMapper only once.
    this.provideJacksonObjectMapperProvider = DoubleCheck.provider(SystemModule_ProvideJacksonObjectMapperFactory.create(builder.systemModule));
    // Not wrapped: every getAppContext() call reaches the module again.
    this.provideAppContextProvider = SystemModule_ProvideAppContextFactory.create(builder.systemModule);
    this.provideCommitHandlerProvider = DoubleCheck.provider(SystemModule_ProvideCommitHandlerFactory.create(builder.systemModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(SystemModule_ProvideOkHttpClientFactory.create(builder.systemModule));
  }

  @Override
  public ObjectMapper getObjectMapper() {  
    return provideJacksonObjectMapperProvider.get();
  }

  @Override
  public Context getAppContext() {  
    return provideAppContextProvider.get();
  }

  @Override
  public Handler getCommitHandler() {  
    return provideCommitHandlerProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {  
    return provideOkHttpClientProvider.get();
  }

  public static final class Builder {
    private SystemModule systemModule;
  
    private Builder() {  
    }
  
    /**
     * Throws IllegalStateException when no module was supplied, before any provider is created.
     */
    public SystemComponent build() {  
      if (systemModule == null) {
        throw new IllegalStateException(SystemModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSystemComponent(this);
    }
  
    public Builder systemModule(SystemModule systemModule) {
      // Null is rejected immediately with NullPointerException; calling again replaces the earlier
      // module.
      this.systemModule = Preconditions.checkNotNull(systemModule);
      return this;
    }
  }
}
