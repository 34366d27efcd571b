/*
 * Shared string keys and literals for the game API's JSON: metric events and their status, event
 * names with typed properties, and player stats fields. It also holds characters for duration
 * values. Every member is a compile-time constant, and the class cannot be instantiated.
 */
package com.solsatra.GLSocialLib.GameAPI;

public final class GameAPIJsonKeys {

    public static final String METRICS_EVENTS = "events";
    public static final String METRICS_STATUS_CODE = "statusCode";
    public static final String METRICS_PLAYER_ID = "playerId";
    public static final String METRICS_TIMESTAMP = "timestamp";
    public static final String METRICS_SUCCESS = "success";
    public static final String METRICS_REQUESTED_IDS = "requestedIds";
    public static final String METRIC_EVENT_ID = "eventId";
    public static final String EVENT_NAME = "name";
    public static final String EVENT_PROPS = "props";
    /**
     * Same text as PROP_VALUE; the two keys are told apart only by the JSON object they are read
     * from.
     */
    public static final String METRIC_EVENT_VALUE = "value";
    public static final String PROP_TYPE = "type";
    /**
     * Type names paired with the PROP_TYPE key for int, double, bool, string and duration
     * properties.
     */
    public static final String PROP_TYPE_INT = "int";
    public static final String PROP_TYPE_DOUBLE = "double";
    public static final String PROP_TYPE_BOOL = "bool";
    public static final String PROP_TYPE_STRING = "string";
    public static final String PROP_TYPE_DURATION = "duration";
    public static final String PROP_KEY = "key";
    public static final String PROP_VALUE = "value";
    public static final String PLAYER_STATS = "stats";
    public static final String STAT_AVERAGE_SESSION_LENGTH = "averageSessionLength";
    public static final String STAT_DAYS_SINCE_LAST_PLAYED = "daysSinceLastPlayed";
    public static final String STAT_SPEND_PERCENTILE = "spendPercentile";
    public static final String STAT_NUMBER_OF_SESSIONS = "numberOfSessions";
    public static final String STAT_SESSION_PERCENTILE = "sessionPercentile";
    public static final String STAT_NUMBER_OF_PURCHASES = "numberOfPurchases";
    /**
     * Duration text may start with '-' and ends with 's'; a length of 2 is the shortest such text,
     * one character plus the suffix.
     */
    public static final char DURATION_NEGATIVE_SIGN = '-';
    public static final char DURATION_SUFFIX = 's';
    public static final int MIN_DURATION_LENGTH = 2;

    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private GameAPIJsonKeys() {}
}
