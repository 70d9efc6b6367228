// Stand-in for the Unity engine's player view: a solid-colour view that keeps what the activity hands it.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    public static String lastMessage;
    public static int messageCount;
    public final IUnityPlayerLifecycleEvents lifecycleEvents;
    public final List<String> calls = new ArrayList<>();
    public final List<InputEvent> events = new ArrayList<>();

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        currentActivity = (Activity) context;
        this.lifecycleEvents = lifecycleEvents;
        setBackgroundColor(Color.rgb(20, 40, 90));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Reaches no game object, unlike Unity; it only records the call and counts it.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        lastMessage = gameObject + "." + method + "(" + message + ")";
        messageCount++;
    }

    public boolean injectEvent(InputEvent event) {
        events.add(event);
        return true;
    }

    public void configurationChanged(Configuration configuration) {
        calls.add("configurationChanged");
    }

    public void windowFocusChanged(boolean hasFocus) {
        calls.add("windowFocusChanged " + hasFocus);
    }

    /**
     * These lifecycle calls only log their name, unlike Unity's, which drive the engine.
     */
    public void pause() {
        calls.add("pause");
    }

    public void resume() {
        calls.add("resume");
    }

    public void lowMemory() {
        calls.add("lowMemory");
    }

    public void destroy() {
        calls.add("destroy");
        lifecycleEvents.onUnityPlayerQuitted();
    }
}
