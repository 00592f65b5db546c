// Stand-in for JcPlayer's player view, which no registry here serves. It shows the current
// title and plays the playlist's raw sounds one after another with MediaPlayer behind a
// play/pause button.
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;

import java.util.ArrayList;
import java.util.List;

public class JcPlayerView extends LinearLayout implements View.OnClickListener {
    private final TextView titleView;
    private final Button playButton;
    private List<JcAudio> playlist = new ArrayList<>();
    private int current;
    private MediaPlayer player;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        playButton = new Button(context);
        playButton.setText("Play");
        playButton.setOnClickListener(this);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(playButton);
    }

    /** The listener is not used: the caller passes none. */
    public void initPlaylist(List<JcAudio> playlist, Object listener) {
        kill();
        this.playlist = new ArrayList<>(playlist);
        current = 0;
        titleView.setText(playlist.get(0).getTitle());
    }

    @Override
    public void onClick(View view) {
        if (player == null) {
            play(current);
        } else if (player.isPlaying()) {
            player.pause();
            playButton.setText("Play");
        } else {
            player.start();
            playButton.setText("Pause");
        }
    }

    private void play(int index) {
        current = index;
        titleView.setText(playlist.get(index).getTitle());
        player = MediaPlayer.create(getContext(), playlist.get(index).getRawId());
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                kill();
                if (current + 1 < playlist.size()) {
                    play(current + 1);
                } else {
                    current = 0;
                }
            }
        });
        player.start();
        playButton.setText("Pause");
    }

    /** Stops and releases the player; calling it again does nothing more. */
    public void kill() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        playButton.setText("Play");
    }
}
