/*
 * Routes each load or save through a Delegate registered per StorageKey, so subclasses decide
 * where every key lives. The protected builders make delegates for plain strings in preferences,
 * JSON in preferences, read-only JSON from assets, JSON in an AtomicFile, and forwarding to
 * another Persister, and cached can wrap any of them. A key must be registered before it is loaded
 * or saved, since an unregistered key throws. Preference and asset failures are rethrown
 * unchecked, while file failures are only logged.
 */
package com.brivivel.android.app.persistance;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.AtomicFile;

import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import okio.Okio;
import timber.log.Timber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import rx.exceptions.Exceptions;

/**
 * Persister with specific storages for specific keys.
 */
public abstract class BasePersisterImpl implements Persister {

    // delegates for corresponding storage keys
    private final Map<StorageKey, Delegate> delegates = new HashMap<>();

    /**
     * Stores the value as a raw string under key.id(); apply() updates the in-memory preferences
     * at once and writes to disk in the background, and a missing key reads as null.
     */
    protected Delegate<String> forPreferences(final SharedPreferences preferences) {
        return new Delegate<String>() {
            @Override
            public void write(StorageKey<String> key, String t) {
                writeString(key, t);
            }

            @Override
            public String read(StorageKey<String> key) {
                return readString(key);
            }

            public void writeString(StorageKey<String> key, String value) {
                preferences.edit().putString(key.id(), value).apply();
            }

            public String readString(StorageKey<String> key) {
                return preferences.getString(key.id(), null);
            }
        };
    }

    protected <T> Delegate<T> jsonPreferences(
            final JavaType type,
            final SharedPreferences preferences,
            final ObjectMapper mapper) {

        return new Delegate<T>() {
            @Override
            public void write(StorageKey<T> key, T t) {
                try {
                    String cache = mapper.writeValueAsString(t);
                    preferences.edit().putString(key.id(), cache).apply();
                } catch (JsonProcessingException e) {
                    Exceptions.propagate(e);
                }
            }

            @Override
            public T read(StorageKey<T> key) {
                T value = null;
                String cache = preferences.getString(key.id(), null);
                // A missing preference skips parsing and yields null; a stored but malformed
                // string throws through Exceptions.propagate instead.
                if (null != cache) {
                    try {
                        value = mapper.readValue(cache, type);
                    } catch (IOException e) {
                        Exceptions.propagate(e);
                    }
                }
                return value;
            }
        };

    }

    protected <T> Delegate<T> jsonAssets(
            final JavaType type,
            final ObjectMapper mapper,
            final Context context) {

        return new Delegate<T>() {
            @Override
            public void write(StorageKey<T> key, T t) {
                // Assets are packaged with the app and cannot be written at runtime, so any save
                // through this delegate fails.
                throw new IllegalStateException("read only storage");
            }

            @Override
            public T read(StorageKey<T> key) {
                T value = null;
                try {
                    // The asset named by key.id() is read fully as UTF-8 and passed through
                    // Utils.decrypt before Jackson parses it; a missing asset or bad JSON becomes
                    // an unchecked exception.
                    String json = Utils.decrypt(
                            Okio.buffer(Okio.source(context.getAssets().open(key.id()))).readUtf8());
                    value = mapper.readValue(json, type);
                } catch (IOException e) {
                    Exceptions.propagate(e);
                }
                return value;
            }
        };
    }

    protected <T> Delegate<T> jsonFile(final Type type,
                                       final File file,
                                       final ObjectMapper mapper) {
        return new Delegate<T>() {
            // One AtomicFile per delegate also serves as the lock, so a read never overlaps a
            // write made through this same delegate.
            final AtomicFile atomicFile = new AtomicFile(file);

            @Override
            public void write(StorageKey<T> key, T t) {
                synchronized (atomicFile) {
                    FileOutputStream out = null;
                    try {
                        out = atomicFile.startWrite();
                        mapper.writeValue(out, t);
                        atomicFile.finishWrite(out);
                    } catch (IOException e) {
                        Timber.e(e, "Failed to persist %s", key.id());
                        if (out != null) {
                            atomicFile.failWrite(out);
                        }
                    }
                }
            }

            @Override
            public T read(StorageKey<T> key) {
                synchronized (atomicFile) {
                    // A file that was never written is a normal empty state, so it returns null
                    // without logging; any other read or parse error is logged and also returns
                    // null.
                    T value = null;
                    try (FileInputStream stream = atomicFile.openRead()) {
                        value = mapper.readValue(stream, mapper.constructType(type));
                    } catch (FileNotFoundException e) {
                        // nothing stored yet
                    } catch (Exception e) {
                        Timber.e(e, "Cannot read %s from file", key.id());
                    }
                    return value;
                }
            }
        };

    }

    protected  <T> void register(StorageKey<T> key, Delegate<T> delegate) {
        // Registering an equal key again replaces its delegate; with StorageKeyImpl, keys are
        // equal when their ids match.
        delegates.put(key, delegate);
    }

    @Override
    public <T> T load(StorageKey<T> key) {
        Delegate<T> delegate = delegates.get(key);
        checkNonNull(key, delegate);

        T result = delegate.read(key);
        return result;
    }

    @Override
    public <T> void save(StorageKey<T> key, T value) {
        Delegate<T> delegate = delegates.get(key);
        checkNonNull(key, delegate);

        delegate.write(key, value);
    }

    private <T> void checkNonNull(StorageKey<T> key, Delegate<T> delegate) {
        if (delegate == null) {
            throw new IllegalStateException(key.id() + " not registered");
        }
    }

    protected <T> Delegate<T> cached(Delegate<T> delegate) {
        final AtomicReference<T> cache = new AtomicReference<>();
        return new Delegate<T>() {

            private boolean same(Object t, Object notCached) {
                return t == notCached || (t != null && t.equals(notCached));
            }

            @Override
            public void write(StorageKey<T> key, T t) {
                // getAndSet updates the cache before the underlying write. For example, saving "a"
                // twice stores it once, and a write that fails still leaves "a" cached.
                if (!same(cache.getAndSet(t), t)) {
                    delegate.write(key, t);
                }
            }

            @Override
            public T read(StorageKey<T> key) {
                T cached = cache.get();
                // A null cache means nothing has been read yet or null was stored, so null results
                // are never kept and each such read goes to the backing delegate again.
                if (null == cached) {
                    cached = delegate.read(key);
                    // If another thread filled the cache while this one was reading, compareAndSet
                    // fails and that thread's value wins, so all callers see one consistent value.
                    if (!cache.compareAndSet(null, cached)) {
                        cached = cache.get();
                    }
                } else {
                    Timber.d("returning cached %s", key.id());
                }
                return cached;
            }
        };
    }

    /**
     * Forwards with the same key, so how that key is resolved depends entirely on the other
     * persister.
     */
    protected <T> Delegate<T> forPersister(final Persister persister) {
        return new Delegate<T>() {
            @Override
            public void write(StorageKey<T> key, T t) {
                persister.save(key, t);
            }

            @Override
            public T read(StorageKey<T> key) {
                return persister.load(key);
            }
        };
    }

    /**
     * Reads and writes one key's value in a particular storage; it receives the key so it can use
     * key.id() as a preference name, asset name or log label.
     */
    interface Delegate<T> {

        void write(StorageKey<T> key, T t);

        T read(StorageKey<T> key);

    }
}
