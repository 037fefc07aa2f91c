/*
 * Holds a device identifier and a session identifier as public strings.
 */
package com.brivivel.android.app.model;

public class DeviceSessionIdsResponse {

    public String device;

    public String session;
}
