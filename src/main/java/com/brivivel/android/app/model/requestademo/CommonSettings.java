package com.brivivel.android.app.model.requestademo;

/**
 * Same settings fields and rating lookups as HubSettings, under its own type.
 */
public class CommonSettings extends HubSettings{

}
