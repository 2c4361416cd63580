/*
 * Restarts a VideoView each time its media finishes, so the video plays in a loop. Both mode
 * branches call start, so the mode value does not change what happens.
 */
package app.clock.customize;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public VideoCompletionListener (VideoView vid, int value){
        this.mode = value;
        this.videoView = vid;
    }
    public final int mode;
    public final VideoView videoView;

    @Override
    public final void onCompletion(android.media.MediaPlayer mediaPlayer) {
        final VideoView videoView2 = this.videoView;
        switch(this.mode)   {
            // Calling start after playback has completed plays the video again from the beginning.
            case 0: {
            (videoView2).start();
            break;
        }
            default: {
                (videoView2).start();
                break;
            }
        }
    }


}
