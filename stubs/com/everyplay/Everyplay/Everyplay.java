// Stand-in for the Everyplay recorder SDK's Everyplay (not the vendor's code): no frames are
// captured here. Between startRecording and stopRecording it only notes that a recording runs;
// stopRecording then writes a small placeholder file into the activity's cache dir, and
// getFilePath hands that file's path to onFileReady. Calls before initEveryplay do nothing.
// Each call is logged under the tag Everyplay.
package com.everyplay.Everyplay;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Everyplay {

    private static final String TAG = "Everyplay";

    private static IEveryplayListener listener;
    private static Activity activity;
    private static boolean recording;
    private static File file;

    public static void initEveryplay(IEveryplayListener everyplayListener, Activity everyplayActivity) {
        Log.i(TAG, "initEveryplay " + everyplayActivity);
        listener = everyplayListener;
        activity = everyplayActivity;
    }

    // Supported once initEveryplay has given an activity to record.
    public static boolean isRecordingSupported() {
        boolean supported = activity != null;
        Log.i(TAG, "isRecordingSupported -> " + supported);
        return supported;
    }

    public static void startRecording() {
        Log.i(TAG, "startRecording");
        if (activity == null) {
            return;
        }
        recording = true;
        listener.onEveryplayRecordingStarted();
    }

    // Does nothing unless a recording runs.
    public static void stopRecording() {
        Log.i(TAG, "stopRecording recording=" + recording);
        if (!recording) {
            return;
        }
        recording = false;
        File out = new File(activity.getCacheDir(), "everyplay_" + System.currentTimeMillis() + ".mp4");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write("placeholder recording, no frames captured".getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "stopRecording could not write " + out, e);
            return;
        }
        file = out;
        listener.onEveryplayRecordingStopped();
    }

    // The last recording's path, also given to onFileReady; null (and no callback) before any.
    public static String getFilePath() {
        String path = file == null ? null : file.getPath();
        Log.i(TAG, "getFilePath -> " + path);
        if (path != null) {
            listener.onFileReady(path);
        }
        return path;
    }
}
