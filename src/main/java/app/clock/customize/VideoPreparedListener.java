/*
 * Starts a VideoView as soon as its media is prepared, whatever the mode value, so that start is
 * never called before the video is ready to play.
 */
package app.clock.customize;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public VideoPreparedListener (VideoView vid, int value){
        this.mode = value;
        this.videoView = vid;
    }
    public final int mode;
    public final VideoView videoView;

    @Override
    public final void onPrepared(android.media.MediaPlayer mediaPlayer) {

        final VideoView videoView2 = this.videoView;
        switch (this.mode) {
            case 0:
                (videoView2).start();
                break;

            default:
                (videoView2).start();
                break;
        }
    }


}
