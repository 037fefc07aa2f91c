/*
 * Empty interface returned by AppStageComponent.createFlavourAppComponent; it declares no members
 * of its own.
 */
package com.brivivel.android.app.dagger.components;

public interface FlavourSpecificAppStageComponent {

}
