/*
 * Closes a video dialog: each click stops the VideoView and dismisses the dialog, and every mode
 * value does the same.
 */
package app.clock.customize;

import android.app.Dialog;
import android.view.View;
import android.widget.VideoView;

public final class VideoDialogClickListener implements View.OnClickListener{
    public  VideoDialogClickListener(final VideoView vid, final Dialog dialog, int value){
        this.mode = value;
        this.videoView = vid;
        this.dialog = dialog;
    }
    public final int mode;
    public final VideoView videoView;
    public final Dialog dialog;

    @Override
    public final void onClick(final View view) {

        final VideoView videoView3 = this.videoView;
        final Dialog dialog3 = this.dialog;
        switch(this.mode) {
            case 0:
                // stopPlayback stops and releases the media player, and it runs before dismiss so
                // that playback ends together with the dialog.
                videoView3.stopPlayback();
                dialog3.dismiss();
                break;

            default:
            videoView3.stopPlayback();
                dialog3.dismiss();
                break;
        }
    }


}
