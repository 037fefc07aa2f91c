package com.brivivel.android.app;

/** The application class the manifest names. */
public class BrivivelApplication extends BaseBrivivelApplication {
}
