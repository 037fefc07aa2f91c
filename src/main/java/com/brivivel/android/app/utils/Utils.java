package com.brivivel.android.app.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.androidsocialnetworks.lib.SocialPerson;
import com.brivivel.android.app.R;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.exceptions.ExplainedException;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.page.InteractiveMapFeature;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.InteractiveMap;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.TracksCirclesView;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.apmem.tools.layouts.FlowLayout;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

/**
 * The app's grab bag of small static helpers: null-safe access, views and keyboard, dialogs and errors shown to the
 * user, dates, colors and drawables, social networks, hashing, downloads and the shared HTTP client.
 */
public final class Utils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Preference key prefix of the time an event was last opened (see {@link #eventOpened}). */
    private static final String EVENT_OPENED_PREFIX = "event_opened_";

    /** Invite statuses of profiles that an organizer created and their owner has not taken over yet. */
    private static final List<String> PRECREATED_STATUSES = Arrays.asList("precreated", "invited", "not_invited", "pending");

    /** Placeholders that a web view feature's url may hold, each replaced with the user's own contact info. */
    private static final String[] CONTACT_PLACEHOLDERS = {
            "{id}", "{firstName}", "{lastName}", "{name}", "{email}", "{company}", "{position}", "{phone}"
    };

    private Utils() {
    }

    // region null-safety and exceptions

    /** The value the getter gives, or null if the getter meets a null on its way (a NullPointerException). */
    public static <T> T nullSafe(Func0<T> getter) {
        try {
            return getter.call();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /** The value the getter gives, or {@code defaultValue} if that value is null or the getter meets a null. */
    public static <T> T nullSafe(Func0<T> getter, T defaultValue) {
        try {
            final T value = getter.call();
            return value != null ? value : defaultValue;
        } catch (NullPointerException e) {
            return defaultValue;
        }
    }

    /** Runs the action, doing nothing more if it meets a null (e.g. a view that is gone). */
    public static void nullSafe(Action0 action) {
        try {
            action.call();
        } catch (NullPointerException e) {
            Timber.d(e, "null met, action skipped");
        }
    }

    /** Like {@link #nullSafe(Func0, Object)}, for getters that may fail in any unchecked way. */
    public static <T> T nullSafeResult(Func0<T> getter, T defaultValue) {
        try {
            final T value = getter.call();
            return value != null ? value : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** The value the getter gives, or {@code defaultValue} when it throws (e.g. an unknown time zone id). */
    public static <T> T errorSafeResult(Func0<T> getter, T defaultValue) {
        try {
            return getter.call();
        } catch (Exception e) {
            Timber.w(e, "falling back to the default value");
            return defaultValue;
        }
    }

    /** Calls a callable that declares checked exceptions; any exception it throws is rethrown as is, unchecked. */
    public static <T> T swallowExceptions(Callable<T> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            throwUnchecked(e);
            return null;
        }
    }

    /** Throws the throwable without declaring it: checked exceptions pass as they are. */
    public static void throwUnchecked(Throwable throwable) {
        Utils.<RuntimeException>throwAs(throwable);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void throwAs(Throwable throwable) throws E {
        throw (E) throwable;
    }

    // endregion

    // region strings and collections

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String nullIfEmptyString(String text) {
        return TextUtils.isEmpty(text) ? null : text;
    }

    /** Trims white space, no-break spaces included. */
    public static String stringTrim(String text) {
        if (text == null) {
            return null;
        }
        int start = 0;
        int end = text.length();
        while (start < end && isBlank(text.charAt(start))) {
            start++;
        }
        while (end > start && isBlank(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    private static boolean isBlank(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** The plain text of an html fragment. */
    public static String htmlToText(String html) {
        if (html == null) {
            return null;
        }
        return Html.fromHtml(html).toString().trim();
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> emptyIfNull(List<? extends T> list) {
        return list == null ? Collections.<T>emptyList() : (List<T>) list;
    }

    /** A new (modifiable) list of the list's non-null items; an empty one for null. */
    public static <T> List<T> filterNotNull(List<T> list) {
        final List<T> result = new ArrayList<>(list == null ? 0 : list.size());
        if (list != null) {
            for (T item : list) {
                if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** Orders by the key the function gives (nulls first). */
    public static <T, R extends Comparable<? super R>> Comparator<T> compareBy(final Func1<? super T, ? extends R> key) {
        return (left, right) -> compareKeys(key.call(left), key.call(right));
    }

    /** {@link #compareBy} as a function (for Rx's sorted lists). */
    public static <T, R extends Comparable<? super R>> Func2<T, T, Integer> compareFuncBy(final Func1<? super T, ? extends R> key) {
        return (left, right) -> compareKeys(key.call(left), key.call(right));
    }

    private static <R extends Comparable<? super R>> int compareKeys(R left, R right) {
        if (left == right) {
            return 0;
        } else if (left == null) {
            return -1;
        } else if (right == null) {
            return 1;
        }
        return left.compareTo(right);
    }

    /** Whether the text holds the search query, ignoring case; an empty query matches everything. */
    public static boolean match(String query, String text) {
        if (TextUtils.isEmpty(query)) {
            return true;
        }
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        final String term = query.trim().toLowerCase(Locale.getDefault());
        return text.toLowerCase(Locale.getDefault()).contains(term);
    }

    /** Whether any of the texts the item is searched by holds the query. */
    public static boolean match(String query, SearchableItem item) {
        if (TextUtils.isEmpty(query)) {
            return true;
        }
        if (item == null) {
            return false;
        }
        final List<String> searchBy = item.searchBy();
        if (searchBy != null) {
            for (String text : searchBy) {
                if (match(query, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void saveMapToParcel(Map<String, Double> map, Parcel dest) {
        if (map == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(map.size());
        for (Map.Entry<String, Double> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    public static Map<String, Double> readMapFromParcel(Parcel src) {
        final int size = src.readInt();
        if (size < 0) {
            return null;
        }
        final Map<String, Double> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            final String key = src.readString();
            final Double value = (Double) src.readValue(Double.class.getClassLoader());
            map.put(key, value);
        }
        return map;
    }

    // endregion

    // region hashing, keys and stored data

    /** SHA-256 of the access code (lowercase hex): the app keeps and sends only this hash. */
    public static String hashAccessCode(String accessCode) {
        return accessCode == null ? null : sha256Hex(accessCode);
    }

    /** SHA-256 of an app's protection password (lowercase hex); an empty password stays empty. */
    public static String hashPassword(String password) {
        if (password == null) {
            return null;
        }
        return password.isEmpty() ? "" : sha256Hex(password);
    }

    private static String sha256Hex(String text) {
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(UTF_8));
            final StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 is not available", e);
        }
    }

    /**
     * Decodes a data file bundled with the app (e.g. the hub snapshot in the assets). Plain JSON is read as it is;
     * a file that is not JSON is taken as Base64-encoded JSON.
     */
    public static String decrypt(String data) {
        if (data == null) {
            return null;
        }
        final String trimmed = data.trim();
        if (trimmed.isEmpty() || trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return trimmed;
        }
        try {
            return new String(android.util.Base64.decode(trimmed, android.util.Base64.DEFAULT), UTF_8);
        } catch (IllegalArgumentException e) {
            Timber.w(e, "bundled data is neither JSON nor Base64");
            return trimmed;
        }
    }

    /** The key of an app stage (an app, or an event of it) in the global state's map of app stages. */
    public static String extractAppEventKey(String appId, String eventId) {
        return eventId == null ? appId : appId + ":" + eventId;
    }

    /** Remembers when the event was opened, for {@link #sortEventsByLRU}. */
    public static void eventOpened(String eventId, SharedPreferences preferences) {
        if (eventId == null || preferences == null) {
            return;
        }
        preferences.edit().putLong(EVENT_OPENED_PREFIX + eventId, System.currentTimeMillis()).apply();
    }

    /** Sorts the events by the time they were last opened, the most recently opened first. */
    public static void sortEventsByLRU(List<Event> events, final SharedPreferences preferences) {
        if (events == null || preferences == null) {
            return;
        }
        Collections.sort(events, Collections.reverseOrder(Utils.<Event, Long>compareBy(
                event -> preferences.getLong(EVENT_OPENED_PREFIX + event.id(), 0L))));
    }

    /** Whether today is within the event's dates. */
    public static boolean isHappeningNow(Event event) {
        final EventCard card = event != null ? event.card() : null;
        if (card == null || card.startDate() == null) {
            return false;
        }
        final LocalDate today = LocalDate.now();
        final LocalDate end = card.endDate() != null ? card.endDate() : card.startDate();
        return !today.isBefore(card.startDate()) && !today.isAfter(end);
    }

    /** An attendee's "verified" status: only unverified (or pending) e-mails make it false. */
    public static boolean isVerified(String verified) {
        return verified == null
                || !("unverified".equalsIgnoreCase(verified) || "pending".equalsIgnoreCase(verified));
    }

    public static boolean isPrecreatedProfile(String inviteStatus) {
        return inviteStatus != null && PRECREATED_STATUSES.contains(inviteStatus.toLowerCase(Locale.US));
    }

    /** Profiles that their owners took over are shown even where pre-created ones are hidden. */
    public static boolean isPrecreatedProfileShowable(String inviteStatus) {
        return !isPrecreatedProfile(inviteStatus);
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Booths of the interactive maps that are linked to the item (a session, speaker, sponsor, exhibitor...). */
    public static List<Booth> findAttachedMaps(String itemId, AppStageConfig config) {
        final List<Booth> booths = new ArrayList<>();
        if (itemId == null || config == null || config.data == null) {
            return booths;
        }
        for (InteractiveMapFeature feature : config.data.getFeaturesByClass(InteractiveMapFeature.class)) {
            for (InteractiveMap map : emptyIfNull(feature.maps)) {
                if (map == null) {
                    continue;
                }
                for (Booth booth : emptyIfNull(map.booths)) {
                    if (booth != null && booth.links != null && booth.links.contains(itemId)) {
                        booths.add(booth);
                    }
                }
            }
        }
        return booths;
    }

    /** The class of the feature whose items are of the bookmarkable's kind, or null. */
    public static Class<? extends Feature> getFeauteClass(Bookmarkable bookmarkable) {
        if (bookmarkable instanceof Session) {
            return ScheduleFeature.class;
        } else if (bookmarkable instanceof Speaker) {
            return SpeakersFeature.class;
        } else if (bookmarkable instanceof Sponsor) {
            return SponsorsFeature.class;
        } else if (bookmarkable instanceof Exhibitor) {
            return ExhibitorsFeature.class;
        } else if (bookmarkable instanceof Place) {
            return MapFeature.class;
        } else if (bookmarkable instanceof Attendee) {
            return FakeAttendeeFeature.class;
        }
        return null;
    }

    /** The sessions ordered by start time, each day headed by its start (a LocalDateTime at midnight). */
    public static List<Object> sortSessionsByDay(List<? extends Session> sessions) {
        final List<Session> sorted = new ArrayList<>(emptyIfNull(sessions));
        Collections.sort(sorted, Utils.<Session, LocalDateTime>compareBy(session -> session.startTime));

        final List<Object> result = new ArrayList<>(sorted.size() + 4);
        LocalDateTime currentDay = null;
        for (Session session : sorted) {
            if (session.startTime != null) {
                final LocalDateTime day = session.startTime.truncatedTo(ChronoUnit.DAYS);
                if (!day.equals(currentDay)) {
                    currentDay = day;
                    result.add(day);
                }
            }
            result.add(session);
        }
        return result;
    }

    /** The text shared for the notes: each note's subject, time and text. */
    public static String buildNotesShareText(Context context, List<NoteBriefcase> notes) {
        final StringBuilder text = new StringBuilder();
        for (NoteBriefcase note : emptyIfNull(notes)) {
            if (note == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append("\n\n");
            }
            final Bookmarkable target = note.getTarget();
            if (target != null && !TextUtils.isEmpty(target.getTitle())) {
                text.append(target.getTitle()).append('\n');
            }
            if (note.timestamp > 0) {
                text.append(formatLocalDateTime(context, getDateTimeFromTimestamp(note.timestamp))).append('\n');
            }
            final String noteText = note.attrs != null ? note.attrs.text : null;
            if (!TextUtils.isEmpty(noteText)) {
                text.append(noteText);
            }
        }
        return text.toString().trim();
    }

    // endregion

    // region dates and times

    public static Locale getLocale(Context context) {
        final Locale locale = context != null ? context.getResources().getConfiguration().locale : null;
        return locale != null ? locale : Locale.getDefault();
    }

    /** Seconds or milliseconds since the epoch (values past year 5138 in seconds are taken as milliseconds). */
    private static Instant timestampToInstant(long timestamp) {
        return Math.abs(timestamp) >= 100000000000L
                ? Instant.ofEpochMilli(timestamp)
                : Instant.ofEpochSecond(timestamp);
    }

    public static LocalDateTime getDateTimeFromTimestamp(long timestamp) {
        return LocalDateTime.ofInstant(timestampToInstant(timestamp), ZoneId.systemDefault());
    }

    public static LocalDate getDateFromTimestamp(long timestamp) {
        return getDateTimeFromTimestamp(timestamp).toLocalDate();
    }

    /** A formatter of a day in the user's language, e.g. "Monday, March 6". */
    public static DateTimeFormatter monthDayFormatter(Context context) {
        return DateTimeFormatter.ofPattern("EEEE, MMMM d", getLocale(context));
    }

    /** The time of day, in the user's 12 or 24 hour format. */
    public static String formatLocalTime(Context context, LocalDateTime time) {
        if (time == null) {
            return "";
        }
        final String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        return time.format(DateTimeFormatter.ofPattern(pattern, getLocale(context)));
    }

    /** The day and time, e.g. "Mar 6, 2017 10:30". */
    public static String formatLocalDateTime(Context context, LocalDateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        final String date = dateTime.format(DateTimeFormatter.ofPattern("MMM d, yyyy", getLocale(context)));
        return date + " " + formatLocalTime(context, dateTime);
    }

    /** An event's dates, e.g. "March 6 – 8, 2017". */
    public static String getDateSpan(Context context, LocalDate start, LocalDate end) {
        return formatDateSpan(context, start, end,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /** An event's dates in short, e.g. "Mar 6 – 8". */
    public static String getShortDateSpan(Context context, LocalDate start, LocalDate end) {
        return formatDateSpan(context, start, end,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
    }

    private static String formatDateSpan(Context context, LocalDate start, LocalDate end, int flags) {
        if (start == null && end == null) {
            return "";
        }
        final LocalDate from = start != null ? start : end;
        final LocalDate to = end != null && !end.isBefore(from) ? end : from;
        final long startMillis = from.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // the end of a date range is exclusive: midnight after the last day
        final long endMillis = to.plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        return DateUtils.formatDateRange(context, new java.util.Formatter(new StringBuilder(), getLocale(context)),
                startMillis, endMillis, flags, "UTC").toString();
    }

    /** "5 minutes ago", "yesterday"...; times a little ahead of the device clock count as now. */
    public static CharSequence getRelativeTimeSpanString(long timeMillis, Context context) {
        final long now = System.currentTimeMillis();
        final long time = Math.min(timeMillis, now);
        if (now - time < DateUtils.MINUTE_IN_MILLIS) {
            return context.getString(R.string.now);
        }
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE);
    }

    /** How long ago a device was last active, e.g. "3 days ago". */
    public static String aLongTimeAgoIn(LocalDateTime dateTime, Context context) {
        if (dateTime == null) {
            return "";
        }
        final long millis = dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return getRelativeTimeSpanString(millis, context).toString();
    }

    // endregion

    // region system

    public static boolean isAtLeastL() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean permissionGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The HTTP client of the whole app: sane timeouts and, on the Android versions that support TLS 1.2 but do not
     * enable it by default (4.1 to 4.4), a socket factory that enables it.
     */
    public static OkHttpClient buildOkHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                final TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                builder.sslSocketFactory(new TlsSocketFactory(sslContext.getSocketFactory()), trustManager);

                final ConnectionSpec tls12 = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();
                builder.connectionSpecs(Arrays.asList(tls12, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));
            } catch (Exception e) {
                Timber.e(e, "TLS 1.2 could not be enabled");
            }
        }

        return StethoHelper.applyStethoOnDebug(builder.build());
    }

    public static File cretateTmpFile(Context context) throws IOException {
        return File.createTempFile("tmp_", ".jpg", context.getCacheDir());
    }

    /** The text of an asset file, or an empty text if it cannot be read. */
    public static String loadAssetTextAsString(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            return okio.Okio.buffer(okio.Okio.source(in)).readUtf8();
        } catch (IOException e) {
            Timber.e(e, "Can't read asset %s", name);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    /** Downloads a document of the guide with the system's download manager. */
    public static void downloadFileItem(FileItem item, Context context) {
        if (item == null) {
            return;
        }
        downloadFileUrl(item.url, item.name, context);
    }

    /** Downloads a file to the public Downloads folder, with the system's notification. */
    public static void downloadFileUrl(String url, String fileName, Context context) {
        if (TextUtils.isEmpty(url)) {
            showAlert(context, context.getString(R.string.link_is_empty));
            return;
        }
        final String name = TextUtils.isEmpty(fileName) ? Uri.parse(url).getLastPathSegment() : fileName;
        try {
            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(name)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            enqueue(context, request);
        } catch (RuntimeException e) {
            Timber.e(e, "Can't download %s", url);
            showAlert(context, context.getString(R.string.can_not_open_this_link));
        }
    }

    /** Saves a timeline photo to the Pictures folder of the app (named after it), visible in the gallery. */
    public static void downloadImgFileUrl(String url, Context context, AppMetadataHelper metadataHelper) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String folder = metadataHelper != null ? metadataHelper.getApplicationName() : null;
        folder = TextUtils.isEmpty(folder) ? "Brivivel" : folder.replaceAll("[\\\\/:*?\"<>|]", "_");
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "photo_" + System.currentTimeMillis() + ".jpg";
        } else if (!name.contains(".")) {
            name = name + ".jpg";
        }
        try {
            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(name)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, folder + File.separator + name);
            request.allowScanningByMediaScanner();
            enqueue(context, request);
        } catch (RuntimeException e) {
            Timber.e(e, "Can't save photo %s", url);
        }
    }

    private static void enqueue(Context context, DownloadManager.Request request) {
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            throw new IllegalStateException("no download manager");
        }
        manager.enqueue(request);
    }

    // endregion

    // region dialogs and errors

    public static AlertDialog showAlert(Context context, String message) {
        return showAlert(context, null, message, null);
    }

    public static AlertDialog showAlert(Context context, String title, String message) {
        return showAlert(context, title, message, null);
    }

    /**
     * Shows a dialog with an OK button; the listener hears when it is closed. Where no dialog can be shown (a
     * context that is no live activity) the message is shown as a toast.
     */
    public static AlertDialog showAlert(Context context, String title, String message,
                                        DialogInterface.OnDismissListener onDismiss) {
        if (context == null) {
            return null;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            final String text = TextUtils.isEmpty(title) ? message
                    : TextUtils.isEmpty(message) ? title : title + "\n" + message;
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
            return null;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (onDismiss != null) {
            builder.setOnDismissListener(onDismiss);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Logs an error (message format and arguments as for {@link Timber}) and tells the user about it: an error that
     * carries its own explanation for the user shows it, a network failure says so, anything else shows
     * {@code userMessage}.
     */
    public static void userError(Context context, Throwable error, String userMessage, String logMessage, Object... args) {
        Timber.e(error, logMessage, args);
        if (context == null) {
            return;
        }
        String message = userMessage;
        final ExplainedException explained = findCause(error, ExplainedException.class);
        if (explained != null && !TextUtils.isEmpty(explained.getUserMessage())) {
            message = explained.getUserMessage();
        } else if (findCause(error, IOException.class) != null && !isNetworkAvailable(context)) {
            message = context.getString(R.string.no_internet_connection);
        }
        showAlert(context, message);
    }

    private static <T extends Throwable> T findCause(Throwable error, Class<T> type) {
        Throwable current = error;
        for (int depth = 0; current != null && depth < 10; depth++) {
            if (type.isInstance(current)) {
                return type.cast(current);
            }
            current = current.getCause();
        }
        return null;
    }

    /**
     * Shows a short hint in a bubble at the given offset from the top right corner of the activity's window. The
     * hint goes away when tapped or when the returned subscription is unsubscribed.
     */
    public static Subscription showTooltip(Activity activity, String text, Point offset) {
        if (activity == null || activity.isFinishing()) {
            return Subscriptions.unsubscribed();
        }
        final int padding = dipToPixels(activity, 8);
        final TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setMaxWidth(getDisplaySize(activity).x * 2 / 3);
        final GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(padding / 2f);
        textView.setBackground(background);

        final PopupWindow popup = new PopupWindow(textView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        textView.setOnClickListener(v -> popup.dismiss());

        final View anchor = activity.getWindow().getDecorView();
        final Runnable show = () -> {
            if (!activity.isFinishing() && anchor.getWindowToken() != null) {
                popup.showAtLocation(anchor, Gravity.TOP | Gravity.END, offset.x, offset.y);
            }
        };
        anchor.post(show);
        return Subscriptions.create(() -> {
            anchor.removeCallbacks(show);
            if (popup.isShowing()) {
                popup.dismiss();
            }
        });
    }

    // endregion

    // region views and keyboard

    public static int dipToPixels(Context context, float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()));
    }

    public static int getActionBarSize(Context context) {
        final TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, value, true)
                || context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return dipToPixels(context, 56);
    }

    public static int getStatusBarHeight(Context context) {
        final int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dipToPixels(context, 24);
    }

    /** The size of the screen the app can use. */
    public static Point getDisplaySize(Context context) {
        final Point size = new Point();
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getSize(size);
        } else {
            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            size.set(metrics.widthPixels, metrics.heightPixels);
        }
        return size;
    }

    /** The full size of the screen, system bars included. */
    public static Point getScreenSize(Context context) {
        final Point size = new Point();
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealSize(size);
        } else {
            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            size.set(metrics.widthPixels, metrics.heightPixels);
        }
        return size;
    }

    /** An empty view as tall as the toolbar, to keep content below a toolbar that floats over it. */
    public static View createToolbarPaddingView(Context context) {
        final View view = new View(context);
        view.setId(R.id.toolbar_padding_view);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getActionBarSize(context)));
        return view;
    }

    public static void setViewHeight(View view, int height) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static void setVisibilityToDirectChildren(ViewGroup group, int visibility) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setVisibility(visibility);
        }
    }

    public static void hideView(View view, boolean hide) {
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** Shows the value in the view, or hides the view when there is no value. */
    public static void setValueOrHide(CharSequence value, TextView view) {
        setValueOrHide(value, view, false);
    }

    /** Shows the value in the view, or hides the view when there is no value or the value is to be hidden. */
    public static void setValueOrHide(CharSequence value, TextView view, boolean hide) {
        if (hide || TextUtils.isEmpty(value) || TextUtils.getTrimmedLength(value) == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(value);
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Fills an empty field with the value (the user's own input is kept). */
    public static void setValueIfEmpty(String value, EditText editText) {
        if (editText != null && TextUtils.isEmpty(editText.getText()) && !TextUtils.isEmpty(value)) {
            editText.setText(value);
            editText.setSelection(editText.getText().length());
        }
    }

    /** Shows "no results for ..." in the empty view when a search found nothing. */
    public static void setEmptyPlaceholderForSearch(int itemCount, CharSequence searchPhrase, TextView emptyView) {
        if (itemCount == 0) {
            if (!TextUtils.isEmpty(searchPhrase)) {
                emptyView.setText(emptyView.getContext().getString(R.string.no_results_found_for_s, searchPhrase));
            }
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /** Sets the text in the given font family (e.g. "sans-serif-medium"). */
    public static void textFontFamily(TextView view, String text, String fontFamily) {
        view.setText(text);
        view.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
    }

    /** Applies the span to every occurrence of the part in the view's text. */
    public static void textSpan(TextView view, String part, Object span) {
        final CharSequence text = view.getText();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(part)) {
            return;
        }
        final SpannableString spannable = new SpannableString(text);
        final String plain = text.toString();
        int start = plain.indexOf(part);
        boolean first = true;
        while (start >= 0) {
            // one span object can be attached only once: further occurrences get a copy where possible
            final Object each = first ? span : copySpan(span);
            if (each == null) {
                break;
            }
            spannable.setSpan(each, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            first = false;
            start = plain.indexOf(part, start + part.length());
        }
        view.setText(spannable);
    }

    private static Object copySpan(Object span) {
        if (span instanceof android.text.style.StyleSpan) {
            return new android.text.style.StyleSpan(((android.text.style.StyleSpan) span).getStyle());
        } else if (span instanceof ForegroundColorSpan) {
            return new ForegroundColorSpan(((ForegroundColorSpan) span).getForegroundColor());
        }
        return null;
    }

    /** Colors every occurrence of the part in the view's text. */
    public static void textTint(TextView view, String part, int color) {
        final CharSequence text = view.getText();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(part)) {
            return;
        }
        final SpannableString spannable = new SpannableString(text);
        final String plain = text.toString();
        int start = plain.indexOf(part);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = plain.indexOf(part, start + part.length());
        }
        view.setText(spannable);
    }

    /** Makes the part of the view's text a link that runs the action. */
    public static void clickify(TextView view, String clickableText, Action0 action, boolean underline) {
        clickify(view, clickableText, action, underline, view.getCurrentTextColor());
    }

    /** Makes the part of the view's text a link of the given color that runs the action. */
    public static void clickify(TextView view, String clickableText, final Action0 action,
                                final boolean underline, final int color) {
        final CharSequence text = view.getText();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(clickableText)) {
            return;
        }
        final int start = text.toString().indexOf(clickableText);
        if (start < 0) {
            return;
        }
        final SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.call();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        }, start, start + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);
    }

    /** Focuses the field and opens the soft keyboard for it. */
    public static void requestFocusAndKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        view.post(() -> {
            final InputMethodManager imm =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Whether the soft keyboard takes part of the window the view is in, or was asked for the view's focused editor
     * (a host that never reports a keyboard in the window's visible frame).
     */
    public static boolean isKeyboardShown(View view) {
        final View root = view.getRootView();
        final Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        final int hidden = root.getHeight() - visible.height();
        return hidden > dipToPixels(view.getContext(), 128)
                || (view.findFocus() != null && view.findFocus().onCheckIsTextEditor());
    }

    /** Hides the floating menu while the content is scrolled up, shows it again when scrolled down. */
    public static void hideFABOnScroll(final FloatingActionMenu menu, Scrollable scrollable) {
        scrollable.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                if (scrollState == ScrollState.UP) {
                    if (!menu.isMenuButtonHidden()) {
                        menu.close(true);
                        menu.hideMenuButton(true);
                    }
                } else if (scrollState == ScrollState.DOWN) {
                    if (menu.isMenuButtonHidden()) {
                        menu.showMenuButton(true);
                    }
                }
            }
        });
    }

    /** Sets a background and keeps the view's padding (a background with padding would replace it). */
    public static void setBackgroundSavePadding(View view, Drawable background) {
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        view.setBackground(background);
        view.setPadding(left, top, right, bottom);
    }

    public static void setupBackgroundResource(View view, int backgroundRes) {
        setBackgroundSavePadding(view, ContextCompat.getDrawable(view.getContext(), backgroundRes));
    }

    // endregion

    // region toolbars

    /** A toolbar whose back arrow closes the fragment's screen, in the app's colors. */
    public static void setupBackPressToolbar(Fragment fragment, Toolbar toolbar, AppearanceSettings.Colors colors) {
        setupBackPressToolbar(fragment.getActivity(), toolbar, colors);
    }

    /** A toolbar whose back arrow works as the back key, in the app's colors. */
    public static void setupBackPressToolbar(Activity activity, Toolbar toolbar, AppearanceSettings.Colors colors) {
        if (activity == null || toolbar == null) {
            return;
        }
        setupDefaultToolbar(activity, toolbar, colors.foreground());
        toolbar.setBackgroundColor(colors.background());
        toolbar.setTitleTextColor(colors.text());
        toolbar.setSubtitleTextColor(colors.text());
        MenuTint.colorIcons(toolbar, colors.foreground());
    }

    /** A back arrow of the given color that works as the back key. */
    public static void setupDefaultToolbar(Activity activity, Toolbar toolbar, int foregroundColor) {
        if (activity == null || toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(tintedDrawable(activity, R.drawable.ic_arrow_back, foregroundColor));
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    /** The hamburger icon of the navigation drawer, able to show a notification badge. */
    public static NotificationDrawableWrapper getNavigationDrawerIcon(Context context) {
        final DrawerArrowDrawable hamburger = new DrawerArrowDrawable(context);
        hamburger.setProgress(0f);
        final NotificationDrawableWrapper icon = new NotificationDrawableWrapper(hamburger);
        icon.setShowNotificationIcon(false);
        return icon;
    }

    /** A drawable (e.g. a counter's background) able to show a notification badge. */
    public static NotificationDrawableWrapper getNavigationIconWithNotification(Context context, int drawableRes) {
        final NotificationDrawableWrapper icon =
                new NotificationDrawableWrapper(ContextCompat.getDrawable(context, drawableRes).mutate());
        icon.setShowNotificationIcon(false);
        return icon;
    }

    // endregion

    // region colors and drawables

    /** The colors of the pull-to-refresh spinner. */
    public static int[] getAppearanceColors() {
        return new int[]{
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red
        };
    }

    public static int applyAplhaToColor(int color, float alpha) {
        final int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return (color & 0x00FFFFFF) | (a << 24);
    }

    /** The status bar's color for a toolbar of the given color: a darker shade of it. */
    public static int getStatusBarColor(int toolbarColor, Context context) {
        return ColorUtils.darkerColor(toolbarColor);
    }

    /** The average color of a bitmap (sampled), opaque. */
    public static int getAverageColor(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return Color.TRANSPARENT;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int stepX = Math.max(1, width / 32);
        final int stepY = Math.max(1, height / 32);
        long red = 0;
        long green = 0;
        long blue = 0;
        long count = 0;
        for (int y = 0; y < height; y += stepY) {
            for (int x = 0; x < width; x += stepX) {
                final int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) == 0) {
                    continue;
                }
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        if (count == 0) {
            return Color.TRANSPARENT;
        }
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    /** The drawable resource tinted with the color (a copy: the shared resource stays as it is). */
    public static Drawable tintedDrawable(Context context, int drawableRes, int color) {
        final Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        return tintedDrawable(drawable, color);
    }

    /** The drawable tinted with the color (a mutated copy). */
    public static Drawable tintedDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        final Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /** Paints the image of the view in one color (its shapes stay). */
    public static void setImageViewOverrideColor(ImageView imageView, int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static Drawable getRoundedColoredDrawable(int color, float radius) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** The drawable with bounds of its size times the scale (for compound drawables). */
    public static Drawable getScaleDrawable(Context context, int drawableRes, float scale) {
        final Drawable drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
        drawable.setBounds(0, 0,
                Math.round(drawable.getIntrinsicWidth() * scale),
                Math.round(drawable.getIntrinsicHeight() * scale));
        return drawable;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = Math.max(1, drawable.getBounds().width());
            height = Math.max(1, drawable.getBounds().height());
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    /** Colors a floating action button: normal, pressed (darker) and ripple. */
    public static void setFabColor(FloatingActionButton fab, int color) {
        fab.setColorNormal(color);
        fab.setColorPressed(ColorUtils.darkerColor(color));
        fab.setColorRipple(applyAplhaToColor(Color.WHITE, 0.25f));
    }

    /** Colors the button of a floating action menu: normal, pressed (darker) and ripple. */
    public static void setFamColor(FloatingActionMenu menu, int color) {
        menu.setMenuButtonColorNormal(color);
        menu.setMenuButtonColorPressed(ColorUtils.darkerColor(color));
        menu.setMenuButtonColorRipple(applyAplhaToColor(Color.WHITE, 0.25f));
    }

    /** The medal behind a leaderboard place: gold, silver, bronze, then plain metal. */
    public static int getPlaceIconRes(int position) {
        switch (position) {
            case 1:
                return R.drawable.bg_leaderboard_place_gold;
            case 2:
                return R.drawable.bg_leaderboard_place_silver;
            case 3:
                return R.drawable.bg_leaderboard_place_bronze;
            default:
                return R.drawable.bg_leaderboard_place_metal;
        }
    }

    // endregion

    // region sessions

    /** The colors of the session's tracks (the "no track" one left out). */
    public static int[] getSessionTracksColors(Context context, Session session) {
        final List<Integer> colors = new ArrayList<>();
        for (Track track : sessionTracks(context, session)) {
            colors.add(track.parseColor());
        }
        final int[] result = new int[colors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors.get(i);
        }
        return result;
    }

    public static void setupSessionTracksColors(Context context, TracksCirclesView view, Session session) {
        final int[] colors = getSessionTracksColors(context, session);
        view.setTrackColors(colors.length == 0 ? new int[]{0x66C0C5CD} : colors);
    }

    /** Lists the session's tracks (a colored dot and the title each); the layout is hidden without tracks. */
    public static void bindSessionTracks(Session session, FlowLayout layout) {
        layout.removeAllViews();
        final Context context = layout.getContext();
        final List<Track> tracks = sessionTracks(context, session);
        if (tracks.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        final int dot = dipToPixels(context, 10);
        final int gap = dipToPixels(context, 6);
        for (Track track : tracks) {
            final GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(track.parseColor());
            circle.setSize(dot, dot);
            circle.setBounds(0, 0, dot, dot);

            final TextView title = new TextView(context);
            title.setText(track.title);
            title.setCompoundDrawables(circle, null, null, null);
            title.setCompoundDrawablePadding(gap);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setPadding(0, 0, gap * 2, gap);
            layout.addView(title, new FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        layout.setVisibility(View.VISIBLE);
    }

    private static List<Track> sessionTracks(Context context, Session session) {
        final List<Track> tracks = new ArrayList<>();
        if (session == null || !session.hasTracks()) {
            return tracks;
        }
        for (Track track : emptyIfNull(session.getTrackList(context))) {
            if (track != null && !Track.ID_NONE.equals(track.id) && !Track.ID_ALL.equals(track.id)) {
                tracks.add(track);
            }
        }
        return tracks;
    }

    // endregion

    // region images

    /** Loads a timeline image into the view, or shows the default drawable when there is none. */
    public static void loadTimelineImageOrDefault(Context context, String url, ImageView view, Drawable defaultDrawable) {
        if (TextUtils.isEmpty(url)) {
            Picasso.with(context).cancelRequest(view);
            view.setImageDrawable(defaultDrawable);
        } else {
            Picasso.with(context)
                    .load(url)
                    .placeholder(defaultDrawable)
                    .error(defaultDrawable)
                    .into(view);
        }
    }

    /**
     * Loads a timeline image into the view on subscription: emits the image's uri once it is shown, or fails.
     * Unsubscribing cancels the loading.
     */
    public static Observable<Uri> loadTimelineImageObservable(final Context context, final Uri uri, final ImageView view) {
        return Observable.create(subscriber -> {
            subscriber.add(Subscriptions.create(() -> Picasso.with(context).cancelRequest(view)));
            Picasso.with(context)
                    .load(uri)
                    .into(view, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(uri);
                                subscriber.onCompleted();
                            }
                        }

                        @Override
                        public void onError() {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(new IOException("Can't load image " + uri));
                            }
                        }
                    });
        });
    }

    // endregion

    // region profiles and social networks

    /** "Position, Company" of an attendee, leaving out what the event hides. */
    public static String getAttendeeCompanyPosition(Context context, Badge badge, HubSettings settings) {
        final BadgeAttributes attrs = badge != null ? badge.attrs : null;
        if (attrs == null) {
            return "";
        }
        final boolean hidePosition = settings != null && settings.hideProfilePosition;
        final boolean hideCompany = settings != null && settings.hideProfileCompany;
        final List<String> parts = new ArrayList<>(2);
        if (!hidePosition && !TextUtils.isEmpty(stringTrim(attrs.position))) {
            parts.add(stringTrim(attrs.position));
        }
        if (!hideCompany && !TextUtils.isEmpty(stringTrim(attrs.company))) {
            parts.add(stringTrim(attrs.company));
        }
        return TextUtils.join(", ", parts);
    }

    /** Whether a web view feature's url holds placeholders for the user's contact info. */
    public static boolean areFeaturePlaceholdersPresent(Uri uri) {
        if (uri == null) {
            return false;
        }
        final String url = Uri.decode(uri.toString());
        for (String placeholder : CONTACT_PLACEHOLDERS) {
            if (url.contains(placeholder)) {
                return true;
            }
        }
        return false;
    }

    /** The url with its contact info placeholders replaced with the user's data (url-encoded). */
    public static String replaceUrlParamsWithContactInfo(Profile profile, Uri uri) {
        String url = Uri.decode(uri.toString());
        final BadgeAttributes attrs = profile != null && profile.badge != null ? profile.badge.attrs : null;
        final String[] values = {
                profile != null ? profile.id : null,
                attrs != null ? attrs.firstName : null,
                attrs != null ? attrs.lastName : null,
                attrs != null ? attrs.name : null,
                attrs != null ? attrs.email : null,
                attrs != null ? attrs.company : null,
                attrs != null ? attrs.position : null,
                attrs != null ? attrs.phone : null
        };
        for (int i = 0; i < CONTACT_PLACEHOLDERS.length; i++) {
            final String value = values[i] == null ? "" : Uri.encode(values[i].trim());
            url = url.replace(CONTACT_PLACEHOLDERS[i], value);
        }
        return url;
    }

    /** The app's network for a network id of the social networks library. */
    public static SocialNetwork getBrivivelSocialNetworkById(int socialNetworkId) {
        switch (socialNetworkId) {
            case 1:
                return SocialNetwork.twitter;
            case 2:
                return SocialNetwork.linkedin;
            case 3:
                return SocialNetwork.google;
            case 4:
                return SocialNetwork.facebook;
            case 5:
                return SocialNetwork.chatter;
            default:
                throw new IllegalArgumentException("Unknown social network id " + socialNetworkId);
        }
    }

    /** The social networks library's network for one of the app's networks. */
    public static com.androidsocialnetworks.lib.SocialNetwork getSocialNetworkByBrivivelSn(
            SocialNetworkManager manager, SocialNetwork network) {
        final int id;
        switch (network) {
            case twitter:
                id = 1;
                break;
            case linkedin:
                id = 2;
                break;
            case google:
                id = 3;
                break;
            case facebook:
                id = 4;
                break;
            case chatter:
                id = 5;
                break;
            default:
                throw new IllegalArgumentException(network + " is not a network of the social networks library");
        }
        return manager.getSocialNetwork(id);
    }

    /** The display name of a network, by its key in a profile's "social" map. */
    public static String getSocialNetworkName(String socialKey) {
        if (socialKey == null) {
            return "";
        }
        switch (socialKey.toLowerCase(Locale.US)) {
            case "twitter":
                return "Twitter";
            case "facebook":
                return "Facebook";
            case "linkedin":
                return "LinkedIn";
            case "google":
                return "Google+";
            case "chatter":
                return "Salesforce Chatter";
            case "brivivel":
                return "Brivivel";
            default:
                return socialKey.isEmpty() ? socialKey
                        : Character.toUpperCase(socialKey.charAt(0)) + socialKey.substring(1);
        }
    }

    /** The icon of a network in pickers; none (0) where the app has no icon for it. */
    public static int getSocialNetworkIconResource(String socialKey) {
        return 0;
    }

    /** A link to a profile on the network, from a full url or from a user name / id. */
    public static String getValidSocialNetworkLink(SocialNetwork network, String userIdOrUrl) {
        if (TextUtils.isEmpty(userIdOrUrl)) {
            return userIdOrUrl;
        }
        final String value = userIdOrUrl.trim();
        final String lower = value.toLowerCase(Locale.US);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return value;
        }
        if (lower.startsWith("www.") || lower.contains(".com/")) {
            return "http://" + value;
        }
        final String name = value.startsWith("@") ? value.substring(1) : value;
        switch (network) {
            case twitter:
                return "https://twitter.com/" + name;
            case facebook:
                return "https://www.facebook.com/" + name;
            case linkedin:
                return "https://www.linkedin.com/in/" + name;
            case google:
                return "https://plus.google.com/" + name;
            default:
                return "http://" + value;
        }
    }

    /** Links the network's account to the user's profile and saves the account's data with it. */
    public static Single<String> profileConnectAndFill(final SocialPerson person,
                                                       final com.androidsocialnetworks.lib.SocialNetwork network,
                                                       final RpcApi rpcApi,
                                                       final ObjectMapper mapper) {
        final SocialNetwork socialNetwork;
        try {
            socialNetwork = getBrivivelSocialNetworkById(network.getID());
        } catch (IllegalArgumentException e) {
            return Single.error(e);
        }
        return rpcApi.profileConnect(socialNetwork, person.token)
                .flatMap(result -> RxUtils.saveSocialMetadata(person, network.getID(), rpcApi, mapper));
    }

    // endregion
}
