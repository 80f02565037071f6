/*
 * Callback pair told when playback is paused and resumed.
 */
package app.listener;

public interface PlaybackListener {
    void onPause();

    void onResume();
}
