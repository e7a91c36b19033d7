// Stand-in for the Everyplay recorder SDK's IEveryplayListener (not the vendor's code): the
// recorder callbacks Everyplay reports to.
package com.everyplay.Everyplay;

public interface IEveryplayListener {

    void onEveryplayShown();

    void onEveryplayHidden();

    void onEveryplayReadyForRecording(int resultCode);

    void onEveryplayRecordingStarted();

    void onEveryplayRecordingStopped();

    void onEveryplayThumbnailReadyAtTextureId(int textureId, int portraitMode);

    void onFileReady(String filePath);
}
