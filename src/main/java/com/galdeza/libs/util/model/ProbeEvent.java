/*
 * Fixes the app version and event id at construction. The object fields objectId, objectType and
 * uri are public, and callers assign them directly.
 */
package com.galdeza.libs.util.model;

/**
 * One probe report: the app version, the event id, and the object it is about.
 */
public class ProbeEvent extends BaseData {

    private final String versionCode;
    private final String versionName;
    private final String eventId;
    /**
     * These three are public and mutable, unlike the final fields above. They stay null, and so do
     * their getters, until a caller sets them.
     */
    public String objectId;
    public String objectType;
    public String uri;

    public ProbeEvent(String versionCode, String versionName, String eventId) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.eventId = eventId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getEventId() {
        return eventId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getUri() {
        return uri;
    }
}
