/*
 * Interface with seven recorder callbacks, each returning void, so implementers only receive
 * events and report nothing back.
 */
package com.sydedex.ads.listener;

/**
 * Screen recorder callbacks, forwarded by HippoAdSdk.initRecorder.
 */
public interface IRecordListener {
    void onEveryplayShown();

    void onEveryplayHidden();

    void onEveryplayReadyForRecording(int resultCode);

    void onEveryplayRecordingStarted();

    void onEveryplayRecordingStopped();

    void onEveryplayThumbnailReadyAtTextureId(int textureId, int portraitMode);

    void onFileReady(String filePath);
}
