/*
 * Holds static helpers for a launcher's remote resources and UI, plus one instance class whose
 * constructors each fix a mode that `now()` later reads. JSON lists are fetched through Retrofit
 * clients that are cached per base URL and share a disk cache. The last good body is saved under
 * the res folder, and its version is saved in shared preferences so the next request can send it.
 * Previews packed in zip URLs are looked up as extracted files, and any missing ones are queued
 * per URL so that several views can wait on one download. Other helpers do a binary search over
 * sorted newline-separated labels, unlink a node from a doubly linked chain held in a state flow,
 * position a tab indicator, and pick typefaces.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.lib.request.JsonResult;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import j$.util.concurrent.ConcurrentMap$_EL;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.crypto.spec.SecretKeySpec;

import kotlinx.coroutines.flow.MutableStateFlow;

import newer.galaxya.launcher.R;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

import org.chromium.support_lib_boundary.SpeculativeLoadingConfigBoundaryInterface;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ResourceHelper implements TypefaceProvider, PrefetchConfig, WarningProvider, EventHandler, TimeProvider, SpeculativeLoadingConfigBoundaryInterface, PatternMatcher, MatchProvider, PrerenderConfig, SansProvider, ConfigProvider {
    /**
     * Mode read by `now()`: only the value 26 selects elapsed realtime. Every constructor except
     * the int one hard-codes 4, 2, 6 or 7, so only `ResourceHelper(int)` can produce 26.
     */
    public final int clockMode;

    public ResourceHelper(int mode) {
        this.clockMode = mode;
    }

    /**
     * Both arguments are ignored; the mode is always 4.
     */
    public ResourceHelper(ResourceProvider provider, int mode) {
        this.clockMode = 4;
    }

    public ResourceHelper(byte[] keyBytes, Provider provider) {
        this.clockMode = 2;
        // Construction fails before the key spec is built when `isNotFipsBuild(1)` returns false.
        if (!CommonUtils.isNotFipsBuild(1)) {
            BindingChecks.fail("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
            // If `fail` returns normally, `throw null` still stops construction, with a
            // NullPointerException.
            throw null;
        }
        // `SecretKeySpec` rejects a null or empty key with IllegalArgumentException, so such a key
        // fails construction here.
        new SecretKeySpec(keyBytes, "AES");
    }

    public ResourceHelper(long maxSize, CacheSettings cacheSettings) {
        this.clockMode = 6;
        new LinkedHashMap(0, 0.75f, true);
        // `maxSize` must be positive; zero or a negative value takes the failure path.
        if (maxSize <= 0) {
            BindingErrors.fail("maxSize <= 0");
            throw null;
        }
    }

    public ResourceHelper() {
        this.clockMode = 7;
        new LinkedHashMap();
    }

    // Binary search over newline-separated entries, comparing them with the dot-joined labels.
    public static final String findLine(byte[] bytes, byte[][] labels, int labelIndex) {
        byte[] wildcardLabel = PublicSuffixDatabase.e;
        // `low` and `high` are byte offsets into `bytes`, not line numbers. The search range is
        // [low, high), and `bytes` must end with a newline for the forward scan below to stop.
        int high = bytes.length;
        int low = 0;
        while (low < high) {
            // `mid` can land inside a line. The backward walk moves it to the previous newline, or
            // to -1 at the start, so `lineStart` is the first byte of the line that contains
            // `mid`.
            int mid = (low + high) / 2;
            while (true) {
                if (mid <= -1) {
                    break;
                } else if (bytes[mid] == 10) {
                    break;
                } else {
                    mid--;
                }
            }
            int lineStart = mid + 1;
            int offset = 1;
            int lineEnd;
            // The scan starts at offset 1, which assumes every line has at least one byte. It
            // stops at the line's terminating newline.
            while (true) {
                lineEnd = lineStart + offset;
                if (bytes[lineEnd] == 10) {
                    break;
                }
                offset++;
            }
            int lineLength = lineEnd - lineStart;
            int currentLabel = labelIndex;
            int labelByteIndex = 0;
            int lineByteIndex = 0;
            boolean expectDot = false;
            int compareResult;
            // Compares the labels joined by '.' against the line, byte by byte as unsigned values.
            // For labels {"co","uk"} from index 0 against the line "co.uk": 'c' and 'o' match,
            // label 0 ends, `expectDot` feeds a '.', then 'u' and 'k' match. The line ends with
            // `compareResult` at 0.
            while (true) {
                int labelByte;
                if (expectDot) {
                    labelByte = 46;
                    expectDot = false;
                } else {
                    labelByte = labels[currentLabel][labelByteIndex] & 255;
                }
                byte lineByte = bytes[lineStart + lineByteIndex];
                byte[] digits = ByteUtils.digits;
                compareResult = labelByte - (lineByte & 255);
                if (compareResult != 0) {
                    break;
                }
                lineByteIndex++;
                labelByteIndex++;
                // The loop ends on a mismatch, when the line is used up, or when the last label is
                // used up.
                if (lineByteIndex == lineLength) {
                    break;
                } else if (labels[currentLabel].length != labelByteIndex) {
                    continue;
                } else if (currentLabel == labels.length - 1) {
                    break;
                } else {
                    currentLabel++;
                    // Set to -1 because the increment after the dot comparison brings it to 0, the
                    // first byte of the next label.
                    labelByteIndex = -1;
                    expectDot = true;
                }
            }
            // A negative result means the labels sort before this line, so the search continues to
            // the left. A positive result skips past this line's newline.
            if (compareResult < 0) {
                high = mid;
            } else if (compareResult > 0) {
                low = lineEnd + 1;
            } else {
                // The common prefix is equal, so the side with bytes left over sorts later. The
                // count of remaining label bytes adds the lengths of the later labels without
                // their dots. Example: labels {"co","uk"} against the line "co" leaves 0 line
                // bytes and 2 label bytes, so `low` moves past the line.
                int lineRemaining = lineLength - lineByteIndex;
                int labelRemaining = labels[currentLabel].length - labelByteIndex;
                int labelCount = labels.length;
                for (int next = currentLabel + 1; next < labelCount; next++) {
                    labelRemaining += labels[next].length;
                }
                if (labelRemaining < lineRemaining) {
                    high = mid;
                } else if (labelRemaining <= lineRemaining) {
                    // A match only when both sides have the same number of bytes left. The whole
                    // line is returned, decoded as UTF-8.
                    Charset charset = StandardCharsets.UTF_8;
                    charset.getClass();
                    return new String(bytes, lineStart, lineLength, charset);
                } else {
                    low = lineEnd + 1;
                }
            }
        }
        // Null when no line matches.
        return null;
    }

    /**
     * Handles a fetched JSON response. A null body reports "response is null". An empty body or
     * "[]" returns without any callback. Otherwise the body goes through Gson as `type`, and the
     * callback gets the nodes (or the raw text when there are none). Then the body is saved and
     * the version is stored. The callback runs before the save, so a failed save or a bad version
     * can send onError after onNodes or onRaw.
     */
    public static final void fetchAndCacheResponse(Context context, String cacheName, Response response, ResponseCallback responseCallback, Type type) {
        try {
            HashMap previewViews = PreviewRegistry.previewViews;
            BodyText body = (BodyText) response.body();
            if (body != null) {
                String text = body.string();
                if (text.length() != 0 && !TextUtils.equals("[]", text)) {
                    // Checks whether the body parses as a JSON object; the result is not used.
                    try {
                        new JSONObject(text).toString(2);
                    } catch (Throwable ignored) {
                    }
                    // `outcome` is Unit on success or a Failure that holds the error; only the
                    // error path reaches onError.
                    Object outcome;
                    try {
                        JsonResult jsonResult = (JsonResult) new Gson().fromJson(text, type);
                        ArrayList nodes = jsonResult.getNodes();
                        if (nodes != null) {
                            responseCallback.onNodes(nodes);
                        } else {
                            responseCallback.onRaw(text);
                        }
                        KClassUtils.saveBody(context, cacheName, text);
                        String version = jsonResult.getVersion();
                        // A missing version throws here, and a non-numeric one throws in
                        // `parseInt`. Either case becomes a Failure after the body has already
                        // been saved.
                        version.getClass();
                        // The key is the cache name plus "version", for example
                        // "themes.jsonversion". `loadJsonData` reads the same key to decide which
                        // version to request. `commit` writes synchronously.
                        context.getSharedPreferences("req_pref_name", 0).edit().putInt(cacheName.concat("version"), Integer.parseInt(version)).commit();
                        outcome = Unit.INSTANCE;
                    } catch (Throwable error) {
                        outcome = new Failure(error);
                    }
                    Throwable exceptionOrNull = ResultUtils.exceptionOrNull(outcome);
                    if (exceptionOrNull != null) {
                        responseCallback.onError(exceptionOrNull);
                    }
                }
                return;
            }
            responseCallback.onError(new Throwable("response is null"));
        } catch (Throwable thrown) {
            // Rethrows checked exceptions, such as I/O errors from reading the body, without
            // declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes `resourceHelper` from a doubly linked chain kept in an immutable map inside a state
     * flow. Each Binding holds the previous key (`first`) and the next key (`second`), with
     * Marker.NONE at either end; `left` and `right` in the snapshot are the chain's ends. The
     * update is lock-free: it is rebuilt and retried until compareAndSet succeeds.
     */
    public static final void detachFromState(ResourceHelper resourceHelper) {
        Object updated;
        MutableStateFlow stateFlow = StateStore.state;
        while (true) {
            Object value = stateFlow.getValue();
            StateSnapshot snapshot = (StateSnapshot) value;
            ImmutableHashMap bindings = snapshot.map;
            Binding binding = (Binding) bindings.get(resourceHelper);
            // The key is absent, so the snapshot stays as it is. The identity check below then
            // exits without writing.
            if (binding == null) {
                updated = snapshot;
            } else {
                Object previous = binding.first;
                Object next = binding.second;
                HashNode root = bindings.root;
                int hashCode = resourceHelper != null ? resourceHelper.hashCode() : 0;
                HashNode newRoot = root.removeNode(hashCode, 0, resourceHelper);
                // `removeNode` returns the same root when nothing was removed and null when the
                // map became empty. Only a real removal builds a map with the size reduced by one.
                ImmutableHashMap remaining = root != newRoot ? newRoot != null ? new ImmutableHashMap(newRoot, bindings.size - 1) : ImmutableHashMap.EMPTY : bindings;
                // Relinks the neighbours. With A⇄B⇄C, removing B gives A the binding (A.first, C)
                // and C the binding (A, C.second). A neighbour named in a binding must exist in
                // the map, or `getClass` throws.
                if (previous != Marker.NONE) {
                    Object previousEntry = remaining.get(previous);
                    previousEntry.getClass();
                    Binding previousBinding = (Binding) previousEntry;
                    remaining = remaining.put(previous, new Binding(previousBinding.first, next));
                }
                if (next != Marker.NONE) {
                    Object nextEntry = remaining.get(next);
                    nextEntry.getClass();
                    Binding nextBinding = (Binding) nextEntry;
                    remaining = remaining.put(next, new Binding(previous, nextBinding.second));
                }
                // A node with no previous key was the left end, so its next key becomes the new
                // left; likewise for the right. Removing the only node sets both ends to
                // Marker.NONE.
                updated = new StateSnapshot(previous != Marker.NONE ? snapshot.left : next, next != Marker.NONE ? snapshot.right : previous, remaining);
            }
            // Retries when another writer changed the flow after `getValue`.
            if (value == updated || (stateFlow.compareAndSet(value, updated))) {
                return;
            }
        }
    }

    /**
     * A null view gives an empty rect. When D is false and the view is a TabItemView, the rect is
     * centred on the tab and sized to its content, with a width of at least 24dp. For example,
     * 30px of content at density 2 becomes 48px wide. Any other view uses its full bounds.
     */
    public static RectF getViewRect(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (!tabLayout.D && (view instanceof TabItemView)) {
            TabItemView tabView = (TabItemView) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            int minWidth = (int) DisplayUtils.dpToPx(24, tabView.getContext());
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int centerX = (tabView.getLeft() + tabView.getRight()) / 2;
            int centerY = (tabView.getTop() + tabView.getBottom()) / 2;
            // Halves use integer division, so an odd content size loses one pixel overall.
            return new RectF(centerX - (contentWidth / 2), centerY - (contentHeight / 2), centerX + (contentWidth / 2), centerY + (contentHeight / 2));
        }
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public static Typeface createTypeface(String familyName, FontSpec fontSpec, int style) {
        // The plain default typeface is returned only when style is 0, the spec equals
        // FontSpec.DEFAULT and no family name is given.
        if (style == 0 && ObjectUtils.isEqual(fontSpec, FontSpec.DEFAULT) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        int resolveStyle = FontStyles.resolveStyle(fontSpec, style);
        return (familyName == null || familyName.length() == 0) ? Typeface.defaultFromStyle(resolveStyle) : Typeface.create(familyName, resolveStyle);
    }

    /**
     * Always deletes any existing file and starts a new fetch. Unlike `ensureDownloaded`, it does
     * not merge duplicate requests for the same URL.
     */
    public static void downloadFile(Context context, String url, File file, LoadCallback loadCallback) {
        context.getClass();
        // A new client is built on each call, but `getRetrofit` only uses it when no Retrofit is
        // cached yet for this base URL.
        VersionService versionService = (VersionService) getRetrofit(buildHttpClient(context), FeedUrls.of("https://storage.example/")).create(VersionService.class);
        ArrayList callbacks = new ArrayList();
        if (file.exists()) {
            file.delete();
        }
        callbacks.add(loadCallback);
        versionService.fetchUrl(url).enqueue(new ListConfig(file, callbacks, loadCallback, 23, false));
    }

    public static void ensureDownloaded(Context context, String url, File file, LoadCallback loadCallback) {
        url.getClass();
        file.getClass();
        // An empty URL returns without calling the callback at all.
        if (url.length() == 0) {
            return;
        }
        // An existing, non-empty file counts as downloaded. A zero-length file is fetched again.
        if (file.exists() && file.length() > 0) {
            loadCallback.onReady();
            return;
        }
        VersionService versionService = (VersionService) getRetrofit(buildHttpClient(context), FeedUrls.of("https://storage.example/")).create(VersionService.class);
        HashMap pendingDownloads = PreviewRegistry.pendingDownloads;
        // The list is registered before the fetch is enqueued, so a second call for the same URL
        // during the download joins the list instead of fetching again.
        if (!pendingDownloads.containsKey(url)) {
            ArrayList callbacks = new ArrayList();
            pendingDownloads.put(url, callbacks);
            versionService.fetchUrl(url).enqueue(new TaggedHolder(file, callbacks, url, loadCallback, 7));
        }
        // Every caller, the first included, adds its callback to the waiting list. If the entry is
        // already gone, the callback is not added.
        ArrayList waiting = (ArrayList) pendingDownloads.get(url);
        if (waiting != null) {
            waiting.add(loadCallback);
        }
    }

    /**
     * Returns null when no preview file exists. Raster files go through BitmapFactory, which
     * returns null for undecodable data. SVGs are rendered into an ARGB_8888 bitmap at their own
     * size, with 400 used for each non-positive dimension. For example, width 0 and height 120.5
     * give 400×120, because `intValue` truncates.
     */
    public static Bitmap loadBitmap(Context context, String node, String url) {
        try {
            Number fallbackSize = 400;
            context.getClass();
            node.getClass();
            url.getClass();
            File previewFile = findPreviewFile(context, node, url);
            if (previewFile == null) {
                return null;
            }
            String name = previewFile.getName();
            name.getClass();
            if (!StringReplaceKt.endsWith(name, "svg", false)) {
                // try-with-resources closes the stream even when decoding throws.
                try (FileInputStream input = new FileInputStream(previewFile)) {
                    return BitmapFactory.decodeStream(input);
                }
            }
            SvgParser svg;
            try (FileInputStream input = new FileInputStream(previewFile)) {
                svg = SvgParser.parse(input);
            }
            Number width = svg.getWidth() > 0.0f ? Float.valueOf(svg.getWidth()) : fallbackSize;
            Number height = svg.getHeight() > 0.0f ? Float.valueOf(svg.getHeight()) : fallbackSize;
            Bitmap bitmap = Bitmap.createBitmap(width.intValue(), height.intValue(), Bitmap.Config.ARGB_8888);
            bitmap.getClass();
            svg.render(new Canvas(bitmap));
            return bitmap;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each call builds a fresh client that uses the "request_cache" disk cache in the app cache
     * dir. Timeouts are 30 s to connect, 30 s to read and 300 s for the whole call. Application
     * interceptors run in the order added: ContextInterceptor(1), then the connectivity check,
     * then RetryInterceptor.
     */
    public static HttpClientFactory buildHttpClient(Context context) {
        context.getClass();
        HashMap previewViews = PreviewRegistry.previewViews;
        DiskCache diskCache = new DiskCache(new File(context.getCacheDir(), "request_cache"));
        ClientBuilder builder = new HttpClientFactory().newBuilder();
        builder.cache = diskCache;
        TimeUnit.MILLISECONDS.getClass();
        builder.connectTimeout = ByteUtils.millisToDuration(30000L);
        builder.callTimeout = ByteUtils.millisToDuration(300000L);
        builder.readTimeout = ByteUtils.millisToDuration(30000L);
        ContextInterceptor networkInterceptor = new ContextInterceptor(0);
        // Only the application context is stored, so the interceptors do not hold the caller's
        // context, such as an Activity.
        networkInterceptor.appContext = context.getApplicationContext();
        builder.networkInterceptors.add(networkInterceptor);
        ContextInterceptor contextInterceptor = new ContextInterceptor(1);
        contextInterceptor.appContext = context.getApplicationContext();
        ArrayList interceptors = builder.interceptors;
        interceptors.add(contextInterceptor);
        ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor();
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        connectivityInterceptor.context = applicationContext;
        interceptors.add(connectivityInterceptor);
        interceptors.add(new RetryInterceptor(1));
        return new HttpClientFactory(builder);
    }

    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Maps a resource URL and a node name to an extracted preview image, or returns null. "" and
     * the literal "null" count as no URL. The file is looked for under res/preview/<folder>, and
     * the first existing file wins, in the order .png, .9.png, .jpg, .jpeg, .svg.
     */
    public static File findPreviewFile(Context context, String node, String url) {
        context.getClass();
        node.getClass();
        url.getClass();
        if (url.length() == 0 || url.equals("null")) {
            return null;
        }
        File resDir = new File(context.getExternalFilesDir(null), "res");
        // `queryIndex` is the '?' position found by `lastIndexOf`; -1, meaning none, becomes the
        // full length so the file name runs to the end.
        int queryIndex = StringUtils.lastIndexOf(6, url, "?");
        if (queryIndex == -1) {
            queryIndex = url.length();
        }
        CharSequence fileName = url.subSequence(StringUtils.lastIndexOf(6, url, "/") + 1, queryIndex);
        // ".zip" is used as a regex, so '.' matches any character. Any character followed by "zip"
        // is removed from the name; for example "icons.zip" becomes "icons".
        Pattern zipPattern = Pattern.compile(".zip");
        zipPattern.getClass();
        fileName.getClass();
        String folderName = zipPattern.matcher(fileName).replaceAll("");
        folderName.getClass();
        // Up to 7 characters after '?' are appended. For example, "icons.zip?v=12345678" gives the
        // folder "iconsv=12345".
        if (queryIndex < url.length()) {
            folderName = folderName + url.subSequence(queryIndex + 1, Math.min(queryIndex + 8, url.length()));
        }
        File previewDir = new File(resDir, "preview/" + folderName);
        File previewFile = new File(previewDir, node + ".png");
        if (!previewFile.exists()) {
            previewFile = new File(previewDir, node + ".9.png");
        }
        if (!previewFile.exists()) {
            previewFile = new File(previewDir, node + ".jpg");
        }
        if (!previewFile.exists()) {
            previewFile = new File(previewDir, node + ".jpeg");
        }
        if (!previewFile.exists()) {
            previewFile = new File(previewDir, node + ".svg");
        }
        return previewFile.exists() ? previewFile : null;
    }

    /**
     * Normalises the base URL by cutting it at '?' and then '#' and adding a trailing '/', so
     * "api/v1?x=1#top" becomes "api/v1/". Then one Retrofit per normalised URL is kept in a shared
     * concurrent map.
     */
    public static Retrofit getRetrofit(HttpClientFactory httpClientFactory, String baseUrl) {
        baseUrl.getClass();
        ConcurrentHashMap retrofits = RetrofitCache.retrofits;
        String normalizedUrl = StringUtils.substringBefore(StringUtils.substringBefore(baseUrl, '?'), '#');
        if (!StringReplaceKt.endsWith(normalizedUrl, "/", false)) {
            normalizedUrl = normalizedUrl.concat("/");
        }
        ConcurrentHashMap cache = RetrofitCache.retrofits;
        ClientFunction clientFunction = new ClientFunction(11, httpClientFactory);
        // `computeIfAbsent` calls the factory, and with it the given client, only when the URL has
        // no entry yet.
        Object retrofit = ConcurrentMap$_EL.computeIfAbsent(cache, normalizedUrl, new RetrofitFactory(clientFunction));
        retrofit.getClass();
        return (Retrofit) retrofit;
    }

    /**
     * Sends any cached nodes first, then asks the network for fresh data. The cached body is read
     * from res/<cacheName>, and the type JsonResult<type> is built and checked. With no
     * `versionUrl`, `url` is fetched directly. Otherwise the version endpoint is queried with the
     * stored version. Retrofit is always built from `url`, so a relative `versionUrl` resolves
     * against it.
     */
    public static void loadJsonData(Context context, String url, String cacheName, String versionUrl, ResponseCallback responseCallback, Type type) {
        context.getClass();
        url.getClass();
        versionUrl.getClass();
        type.getClass();
        Retrofit retrofit = getRetrofit(buildHttpClient(context), url);
        File resDir = new File(context.getExternalFilesDir(null), "res");
        File cacheFile = new File(resDir, cacheName);
        String cachedText = cacheFile.exists() ? KClassUtils.readText(cacheFile) : "";
        Type[] typeArguments = {type};
        TypeVariable<Class<JsonResult>>[] typeParameters = JsonResult.class.getTypeParameters();
        int length = typeParameters.length;
        // JsonResult must declare exactly one type parameter, matching the single argument given.
        if (1 != length) {
            throw new IllegalArgumentException(JsonResult.class.getName() + " requires " + length
                    + " type arguments, but got 1");
        }
        // When `needsOwnerCheck` holds, a non-static nested JsonResult is refused, because its
        // parameterized type would need an owner type.
        if (CommonUtils.needsOwnerCheck(JsonResult.class) && !Modifier.isStatic(JsonResult.class.getModifiers())
                && JsonResult.class.getDeclaringClass() != null) {
            ErrorUtils.throwIllegalArgument("Raw type ", JsonResult.class.getName(),
                    " is not supported because it requires specifying an owner type");
            return;
        }
        // Each argument's raw type must be assignable to the raw type of every bound on the
        // matching type variable; an unbounded variable (bound Object) accepts any type.
        for (int i = 0; i < length; i++) {
            Type typeArgument = typeArguments[i];
            Objects.requireNonNull(typeArgument, "Type argument must not be null");
            Class rawType = KClassUtils.getRawType(typeArgument);
            TypeVariable variable = typeParameters[i];
            Type[] bounds = variable.getBounds();
            for (Type bound : bounds) {
                if (!KClassUtils.getRawType(bound).isAssignableFrom(rawType)) {
                    throw new IllegalArgumentException("Type argument " + typeArgument
                            + " does not satisfy bounds for type variable " + variable + " declared by "
                            + String.valueOf(JsonResult.class));
                }
            }
        }
        TypeHolder typeHolder = new TypeHolder<>(new ParameterizedTypeImpl(null, JsonResult.class, typeArguments));
        int version = context.getSharedPreferences("req_pref_name", 0).getInt(cacheName.concat("version"), 0);
        Type resultType = typeHolder.type;
        // Without cached text the version sent is 0, even if preferences still hold a number from
        // an earlier save.
        if (!(cachedText.length() > 0)) {
            version = 0;
        } else {
            try {
                // A corrupt cache is ignored so that the network request below still runs.
                ArrayList nodes = ((JsonResult) new Gson().fromJson(cachedText, resultType)).getNodes();
                if (nodes != null) {
                    responseCallback.onCached(nodes);
                }
            } catch (Throwable ignored) {
            }
        }
        VersionService versionService = (VersionService) retrofit.create(VersionService.class);
        if (versionUrl.length() == 0) {
            versionService.fetchStreamingUrl(url).enqueue(new HolderState(context, cacheName, responseCallback, resultType));
        } else {
            versionService.queryVersion(versionUrl, String.valueOf(version)).enqueue(new TaggedHolder(context, cacheName, responseCallback, resultType, 8));
        }
    }

    /**
     * Loads a local file through Glide into ImageCallback(view, 0). A positive `cornerRadius` adds
     * a centre crop followed by rounded corners; this order rounds the cropped image rather than
     * the uncropped source.
     */
    public static void loadImageIntoView(Context context, View view, File file, int cornerRadius, Drawable placeholder) {
        Objects.toString(file);
        BaseRequestOptions requestOptions = Glide.with(context).load(file).placeholder(placeholder);
        requestOptions.getClass();
        RequestBuilder requestBuilder = (RequestBuilder) requestOptions;
        if (cornerRadius > 0) {
            requestBuilder.apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(cornerRadius))));
        }
        requestBuilder.into(new ImageCallback(view, 0));
    }

    /**
     * Shows a preview for `node` on any view. An empty or "null" URL shows the placeholder at
     * once. A URL not ending in .zip is loaded by Glide as is. For a zip URL, an extracted image
     * is loaded if it exists. Otherwise stale folders are removed, the placeholder is shown, and
     * the view is queued for a background download that is shared per URL.
     */
    public static void setPreviewImage(Context context, View view, String node, String url, int cornerRadius, Drawable placeholder) {
        context.getClass();
        view.getClass();
        node.getClass();
        url.getClass();
        if (url.length() == 0 || url.equals("null")) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(placeholder);
                return;
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.getCompoundDrawables()[1] = placeholder;
                // Replaces only the top compound drawable and keeps the left, right and bottom
                // ones.
                textView.setCompoundDrawablesWithIntrinsicBounds(textView.getCompoundDrawables()[0], placeholder, textView.getCompoundDrawables()[2], textView.getCompoundDrawables()[3]);
                return;
            } else {
                view.setBackgroundDrawable(placeholder);
                return;
            }
        }
        File resDir = new File(context.getExternalFilesDir(null), "res");
        int queryIndex = StringUtils.lastIndexOf(6, url, "?");
        if (queryIndex == -1) {
            queryIndex = url.length();
        }
        // Only a URL whose end is ".zip" goes on to the preview-folder lookup.
        if (!StringUtils.endsWith(url, ".zip", false)) {
            BaseRequestOptions requestOptions = Glide.with(context).load(url).placeholder(placeholder);
            requestOptions.getClass();
            RequestBuilder requestBuilder = (RequestBuilder) requestOptions;
            if (cornerRadius > 0) {
                requestBuilder.apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(cornerRadius))));
            }
            requestBuilder.into(new ImageCallback(view, 1));
            return;
        }
        // Derives the folder the same way `findPreviewFile` does. `baseName` is kept without the
        // query part so that the stale-folder filter below matches every variant of the same
        // resource.
        CharSequence fileName = url.subSequence(StringUtils.lastIndexOf(6, url, "/") + 1, queryIndex);
        Pattern zipPattern = Pattern.compile(".zip");
        zipPattern.getClass();
        fileName.getClass();
        String baseName = zipPattern.matcher(fileName).replaceAll("");
        baseName.getClass();
        String folderName = baseName;
        if (queryIndex < url.length()) {
            folderName = baseName + url.subSequence(queryIndex + 1, Math.min(queryIndex + 8, url.length()));
        }
        File previewDir = new File(resDir, "preview/" + folderName);
        File previewFile = new File(previewDir, node + ".png");
        previewFile.getPath();
        if (!previewFile.exists()) {
            previewFile = new File(previewDir, node + ".9.png");
            if (!previewFile.exists()) {
                previewFile = new File(previewDir, node + ".jpg");
                if (!previewFile.exists()) {
                    previewFile = new File(previewDir, node + ".jpeg");
                    if (!previewFile.exists()) {
                        previewFile = new File(previewDir, node + ".svg");
                    }
                }
            }
        }
        if (previewFile.exists()) {
            // Both tags are cleared when the file already exists, so the view no longer records a
            // URL or path it is waiting for.
            view.setTag(R.id.preview_tag_id, null);
            view.setTag(R.id.preview_tag_file_path, null);
            loadImageIntoView(context, view, previewFile, cornerRadius, placeholder);
            return;
        }
        // Remove older preview folders of the same resource before it is fetched again.
        File[] staleFolders = new File(resDir, "preview").listFiles(new PrefixFilter(baseName, 1));
        if (staleFolders != null) {
            for (File staleFolder : staleFolders) {
                staleFolder.getClass();
                try {
                    if (!staleFolder.exists()) {
                        continue;
                    }
                    // Children are deleted first because `File.delete` removes only empty
                    // directories. Errors are swallowed for each folder so that one failure does
                    // not stop the rest.
                    if (staleFolder.isDirectory()) {
                        File[] children = staleFolder.listFiles();
                        children.getClass();
                        for (File child : children) {
                            KClassUtils.deleteRecursively(child);
                        }
                    }
                    staleFolder.delete();
                } catch (Throwable ignored) {
                }
            }
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(placeholder);
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.getCompoundDrawables()[1] = placeholder;
            textView.setCompoundDrawablesWithIntrinsicBounds(textView.getCompoundDrawables()[0], placeholder, textView.getCompoundDrawables()[2], textView.getCompoundDrawables()[3]);
        } else {
            WeakHashMap viewMap = ViewTagStore.viewMap;
            view.setBackground(placeholder);
        }
        HashMap previewViews = PreviewRegistry.previewViews;
        // Guarded by the shared map's lock. The first view for a URL creates the list and later
        // starts the task; later views only append and return, so each URL has at most one task
        // started here. Weak references let views that are gone be collected while they wait.
        synchronized (previewViews) {
            if (previewViews.containsKey(url)) {
                ArrayList waitingViews = (ArrayList) previewViews.get(url);
                // Tags record the URL and the expected file path that this view is waiting for.
                view.setTag(R.id.preview_tag_id, url);
                view.setTag(R.id.preview_tag_file_path, previewFile.getPath());
                waitingViews.getClass();
                waitingViews.add(new WeakReference(view));
                return;
            }
            ArrayList<WeakReference> newViews = new ArrayList<>();
            view.setTag(R.id.preview_tag_id, url);
            view.setTag(R.id.preview_tag_file_path, previewFile.getPath());
            newViews.add(new WeakReference(view));
            previewViews.put(url, newViews);
        }
        PreviewLoadTask previewLoadTask = new PreviewLoadTask(url, previewDir, context, cornerRadius, placeholder);
        // Runs outside the lock, after the view is registered, so views added meanwhile join the
        // list.
        ThreadPools.executor.execute(previewLoadTask);
    }

    public long now() {
        // 26 selects the monotonic clock since boot; every other mode uses wall-clock
        // milliseconds.
        switch (this.clockMode) {
            case 26:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }

    public void setIndicatorBounds(TabLayout tabLayout, View startView, View endView, float fraction, Drawable drawable) {
        RectF startRect = getViewRect(tabLayout, startView);
        RectF endRect = getViewRect(tabLayout, endView);
        // Interpolates only the left and right edges between the two tabs' rects by `fraction`
        // through MathUtils.lerp. The drawable's current top and bottom are kept.
        drawable.setBounds(MathUtils.lerp(fraction, (int) startRect.left, (int) endRect.left), drawable.getBounds().top, MathUtils.lerp(fraction, (int) startRect.right, (int) endRect.right), drawable.getBounds().bottom);
    }

    @Override
    public Typeface getDefaultTypeface(FontSpec fontSpec, int style) {
        // With no family name, this gives Typeface.DEFAULT or `defaultFromStyle`.
        return createTypeface(null, fontSpec, style);
    }

    @Override
    public Typeface getSansTypeface(SansSerifFontFamily sansSerifFontFamily, FontSpec fontSpec, int style) {
        sansSerifFontFamily.getClass();
        // Maps weight/100 to a family: 0–1 thin, 2–3 light, 4 regular, 5 medium, 8–10 black.
        // Everything else, including 6–7 (for example weight 700 gives 7), negatives and 11 or
        // more, uses plain sans-serif.
        int weightClass = fontSpec.weight / 100;
        String familyName;
        if (weightClass >= 0 && weightClass < 2) {
            familyName = "sans-serif-thin";
        } else if (2 <= weightClass && weightClass < 4) {
            familyName = "sans-serif-light";
        } else if (weightClass == 4) {
            familyName = "sans-serif";
        } else if (weightClass == 5) {
            familyName = "sans-serif-medium";
        } else if (8 <= weightClass && weightClass < 11) {
            familyName = "sans-serif-black";
        } else {
            familyName = "sans-serif";
        }
        Typeface typeface = null;
        if (familyName.length() != 0) {
            Typeface candidate = createTypeface(familyName, fontSpec, style);
            // The candidate is kept only if it differs from both default typefaces for the
            // resolved style. An unavailable family name yields the default typeface, and this
            // comparison detects that case so the code falls back to "sans-serif".
            if (!ObjectUtils.isEqual(candidate, Typeface.create(Typeface.DEFAULT, FontStyles.resolveStyle(fontSpec, style))) && !ObjectUtils.isEqual(candidate, createTypeface(null, fontSpec, style))) {
                typeface = candidate;
            }
        }
        return typeface == null ? createTypeface("sans-serif", fontSpec, style) : typeface;
    }

    @Override
    public Object getWarningType(int i) {
        ads_mobile_sdk.s30 warningType;
        // Maps 0 to 5 onto the s30 constants in the order listed; any other value ends up as
        // UNSPECIFIED.
        if (i == 0) {
            warningType = ads_mobile_sdk.s30.UNSPECIFIED;
        } else if (i == 1) {
            warningType = ads_mobile_sdk.s30.TAILORED_WARNING_CT_BASE;
        } else if (i == 2) {
            warningType = ads_mobile_sdk.s30.TAILORED_WARNING_CT;
        } else if (i == 3) {
            warningType = ads_mobile_sdk.s30.TAILORED_WARNING_CT_ACCOUNT_INFO;
        } else if (i == 4) {
            warningType = ads_mobile_sdk.s30.TAILORED_WARNING_SUSPICIOUS_BASE;
        } else if (i != 5) {
            warningType = null;
        } else {
            warningType = ads_mobile_sdk.s30.TAILORED_WARNING_SUSPICIOUS;
        }
        return warningType == null ? ads_mobile_sdk.s30.UNSPECIFIED : warningType;
    }

    /**
     * Ignores every event and both arguments.
     */
    @Override
    public void onEvent(int i, Object obj) {
    }

    @Override // SpeculativeLoadingConfigBoundaryInterface
    public int getMaxPrefetches() {
        throw null;
    }

    @Override // SpeculativeLoadingConfigBoundaryInterface
    public int getPrefetchTTLSeconds() {
        throw null;
    }

    @Override // SpeculativeLoadingConfigBoundaryInterface
    public int getMaxPrerenders() {
        throw null;
    }

    @Override
    public Iterator matchAll(MatchOptions matchOptions, CharSequence charSequence) {
        // Each call returns a new MatchIterator over the given text and options.
        return new MatchIterator(matchOptions, charSequence);
    }

    /**
     * T is inferred as an unchecked type at call sites, so checked exceptions pass through
     * undeclared. It never returns; the declared return type lets callers write `throw
     * sneakyThrow(e)` so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
