package testing;

import android.app.Application;

import kotlinx.coroutines.Job;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import uk.co.lanbeza.lunasdk.ContextProvider;
import uk.co.lanbeza.lunasdk.LocationProvider;
import uk.co.lanbeza.lunasdk.LunaSDK;

/**
 * The end of the app's process at the end of each test (robolectric.properties names this shadow): Robolectric calls
 * Application.onTerminate as it tears a test down. The Luna SDK's context is disposed then, which cancels its location
 * work (the permission polls on Dispatchers.Default), and that work is waited for, so that none of it reaches the
 * torn-down environment.
 */
@Implements(Application.class)
public class ProcessEnd extends ShadowApplication {
    @Implementation
    protected void onTerminate() throws InterruptedException {
        LocationProvider location = ReflectionHelpers.getField(LunaSDK.INSTANCE.getLocationManager(), "locationProvider");
        ContextProvider.INSTANCE.setContext(null);
        Job work = location.getScope() == null ? null : location.getScope().getCoroutineContext().get(Job.Key);
        for (int i = 0; i < 5000 && work != null && !work.isCompleted(); i++) Thread.sleep(1);
    }
}
