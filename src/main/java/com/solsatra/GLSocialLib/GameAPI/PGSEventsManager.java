/*
 * Connects native game code to Play Games Services for event counters, player stats and
 * PlayerGameEvent recording. Each public entry point re-reads the weakly held Activity, validates
 * its input, calls a PlayGames client and reports to native through GameAPIAndroidGLSocialLib as a
 * plain completion, a JSON payload or an error carrying a status code and a category number.
 * Loaded events are copied out of the EventBuffer into PGSEventData, the buffer is released, and
 * PGSJsonUtil serializes the result. The shared state is the pending-request set, which drops
 * identical loadEventsByIds calls until the first one's task completes, and a main-looper Handler
 * used when a callback is raised off the main thread.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GameStatsClient;
import com.google.android.gms.games.GamesClientStatusCodes;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.playergameevent.PlayerGameEvent;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages Play Games Services event counters, player stats and {@code PlayerGameEvent}s.
 *
 * <p>Failure and data callbacks to native are delivered on the main looper.</p>
 */
public final class PGSEventsManager {

    /**
     * Both sendPlayerProgress overloads use this key, so numeric and string progress are stored
     * under the same property of the same progressUpdate event.
     */
    private static final String CURRENT_PROGRESS_PROPERTY = "currentProgress";

    /** Maximum number of events passed to a single GameStatsClient.recordEvents call. */
    private static final int MAX_EVENTS_PER_BATCH = 30;

    /**
     * Event name used for player progress updates.
     */
    private static final String PROGRESS_UPDATE_EVENT = "progressUpdate";

    /**
     * Tracks outstanding request keys for loadEventsByIds to dedupe duplicate requests.
     */
    private final Set<String> mPendingRequests = Collections.synchronizedSet(new HashSet<>());

    /**
     * Holds a weak reference to the Activity so that it doesn't leak.
     */
    private final WeakReference<Activity> mActivityRef;

    /**
     * Used only when a notify or failure method runs off the main looper. On the main looper the
     * native callback is invoked inline, so it runs before the calling method returns.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only a weak reference is kept. Every public method reads it again and reports category 10
     * when the Activity is gone, finishing or destroyed, so calls made after teardown fail fast
     * instead of reaching PlayGames.
     */
    public PGSEventsManager(@NonNull Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    /**
     * Parses {@code props} into a builder. Throws instead of silently dropping
     * anything it can't make sense of.
     *
     * <p>Accepted shape:
     * {@code [{"key":"CardClass","type":"string","value":"Warrior"}, ...]}.
     * {@code type} may be omitted; it then falls back to {@code "string"}.
     * Supported types: {@code string | int | double | bool | duration}.</p>
     */
    private static void addProps(@NonNull PlayerGameEvent.Builder builder,
                                 @Nullable JSONArray props,
                                 @NonNull String forEvent) throws JSONException {
        // A null array means the event is built with its name only and no properties.
        if (props == null) {
            return;
        }
        for (int i = 0; i < props.length(); i++) {
            // optJSONObject returns null for a non-object entry such as a bare string or number.
            // That entry is thrown as an error rather than skipped, so the whole event is
            // rejected.
            JSONObject prop = props.optJSONObject(i);
            if (prop == null) {
                throw new JSONException(forEvent + ": property " + i + " is not an object");
            }
            // A missing key becomes the empty string and is not checked here. If the builder
            // throws on it, the callers catch the RuntimeException and reject the event with
            // category 6.
            String key = prop.optString("key", "");
            String type = prop.optString("type", "string");
            switch (type) {
                case "string":
                    builder.addProperty(key, prop.optString("value", ""));
                    break;
                case "int":
                    // The value is read as a long. A value that cannot be read as a number falls
                    // back to 0 instead of throwing, so {"type":"int","value":"abc"} records 0.
                    builder.addProperty(key, prop.optLong("value", 0L));
                    break;
                case "double":
                    // The double value falls back to 0 when it is missing or not numeric. As with
                    // "int", it does not throw.
                    builder.addProperty(key, prop.optDouble("value", 0d));
                    break;
                case "bool":
                    // Anything optBoolean cannot read as a boolean records false rather than
                    // rejecting the property.
                    builder.addProperty(key, prop.optBoolean("value", false));
                    break;
                case "duration": {
                    // Elapsed seconds with an 's' suffix, e.g. "240s", passed
                    // through verbatim.
                    String duration = prop.optString("value", "");
                    // Only the length and the last character are checked. "240s" passes. "s" fails
                    // on length and "240" fails on the suffix. The text before the 's' is not
                    // parsed as a number.
                    if (duration.length() < 2 || duration.charAt(duration.length() - 1) != 's') {
                        throw new JSONException(forEvent + ": duration property '" + key
                                + "' must be seconds with an 's' suffix, e.g. \"240s\" "
                                + "(got \"" + duration + "\")");
                    }
                    // Elapsed time cannot be negative.
                    if (duration.charAt(0) == '-') {
                        // "-5s" passes the suffix check above and is stopped here. Only a leading
                        // minus sign is looked at.
                        throw new JSONException(forEvent + ": duration property '" + key
                                + "' is negative (\"" + duration
                                + "\"), which is elapsed time running backwards");
                    }
                    // The accepted duration goes to the builder as a string property, exactly as
                    // the caller wrote it, suffix included.
                    builder.addProperty(key, duration);
                    break;
                }
                // Type names are matched case-sensitively, so "Int" or "float" reject the whole
                // event. Unknown types are never dropped quietly.
                default:
                    throw new JSONException(forEvent + ": property '" + key
                            + "' has unknown type '" + type + "'");
            }
        }
    }

    /**
     * Null or whitespace-only text means no properties. Any other text must parse as a JSON array.
     * An object string such as "{}" makes the JSONArray constructor throw, and the event is
     * rejected.
     */
    private static void addPropsFromJson(@NonNull PlayerGameEvent.Builder builder,
                                         @Nullable String propsJson,
                                         @NonNull String forEvent) throws JSONException {
        if (propsJson == null || propsJson.trim().isEmpty()) {
            return;
        }
        addProps(builder, new JSONArray(propsJson), forEvent);
    }

    @Nullable
    private Activity getActivity() {
        // Returns null once the Activity has been collected. Callers also check isFinishing and
        // isDestroyed, because a live reference can still point at a dying Activity.
        return mActivityRef.get();
    }

    /**
     * Frees the buffer of a result that will not be read, used when the Activity went away before
     * the listener ran. A failed task has no result to free, and getResult would throw on it,
     * hence the early return.
     */
    private static void releaseEvents(@NonNull Task<AnnotatedData<EventBuffer>> task) {
        if (!task.isSuccessful()) return;
        AnnotatedData<EventBuffer> annotated = task.getResult();
        EventBuffer buffer = (annotated != null) ? annotated.get() : null;
        if (buffer != null) buffer.release();
    }

    @NonNull
    private static String getErrorString(int statusCode) {
        // Text used only in log lines and failure messages. Codes that are not listed fall through
        // to the library's GamesClientStatusCodes string.
        switch (statusCode) {
            case 4:
                return "SIGN_IN_REQUIRED: no signed-in Play Games player; sign in before fetching stats";
            case 5:
                return "INVALID_ACCOUNT: the account used to sign in is not valid";
            case 7:
                return "NETWORK_ERROR: the call could not reach Play services; safe to retry";
            case 8:
                return "INTERNAL_ERROR: internal failure, or a local precondition that was not met";
            case 10:
                return "DEVELOPER_ERROR: the app is not set up correctly for Play Games";
            case 14:
                return "INTERRUPTED: the call was interrupted while waiting; safe to retry";
            case 15:
                return "TIMEOUT: the call did not complete in time; safe to retry";
            case 16:
                return "CANCELED: the call was canceled before it completed";
            case 17:
                return "API_NOT_CONNECTED: the Play Games API is unavailable on this device";
            case 26504:
                return "NETWORK_ERROR_NO_DATA: nothing cached on the device and the server could not be reached; retry once the player is online";
            case 26506:
                return "NETWORK_ERROR_OPERATION_FAILED: the network operation failed outright; safe to retry";
            case 26507:
                return "LICENSE_CHECK_FAILED: this build is not licensed for the signed-in player";
            case 26508:
                return "APP_MISCONFIGURED: package name, signing certificate or Play Console configuration does not match this build";
            case 26509:
                return "GAME_NOT_FOUND: no game matching this application id on the Play Console";
            case 26607:
                return "OPERATION_IN_FLIGHT: the same operation is already running; wait for it instead of issuing another fetch";
            case 26703:
                return "CONSENT_REQUIRED: the player has not given the consent Play Games needs";
            default:
                return GamesClientStatusCodes.getStatusCodeString(statusCode);
        }
    }

    /**
     * A null exception or any non-ApiException yields 8. getErrorString renders 8 as
     * INTERNAL_ERROR and getErrorCategory maps it to 10.
     */
    private static int getStatusCode(@Nullable Exception err) {
        return (err instanceof ApiException)
            ? ((ApiException) err).getStatusCode()
            // No ApiException to read a code from: report an internal error.
            : 8;
    }

    /**
     * Extracts GamesClientStatusCodes from an exception for numeric forwarding to native code.
     */
    private static int getStatusCodeFromException(@Nullable Exception exception) {
        // Gives the same result as getStatusCode. Callers use the two names interchangeably.
        return getStatusCode(exception);
    }

    /** Maps a status code to the error category number passed to native. */
    private static int getErrorCategory(int statusCode) {
        // Collapses status codes into the category number that native receives. The codes whose
        // text says "safe to retry" (7, 14, 15, 26506) share category 3. For example, 26504 gives
        // 2, 16 gives 8, and any unlisted code such as 9 gives 1.
        switch (statusCode) {
            case 4:
            case 5:
            case 26703:
                return 4;
            case 7:
            case 14:
            case 15:
            case 26506:
                return 3;
            case 8:
            case 17:
                return 10;
            case 10:
            case 26507:
            case 26508:
            case 26509:
                return 5;
            case 26504:
                return 2;
            case 26607:
                return 7;
            case 16:
                return 8;
            default:
                return 1;
        }
    }

    /**
     * Handles a completed Play Games events task, pushes JSON/status to native.
     */
    private void handleEventsTask(@NonNull Task<AnnotatedData<EventBuffer>> task,
                                 @Nullable String[] requestedIdsOrNull) {
        // Stays null, so eventsToMinimalJson never writes a playerId key for these results.
        String playerId = null; // not available per-call
        @NonNull List<PGSEventData> events = new ArrayList<>();
        int statusCode = 0;
        boolean success = false;
        try {
            // A failed task still sends a JSON failure message, with an empty events list, the
            // status read from the exception and the echoed requested ids. The status and its
            // category are also passed as separate arguments.
            if (!task.isSuccessful()) {
                Exception exception = task.getException();
                statusCode = getStatusCode(exception);
                ConsoleAndroidGLSocialLib.Log_Debug("handleEventsTask: task failed status=" + statusCode
                        + " (" + getErrorString(statusCode) + ") : " + exception);
                postFailureToNative(PGSJsonUtil.eventsToMinimalJson(playerId, Collections.emptyList(), false, statusCode, requestedIdsOrNull),
                        statusCode, getErrorCategory(statusCode));
                return;
            }

            @Nullable AnnotatedData<EventBuffer> annotated = task.getResult();
            if (annotated == null) {
                ConsoleAndroidGLSocialLib.Log_Debug("handleEventsTask: AnnotatedData<EventBuffer> is null");
                // The JSON inside the message carries statusCode 8, but the two-argument overload
                // passes status 0 and category 10 as the separate arguments.
                postFailureToNative(PGSJsonUtil.eventsToMinimalJson(playerId, Collections.emptyList(), false, 8, requestedIdsOrNull), 10);
                return;
            }

            @Nullable EventBuffer buffer = annotated.get();
            if (buffer == null) {
                ConsoleAndroidGLSocialLib.Log_Debug("handleEventsTask: EventBuffer is null");
                postFailureToNative(PGSJsonUtil.eventsToMinimalJson(playerId, Collections.emptyList(), false, 8, requestedIdsOrNull), 10);
                return;
            }

            // Each entry is copied into a PGSEventData before the finally block releases the
            // buffer, because buffer entries must not be used after release.
            try {
                for (Event ev : buffer) {
                    // Skip null entries and entries without an id
                    if (ev == null) continue;
                    String id = ev.getEventId();
                    // Entries with no id are skipped silently. The result can therefore list fewer
                    // events than requestedIds names, with success still true.
                    if (id == null) continue;
                    PGSEventData eventData = new PGSEventData(
                            id,
                            /* name */ ev.getName(),
                            /* description */ ev.getDescription(),
                            /* value */ ev.getValue(),
                            /* formattedValue */ ev.getFormattedValue(),
                            /* visible */ ev.isVisible()
                    );
                    events.add(eventData);
                }
            } finally {
                // Ensure release even if iteration threw
                buffer.release();
            }

            // Reaching this point means every usable entry was copied and the buffer was released.
            success = true;
            statusCode = 0;
        } catch (Exception e) {
            ConsoleAndroidGLSocialLib.Log_Debug("handleEventsTask: exception=" + e.getClass().getSimpleName() + " : " + e);
            success = false;
            statusCode = getStatusCodeFromException(e);
            postExceptionFailureToNative(
                PGSJsonUtil.eventsToMinimalJson(playerId, Collections.emptyList(), false, statusCode, requestedIdsOrNull), e);
            return;
        }

        // The success payload echoes the sanitized ids. For ids ["a","b"] that returned only "a"
        // with value 3, events holds one entry while requestedIds still lists both ids.
        String json = PGSJsonUtil.eventsToMinimalJson(playerId, events, success, statusCode, requestedIdsOrNull);
        // Provide a requestId for native to correlate: the first requested id, if any, else null
        String requestId = (requestedIdsOrNull != null && requestedIdsOrNull.length > 0) ? requestedIdsOrNull[0] : null;
        // For loadAllEvents the ids are null, so the request id arrives at native as the empty
        // string.
        notifyNative(json, requestId);
    }

    /**
     * Handles a completed playerStats task; builds JSON and calls native.
     */
    private void handlePlayerStatsTask(@NonNull Task<AnnotatedData<PlayerStats>> task) {
        // Cancellation is checked first because a canceled task is also unsuccessful and would
        // otherwise take the exception path with no exception. Category 8 here matches what
        // getErrorCategory gives for CANCELED (16).
        if (task.isCanceled()) {
            ConsoleAndroidGLSocialLib.Log_Debug("fetchPlayerStats: canceled");
            postFailureToNative("fetchPlayerStats: canceled before it completed", 8);
            return;
        }
        // The message names the status and its text. The separate status argument is kept only
        // when the exception is an ApiException.
        if (!task.isSuccessful()) {
            Exception e = task.getException();
            int code = getStatusCodeFromException(e);
            ConsoleAndroidGLSocialLib.Log_Debug("fetchPlayerStats: failed status=" + code
                    + " (" + getErrorString(code) + ") : " + e);
            postApiFailureToNative("fetchPlayerStats", e);
            return;
        }

        AnnotatedData<PlayerStats> annotated = task.getResult();
        PlayerStats ps = (annotated != null) ? annotated.get() : null;
        // A missing wrapper and a missing stats object are both reported the same way, with status
        // 0 and category 10.
        if (ps == null) {
            ConsoleAndroidGLSocialLib.Log_Debug("fetchPlayerStats: PlayerStats is null");
            postFailureToNative("fetchPlayerStats: PlayerStats is null", 10);
            return;
        }

        // playerStatsToJson returns null only when a JSON put throws. notifyPlayerStatsNative
        // turns that null into a failure.
        String json = PGSJsonUtil.playerStatsToJson(ps);
        notifyPlayerStatsNative(json);
    }

    // ==========================
    // JSON + native notification
    // ==========================

    /**
     * Notifies native completion on the main thread.
     */
    private void notifyNative(String json, @Nullable String requestId) {
        // The whole payload is logged, so large event lists produce long log lines.
        ConsoleAndroidGLSocialLib.Log_Debug("notifyNative: json=" + json + " requestedId=" + requestId);

        // A null payload is sent as "{}", so the native event callback always receives a JSON
        // object.
        if (json == null) {
            // Guard against null; ensure a minimal JSON
            json = "{}";
        }
        final String jsonFinal = json;
        // Pass an empty string when there is no request id
        final String reqIdFinal = (requestId != null) ? requestId : "";

        // On the main looper the callback runs inline and synchronously. Otherwise the final
        // copies are posted to the main Handler and delivered later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GameAPIAndroidGLSocialLib.nativeGameAPIEventCompleteWithData(reqIdFinal, jsonFinal);
        } else {
            mMainHandler.post(() -> GameAPIAndroidGLSocialLib.nativeGameAPIEventCompleteWithData(reqIdFinal, jsonFinal));
        }
    }

    /**
     * A null payload means the stats could not be serialized. It is reported through the error
     * callback with category 10, and the stats callback is not called.
     */
    private void notifyPlayerStatsNative(String json) {
        ConsoleAndroidGLSocialLib.Log_Debug("notifyPlayerStatsNative: json=" + json);

        if (json == null) {
            postFailureToNative("fetchPlayerStats: could not build the stats payload", 10);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GameAPIAndroidGLSocialLib.nativeGameAPIPlayerStatsCompleteWithData(json);
        } else {
            mMainHandler.post(() -> GameAPIAndroidGLSocialLib.nativeGameAPIPlayerStatsCompleteWithData(json));
        }
    }

    /**
     * Tells native that an API call failed, naming the status read from the exception.
     */
    private void postApiFailureToNative(@NonNull String operation, @Nullable Exception exception) {
        // For example, an ApiException with status 7 on fetchPlayerStats produces
        // "fetchPlayerStats failed, status=7 (NETWORK_ERROR: ...)", with status 7 and category 3.
        int statusCode = getStatusCodeFromException(exception);
        postExceptionFailureToNative(operation + " failed, status=" + statusCode + " (" + getErrorString(statusCode) + ")", exception);
    }

    /**
     * Tells native something went wrong, deriving status and category from the exception.
     */
    private void postExceptionFailureToNative(@NonNull String message, @Nullable Exception exception) {
        // The category is always derived from the code, so a non-ApiException such as
        // IllegalStateException is sent as status 0 with category 10, the category mapped from 8.
        int statusCode = getStatusCodeFromException(exception);
        // Only an ApiException carries a status code; anything else is sent with status 0.
        postFailureToNative(message, exception instanceof ApiException ? statusCode : 0, getErrorCategory(statusCode));
    }

    /**
     * Posts PGS error messaging to native with status 0 and the given category.
     */
    private void postFailureToNative(String message, int category) {
        // Used for local failures with no status code to report, such as an invalid Activity (10)
        // or invalid caller input (6).
        postFailureToNative(message, 0, category);
    }

    /**
     * Every failure path ends here. It uses the same rule as notifyNative: inline on the main
     * looper, otherwise posted to the main Handler.
     */
    private void postFailureToNative(String message, int statusCode, int category) {
        ConsoleAndroidGLSocialLib.Log_Debug("postFailureToNative: statusCode=" + statusCode + " category=" + category + " : " + message);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotCompleteWithError(message, statusCode, category);
        } else {
            mMainHandler.post(() -> GameAPIAndroidGLSocialLib.nativeGameAPIDidNotCompleteWithError(message, statusCode, category));
        }
    }

    // ========================
    // Public API (Events support)
    // ========================

    /**
     * Increments a specific event.
     *
     * @param eventId Event ID (non-empty) must correspond to an event on Google Play console.
     * @param incrementValue How much to increment by.
     */
    public void incrementEvent(@Nullable String eventId, int incrementValue) {
        // The Activity is checked before the id, so an invalid id with a dead Activity reports
        // category 10 rather than 6.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ConsoleAndroidGLSocialLib.Log_Debug("incrementEvent: invalid activity");
            postFailureToNative("incrementEvent: invalid activity", 10);
            return;
        }

        // The id is tested in trimmed form but passed to increment exactly as given, surrounding
        // whitespace included.
        if (eventId == null || eventId.trim().isEmpty()) {
            ConsoleAndroidGLSocialLib.Log_Debug("incrementEvent: invalid eventId");
            postFailureToNative("incrementEvent: invalid eventId", 6);
            return;
        }

        // Zero passes this check and is sent as an increment of 0.
        if (incrementValue < 0) {
            ConsoleAndroidGLSocialLib.Log_Debug("incrementEvent: amount < 0");
            postFailureToNative("incrementEvent: amount < 0", 6);
            return;
        }

        // The call returns without a result being awaited. Any error that arises after it returns
        // is not seen here, and native is told the increment is complete.
        try {
            // Fire-and-forget increment
            PlayGames.getEventsClient(activity).increment(eventId, incrementValue);

            // Reported as complete without waiting for any confirmation
            ConsoleAndroidGLSocialLib.Log_Debug("incrementEvent: fire-and-forget called");
            // Unlike the failure path, this completion callback is invoked on the current thread
            // and is not posted to the main looper.
            GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
        } catch (Exception e) {
            ConsoleAndroidGLSocialLib.Log_Debug("incrementEvent: increment() threw exception " + e.getClass().getSimpleName() + " : " + e);
            postExceptionFailureToNative("incrementEvent: exception = " + e.getClass().getSimpleName() + " : " + e, e);
        }
    }

    /**
     * Loads a single event by ID. Routed through {@link #loadEventsByIds(String[], boolean)}.
     *
     * @param eventId   Event ID to load.
     * @param forceReload If true, fetch fresh data from server; otherwise may return cached.
     */
    public void loadEventById(@Nullable String eventId, boolean forceReload) {
        // The id is validated before any Activity check, which is the reverse of the order in
        // loadEventsByIds. A blank id with a dead Activity reports category 6 here.
        if (eventId == null || eventId.trim().isEmpty()) {
            ConsoleAndroidGLSocialLib.Log_Debug("loadEventById: invalid eventId");
            postFailureToNative("loadEventById: invalid eventId", 6);
            return;
        }
        // Delegate to byIds to benefit from sanitizing and dedupe
        loadEventsByIds(new String[]{ eventId }, forceReload);
    }

    /**
     * Loads a batch of events by IDs, with inflight dedupe per request key.
     *
     * @param eventIds Array of event IDs (null or no valid ids => failure reported).
     * @param forceReload If true, fetch fresh data from server; otherwise may return cached.
     */
    public void loadEventsByIds(@Nullable String[] eventIds, boolean forceReload) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ConsoleAndroidGLSocialLib.Log_Debug("loadEventsByIds: invalid activity");
            postFailureToNative("loadEventsByIds: invalid activity", 10);
            return;
        }

        // Sanitized list (dedupe + trim + remove null/empty)
        String[] sanitized = sanitizeEventIds(eventIds);
        // For example, {" a ", null, "", "a", "b"} sanitizes to {"a","b"}. Input that is all null
        // or blank becomes empty and fails with category 6.
        if (sanitized.length == 0) {
            ConsoleAndroidGLSocialLib.Log_Debug("loadEventsByIds: no valid ids");
            postFailureToNative("loadEventsByIds: no valid ids", 6);
            return;
        }

        // Dedupe concurrent identical requests by key
        String key = String.join(",", sanitized);
        // The key is order-sensitive: {"a","b"} gives "a,b" while {"b","a"} is a separate request.
        // A caller whose add returns false gets no callback of its own.
        if (!mPendingRequests.add(key)) {
            // Already in-flight; no-op, the first task will deliver result
            ConsoleAndroidGLSocialLib.Log_Debug("loadEventsByIds: request deduped for key=" + key);
            return;
        }

        try {
            Task<AnnotatedData<EventBuffer>> task = PlayGames.getEventsClient(activity).loadByIds(forceReload, sanitized);
            // The key is removed on every exit path. Otherwise every later request with the same
            // ids would be dropped as a duplicate.
            if (task == null) {
                ConsoleAndroidGLSocialLib.Log_Debug("loadEventsByIds: null task");
                postFailureToNative("loadEventsByIds: null task", 10);
                mPendingRequests.remove(key);
                return;
            }

            // The listener checks the Activity again before reading the result, because it may
            // have finished while the load was in flight.
            task.addOnCompleteListener(t -> {
                try {
                    Activity activity1 = getActivity();
                    // The activity may have finished while the task ran. The result is then only
                    // released, and native gets the events JSON as a failure with category 10.
                    if (activity1 == null || activity1.isFinishing() || activity1.isDestroyed()) {
                        ConsoleAndroidGLSocialLib.Log_Debug("loadEventsByIds: activity invalid onComplete");
                        releaseEvents(t);
                        // The failure message is the events JSON with statusCode 8 and the
                        // requested ids inside it. The status argument itself is 0.
                        postFailureToNative(PGSJsonUtil.eventsToMinimalJson(null, Collections.emptyList(), false, 8, sanitized), 10);
                        return;
                    }
                    // handleEventsTask releases the buffer itself on the success path.
                    handleEventsTask(t, sanitized);
                } catch (Exception e) {
                    ConsoleAndroidGLSocialLib.Log_Debug("loadEventsByIds: exception=" + e.getClass().getSimpleName() + " : " + e);
                    postExceptionFailureToNative("loadEventsByIds: exception=" + e.getClass().getSimpleName() + " : " + e, e);
                } finally {
                    // Removal happens after the result is delivered. An identical request issued
                    // synchronously from inside an inline native callback therefore still finds
                    // the key and is deduped.
                    mPendingRequests.remove(key);
                }
            });
        } catch (Exception e) {
            // A synchronous throw means no listener will ever run, so the key is freed here before
            // reporting.
            mPendingRequests.remove(key);
            ConsoleAndroidGLSocialLib.Log_Debug("loadEventsByIds: exception=" + e.getClass().getSimpleName() + " : " + e);
            postExceptionFailureToNative("loadEventsByIds: exception=" + e.getClass().getSimpleName() + " : " + e, e);
        }
    }

    /**
     * Loads all events for the current player.
     *
     * @param forceReload If true, fetch fresh data from server; otherwise may return cached.
     */
    public void loadAllEvents(boolean forceReload) {
        // Unlike loadEventsByIds, this path has no dedupe, so concurrent calls each start their
        // own load.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ConsoleAndroidGLSocialLib.Log_Debug("loadAllEvents: invalid activity");
            postFailureToNative("loadAllEvents: invalid activity", 10);
            return;
        }

        try {
            Task<AnnotatedData<EventBuffer>> task = PlayGames.getEventsClient(activity).load(forceReload);
            if (task == null) {
                ConsoleAndroidGLSocialLib.Log_Debug("loadAllEvents: null task");
                postFailureToNative("loadAllEvents: null task", 10);
                return;
            }
            task.addOnCompleteListener(t -> {
                try {
                    Activity activity1 = getActivity();
                    if (activity1 == null || activity1.isFinishing() || activity1.isDestroyed()) {
                        ConsoleAndroidGLSocialLib.Log_Debug("loadAllEvents: activity invalid onComplete");
                        releaseEvents(t);
                        // This failure message is plain text, while the equivalent path in
                        // loadEventsByIds sends the events JSON.
                        postFailureToNative("loadAllEvents: activity invalid onComplete", 10);
                        return;
                    }
                    // Pass null for requestIds (indicates "all events")
                    handleEventsTask(t, null);
                } catch (Exception e) {
                    ConsoleAndroidGLSocialLib.Log_Debug("loadAllEvents: unexpected exception " + e.getClass().getSimpleName() + " : " + e);
                    postExceptionFailureToNative("loadAllEvents: exception=" + e.getClass().getSimpleName() + " : " + e, e);
                }
            });
        } catch (Exception e) {
            ConsoleAndroidGLSocialLib.Log_Debug("loadAllEvents: unexpected exception " + e.getClass().getSimpleName() + " : " + e);
            postExceptionFailureToNative("loadAllEvents: exception=" + e.getClass().getSimpleName() + " : " + e, e);
        }
    }

    // ==============================
    // Player stats API
    // ==============================

    public void fetchPlayerStats(boolean forceReload) {
        // Stats results go to a separate native callback,
        // nativeGameAPIPlayerStatsCompleteWithData, not to the events callback.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ConsoleAndroidGLSocialLib.Log_Debug("fetchPlayerStats: invalid activity");
            postFailureToNative("fetchPlayerStats: invalid activity", 10);
            return;
        }
        try {
            // forceReload is passed straight through, and the task resolves to AnnotatedData
            // holding the PlayerStats.
            Task<AnnotatedData<PlayerStats>> task = PlayGames.getPlayerStatsClient(activity).loadPlayerStats(forceReload);
            if (task == null) {
                ConsoleAndroidGLSocialLib.Log_Debug("fetchPlayerStats: null task");
                postFailureToNative("fetchPlayerStats: null task", 10);
                return;
            }
            // Unlike the event loads, the listener does not check the Activity again before
            // handling the result.
            task.addOnCompleteListener(t -> {
                try {
                    handlePlayerStatsTask(t);
                } catch (Exception e) {
                    ConsoleAndroidGLSocialLib.Log_Debug("fetchPlayerStats: unexpected exception " + e.getClass().getSimpleName() + " : " + e);
                    postExceptionFailureToNative("fetchPlayerStats: exception = " + e.getClass().getSimpleName() + " : " + e, e);
                }
            });
        } catch (Exception e) {
            ConsoleAndroidGLSocialLib.Log_Debug("fetchPlayerStats: unexpected exception " + e.getClass().getSimpleName() + " : " + e);
            postExceptionFailureToNative("fetchPlayerStats: exception = " + e.getClass().getSimpleName() + " : " +
                    e, e);
        }
    }

    // =====================
    // Helpers (guardrails)
    // =====================

    /**
     * Returns a sanitized, deduped list of event IDs.
     * - Trims whitespace, drops null/empty, dedupes preserving order
     */
    @NonNull
    private static String[] sanitizeEventIds(@Nullable String[] eventIds) {
        // A null array yields an empty array, which the caller reports as "no valid ids".
        if (eventIds == null) return new String[0];
        // The set tracks which ids have been seen and the list keeps first-seen order. For
        // example, {"b","a","b"} becomes {"b","a"}.
        Set<String> unique = new HashSet<>();
        List<String> list = new ArrayList<>();
        for (String id : eventIds) {
            if (id == null) continue;
            String trimmed = id.trim();
            if (trimmed.isEmpty()) continue;
            if (unique.add(trimmed)) {
                list.add(trimmed);
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * Represents a minimal event snapshot returned to native.
     */
    public static final class PGSEventData {
        /**
         * The constructor replaces a null name, description or formattedValue with "", so readers
         * never need a null check. eventsToMinimalJson writes only eventId and value.
         */
        @NonNull public final String eventId;
        @NonNull public final String name;
        @NonNull public final String description;
        public final long value;
        @NonNull public final String formattedValue;
        public final boolean visible;

        public PGSEventData(@NonNull String eventId,
                            @Nullable String name,
                            @Nullable String description,
                            long value,
                            @Nullable String formattedValue,
                            boolean visible) {
            this.eventId = eventId;
            this.name = name != null ? name : "";
            this.description = description != null ? description : "";
            this.value = value;
            this.formattedValue = (formattedValue != null) ? formattedValue : "";
            this.visible = visible;
        }
    }

    // =======================================
    // === Player game events
    // =======================================

    /**
     * Reports the outcome of a send: a failure to native when an exception is
     * given, otherwise completion.
     */
    private void reportSendOutcome(@NonNull String operation,
                                      @Nullable Exception exception) {
        // A null exception means success. The completion callback is then invoked on the current
        // thread, with no main-looper hop.
        Exception failure = exception;
        if (failure != null) {
            postExceptionFailureToNative(
                    operation + ": exception = " + failure.getClass().getSimpleName() + " : " + failure,
                    failure);
        } else {
            GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
        }
    }

    /**
     * Records a single event and requests an upload.
     *
     * @return the exception thrown while recording, or null on success
     */
    @Nullable
    private static Exception recordAndUploadEvent(@NonNull Activity activity,
                                                  @NonNull PlayerGameEvent event,
                                                  @NonNull String operation) {
        // If recordEvent throws, the upload request is skipped and the exception is returned for
        // reportSendOutcome to report.
        GameStatsClient client;
        try {
            client = PlayGames.getGameStatsClient(activity);
            client.recordEvent(event);
        } catch (Exception e) {
            ConsoleAndroidGLSocialLib.Log_Debug(operation + ": recordEvent threw "
                    + e.getClass().getSimpleName() + " : " + e);
            return e;
        }

        // An upload failure is only logged, and null is still returned, so the caller reports
        // success once the event is recorded.
        requestUploadOfRecordedEvents(client, operation);
        ConsoleAndroidGLSocialLib.Log_Debug(operation + ": recorded, upload requested");
        return null;
    }

    /** Requests an upload of recorded events; a failure is only logged. */
    private static void requestUploadOfRecordedEvents(@NonNull GameStatsClient client,
                                                      @NonNull String operation) {
        // Only synchronous throws are caught. The outcome of the upload request itself is not
        // observed.
        try {
            client.requestEventsUpload();
        } catch (Exception e) {
            ConsoleAndroidGLSocialLib.Log_Debug(operation + ": requestEventsUpload threw "
                    + e.getClass().getSimpleName() + " : " + e
                    + " - events stay buffered for the next upload");
        }
    }

    /**
     * Records a single named player/game event occurrence.
     *
     * @param eventName non-empty, client-defined event name
     * @param propsJson optional structured properties, or {@code null}/empty for
     *                  none. Shape: {@code [{"key":"CardClass","type":"string","value":"Warrior"}, ...]}.
     *                  Supported types: {@code string | int | double | bool | duration}
     *                  ({@code duration} is elapsed seconds with an {@code s} suffix,
     *                  for example {@code "240s"}). A property it cannot represent
     *                  rejects the whole event rather than being sent without it.
     */
    public void sendPlayerGameEvent(@Nullable String eventName,
                                    @Nullable String propsJson) {
        // The Activity check comes before name validation, so a dead Activity reports category 10
        // even for a blank name.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvent: invalid activity");
            postFailureToNative("sendPlayerGameEvent: invalid activity", 10);
            return;
        }
        if (eventName == null || eventName.trim().isEmpty()) {
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvent: invalid eventName");
            postFailureToNative("sendPlayerGameEvent: invalid eventName", 6);
            return;
        }
        // The trimmed name is used both for the event and in the operation label shown in logs and
        // messages.
        String name = eventName.trim();
        ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvent: eventName=" + name + " props=" + propsJson);

        PlayerGameEvent event;
        try {
            PlayerGameEvent.Builder builder = new PlayerGameEvent.Builder(name);
            // For example, [{"key":"Lap","type":"duration","value":"240"}] throws for the missing
            // suffix. The event is then rejected with category 6 before anything is recorded.
            addPropsFromJson(builder, propsJson, "sendPlayerGameEvent");
            event = builder.build();
        } catch (JSONException | RuntimeException e) {
            // Invalid caller data; nothing was recorded.
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvent: rejected " + name + " : " + e.getMessage());
            // The message carries the JSONException text from addProps, which names the event and
            // the offending property.
            postFailureToNative("sendPlayerGameEvent: rejected = " + e.getMessage(), 6);
            return;
        }

        // The label includes the event name, so log lines and failure messages say which event was
        // sent.
        String op = "sendPlayerGameEvent " + name;
        @Nullable Exception failure = recordAndUploadEvent(activity, event, op);
        reportSendOutcome(op, failure);
    }

    /**
     * Records a batch of named player/game events.
     *
     * <p>Uses the same props shape as {@link #sendPlayerGameEvent}. If any entry
     * is invalid the whole batch is rejected. Events are recorded in chunks of
     * {@value #MAX_EVENTS_PER_BATCH} per {@code recordEvents} call.</p>
     *
     * @param eventsJson {@code [{"name":"<eventName>","props":[{"key":"<name in props>","type":"string","value":"Warrior"},...]}]}
     */
    public void sendPlayerGameEvents(@Nullable String eventsJson) {
        // A whole batch gets one outcome: a single completion or a single failure.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvents: invalid activity");
            postFailureToNative("sendPlayerGameEvents: invalid activity", 10);
            return;
        }
        if (eventsJson == null || eventsJson.trim().isEmpty()) {
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvents: empty batch");
            postFailureToNative("sendPlayerGameEvents: empty batch", 6);
            return;
        }
        ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvents: events=" + eventsJson);

        JSONArray events;
        try {
            // The top level must be a JSON array. An object or malformed text fails with category
            // 6.
            events = new JSONArray(eventsJson);
        } catch (JSONException e) {
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvents: parse error " + e);
            postFailureToNative("sendPlayerGameEvents: parse error = " + e.getMessage(), 6);
            return;
        }

        // Build every event up front. If any one is invalid nothing is recorded.
        List<PlayerGameEvent> built = new ArrayList<>();
        // Every entry is built before any is recorded. The first bad entry returns a failure and
        // records nothing.
        for (int i = 0; i < events.length(); i++) {
            JSONObject entry = events.optJSONObject(i);
            if (entry == null) {
                ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvents: entry " + i + " is not an object");
                postFailureToNative("sendPlayerGameEvents: entry " + i + " is not an object", 6);
                return;
            }
            // A missing name becomes "". Unlike sendPlayerGameEvent, emptiness is not checked
            // here, and only a builder exception would reject it.
            String theEventName = entry.optString("name", "").trim();
            try {
                JSONArray props = entry.optJSONArray("props");
                // An absent "props" means no properties. A "props" that is present but not an
                // array, including JSON null, is rejected explicitly.
                if (props == null && entry.has("props")) {
                    throw new JSONException("'props' is not an array");
                }
                PlayerGameEvent.Builder builder = new PlayerGameEvent.Builder(theEventName);
                // The label embeds the name, for example "sendPlayerGameEvents[win]", so addProps
                // errors identify the entry.
                addProps(builder, props, "sendPlayerGameEvents[" + theEventName + "]");
                built.add(builder.build());
            } catch (JSONException | RuntimeException e) {
                ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvents: event '" + theEventName
                        + "' rejected: " + e.getMessage());
                postFailureToNative("sendPlayerGameEvents: event '" + theEventName
                        + "' rejected = " + e.getMessage(), 6);
                return;
            }
        }

        // An input of "[]" parses and skips the loop, then fails here with category 6.
        if (built.isEmpty()) {
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvents: no valid events in batch");
            postFailureToNative("sendPlayerGameEvents: no valid events in batch", 6);
            return;
        }

        GameStatsClient client;
        int recorded = 0;
        try {
            // One client is fetched and reused for every chunk and for the upload request.
            client = PlayGames.getGameStatsClient(activity);
        } catch (Exception e) {
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvents: getGameStatsClient threw "
                    + e.getClass().getSimpleName() + " : " + e);
            postExceptionFailureToNative("sendPlayerGameEvents: exception = "
                    + e.getClass().getSimpleName() + " : " + e, e);
            return;
        }
        try {
            // For 65 events the chunks are [0,30), [30,60) and [60,65), giving three recordEvents
            // calls with 30, 30 and 5 events.
            for (int batchStart = 0; batchStart < built.size(); batchStart += MAX_EVENTS_PER_BATCH) {
                int batchEnd = Math.min(batchStart + MAX_EVENTS_PER_BATCH, built.size());
                client.recordEvents(built.subList(batchStart, batchEnd));
                // recorded holds the end index of the last chunk that returned normally, so it
                // counts the events recorded so far.
                recorded = batchEnd;
            }
        } catch (Exception e) {
            // Keep what was already recorded; only a total failure is reported.
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvents: recordEvents threw "
                    + e.getClass().getSimpleName() + " : " + e + " after " + recorded + " event(s)");
            // Only a failure on the first chunk is reported. If the second of three chunks throws,
            // recorded is 30, and the upload is requested and completion reported anyway.
            if (recorded == 0) {
                postExceptionFailureToNative("sendPlayerGameEvents: exception = "
                        + e.getClass().getSimpleName() + " : " + e, e);
                return;
            }
            // some of the events went through
        }

        // The upload is requested once, after all chunks, including after a partial failure.
        requestUploadOfRecordedEvents(client, "sendPlayerGameEvents");
        ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerGameEvents: recorded "
                + recorded + " of " + built.size() + " event(s), upload requested");
        // Partial success is visible only in the log line above. Native sees a plain completion,
        // invoked on the current thread.
        GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
    }

// ============================================================
// Player Progress
// ============================================================
    /**
     * Records a {@code progressUpdate} event with a numeric {@code currentProgress} property.
     * @see #sendPlayerProgress(String)
     */
    public void sendPlayerProgress(long currentProgress) {
        // The value has no range check, so negative progress is recorded as given.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerProgress: invalid activity");
            postFailureToNative("sendPlayerProgress: invalid activity", 10);
            return;
        }
        ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerProgress: level=" + currentProgress);

        PlayerGameEvent event;
        try {
            // The property is numeric here, while the String overload stores text under the same
            // key.
            event = new PlayerGameEvent.Builder(PROGRESS_UPDATE_EVENT)
                    .addProperty(CURRENT_PROGRESS_PROPERTY, currentProgress)
                    .build();
        } catch (RuntimeException e) {
            // Nothing was recorded; report the rejection
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerProgress: rejected " + currentProgress + " : " + e.getMessage());
            postFailureToNative("sendPlayerProgress: rejected = " + e.getMessage(), 6);
            return;
        }

        // The label carries the value, so failure messages show which progress was being sent.
        String op = "sendPlayerProgress level=" + currentProgress;
        @Nullable Exception failure = recordAndUploadEvent(activity, event, op);
        reportSendOutcome(op, failure);
    }

    /**
     * Records a {@code progressUpdate} event with a string {@code currentProgress}
     * property, using the same event name and property key as
     * {@link #sendPlayerProgress(long)}.
     */
    public void sendPlayerProgress(String level) {
        // The Activity is checked before the text, matching the order of the numeric overload.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerProgress(String): invalid activity");
            postFailureToNative("sendPlayerProgress(String): invalid activity", 10);
            return;
        }

        // Null or whitespace-only progress is rejected with category 6 before an event is built.
        if (level == null || level.trim().isEmpty()) {
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerProgress(String): empty progress");
            postFailureToNative("sendPlayerProgress(String): empty progress", 6);
            return;
        }
        // Surrounding whitespace is removed before the value is recorded and logged.
        level = level.trim();
        ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerProgress(String): progress=" + level);

        PlayerGameEvent event;
        try {
            // Using same event name and property key as sendPlayerProgress(long)
            event = new PlayerGameEvent.Builder(PROGRESS_UPDATE_EVENT)
                    .addProperty(CURRENT_PROGRESS_PROPERTY, level)
                    .build();
        } catch (RuntimeException e) {
            // Nothing was recorded; report the rejection
            ConsoleAndroidGLSocialLib.Log_Debug("sendPlayerProgress(String): rejected " + level + " : " + e.getMessage());
            postFailureToNative("sendPlayerProgress(String): rejected = " + e.getMessage(), 6);
            return;
        }

        String op = "sendPlayerProgress(String) progress=" + level;
        @Nullable Exception failure = recordAndUploadEvent(activity, event, op);
        reportSendOutcome(op, failure);
    }

    /**
     * Static serializers that turn event lists and player stats into the JSON strings passed to
     * native.
     */
    public static final class PGSJsonUtil {

        public static String eventsToMinimalJson(@Nullable String playerId,
                                                 @NonNull List<PGSEventData> events,
                                                 boolean success,
                                                 int statusCode,
                                                 @Nullable String[] requestedIds) {
            // For example, it produces
            // {"requestedIds":["a"],"events":[{"eventId":"a","value":3}],"timestamp":"<ms>","success":true,"statusCode":0}.
            // playerId appears only when it is non-null.
            JSONObject root = new JSONObject();
            try {
                if (playerId != null) {
                    root.put("playerId", playerId);
                }
                if (requestedIds != null) {
                    // A null id array, as in loadAllEvents, leaves the requestedIds key out
                    // entirely.
                    root.put("requestedIds", new JSONArray(Arrays.asList(requestedIds)));
                }
                JSONArray arr = new JSONArray();
                for (PGSEventData e : events) {
                    JSONObject o = new JSONObject();
                    // Only the id and the value are serialized. The name, description, formatted
                    // value and visibility are dropped.
                    o.put("eventId", e.eventId);
                    o.put("value", e.value);
                    arr.put(o);
                }
                root.put("events", arr);
                // The epoch milliseconds are written as a string, not a number.
                root.put("timestamp", String.valueOf(System.currentTimeMillis()));
                root.put("success", success);
                root.put("statusCode", statusCode);
            } catch (JSONException jex) {
                // The fixed fallback still has the events, success and statusCode keys that native
                // reads.
                return "{\"events\":[],\"success\":false,\"statusCode\":8}"; // final fail-safe
            }
            return root.toString();
        }

        /**
         * Build a compact JSON summary for native consumption.
         */
        @Nullable
        public static String playerStatsToJson(@Nullable PlayerStats ps) {
            // Always wraps the values in a "stats" object. A null PlayerStats produces
            // {"stats":{}}.
            JSONObject out = new JSONObject();
            JSONObject stats = new JSONObject();
            try {
                if (ps != null) {
                    // Each call picks the float or int overload from the getter's return type.
                    putStatIfKnown(stats, "averageSessionLength", ps.getAverageSessionLength());
                    putStatIfKnown(stats, "daysSinceLastPlayed", ps.getDaysSinceLastPlayed());
                    putStatIfKnown(stats, "numberOfPurchases", ps.getNumberOfPurchases());
                    putStatIfKnown(stats, "numberOfSessions", ps.getNumberOfSessions());
                    putStatIfKnown(stats, "sessionPercentile", ps.getSessionPercentile());
                    putStatIfKnown(stats, "spendPercentile", ps.getSpendPercentile());
                }
                out.put("stats", stats);
            } catch (JSONException jex) {
                // Returns null, which notifyPlayerStatsNative reports as a failure with category
                // 10.
                return null; // final fail-safe
            }
            return out.toString();
        }

        /**
         * Only exactly -1.0F is skipped. A NaN value would make put throw, and playerStatsToJson
         * would then return null.
         */
        private static void putStatIfKnown(JSONObject stats, String key, float value) throws JSONException {
            // -1 means the value is unknown; the key is then omitted
            if (value != -1.0F) {
                stats.put(key, value);
            }
        }

        /**
         * Integer stats skip only exactly -1. Any other value, including 0, is written.
         */
        private static void putStatIfKnown(JSONObject stats, String key, int value) throws JSONException {
            // -1 means the value is unknown; the key is then omitted
            if (value != -1) {
                stats.put(key, value);
            }
        }
    }
}
