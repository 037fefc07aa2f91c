/*
 * Carries an InteractiveMap, plus an optional booth and an optional Parcelable, into an
 * InteractiveMapFragment through its argument Bundle, and reads them back into the fragment's
 * fields. Construct with a map, optionally chain fixedBooth or fixedObject, then call build. On
 * the fragment side, injectArguments copies the values into fields. The key strings "map",
 * "fixedBooth" and "fixedObject" must match in both halves.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.InteractiveMap;

public final class InteractiveMapFragmentBuilder {
  /**
   * Filled by the constructor and setters, then handed directly to the fragment by either build
   * method.
   */
  private final Bundle mArguments = new Bundle();

  public InteractiveMapFragmentBuilder(InteractiveMap map) {
    mArguments.putParcelable("map", map);
  }

  public static InteractiveMapFragment newInteractiveMapFragment(InteractiveMap map) {
    return new InteractiveMapFragmentBuilder(map).build();
  }

  /**
   * Calling this again replaces the earlier booth, because the key stays the same.
   */
  public InteractiveMapFragmentBuilder fixedBooth(Booth fixedBooth) {
    mArguments.putParcelable("fixedBooth", fixedBooth);
    return this;
  }

  public InteractiveMapFragmentBuilder fixedObject(Parcelable fixedObject) {
    mArguments.putParcelable("fixedObject", fixedObject);
    return this;
  }

  /**
   * Throws if the fragment has no arguments or lacks "map". An absent optional key leaves its
   * field untouched. fixedBooth is assigned before the map check, so it may already be set when
   * the missing-map exception is thrown.
   */
  public static final void injectArguments(InteractiveMapFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args != null && args.containsKey("fixedBooth")) {
      fragment.fixedBooth = (Booth) args.getParcelable("fixedBooth");
    }

    if (!args.containsKey("map")) {
      throw new IllegalStateException("required argument map is not set");
    }
    fragment.interactiveMap = (InteractiveMap) args.getParcelable("map");

    if (args != null && args.containsKey("fixedObject")) {
      fragment.fixedObject = (Parcelable) args.getParcelable("fixedObject");
    }
  }

  public InteractiveMapFragment build() {
    InteractiveMapFragment fragment = new InteractiveMapFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller pass a subclass instance and get it back as its own type, without a cast.
   */
  public <F extends InteractiveMapFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
