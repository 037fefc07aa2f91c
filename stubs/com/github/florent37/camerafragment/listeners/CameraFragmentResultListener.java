// Replacement for CameraFragment's result listener type (not served by any registry), written from this app's
// callers, which only pass it along (as null) and receive it back.
package com.github.florent37.camerafragment.listeners;

public interface CameraFragmentResultListener {
}
