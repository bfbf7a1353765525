/*
 * Activity that plays one created media file, whose path arrives in the "audiopath" extra.
 * onCreate reads the extras, wires views through FindbyID, gives the path to the VideoView and
 * registers the player listeners. When the player is prepared, the seek bar maximum is set to the
 * duration. The play toggle starts seekrunnable, which updates the bar every 500 ms, and
 * completion puts the screen back to its preview image. The button handlers and the completion
 * listener share the isPlay and isFirstPlay flags. An interstitial ad is created and loaded in
 * onCreate, shown after a share and reloaded each time it closes.
 */
package photovideo.creator.birthdaysongwithname;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Play_Screenview extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Created and loaded in onCreate, so by the time a share tap arrives it can be checked with
     * isLoaded.
     */
    InterstitialAd mInterstitialAdMob;

    /**
     * Replaced in onCreate by the "audiopath" extra before FindbyID reads it for the title.
     */
    String audioPath="";
    Button btn_Share_ViewAudio,btn_Back_ViewVideo,btn_PlayVideo_ViewVideo;
    VideoView videoview;
    TextView tvVideoName,tvStartVideo,tvEndVideo;
    SeekBar seekVideo;
    /**
     * Milliseconds, set when the player is prepared; it stays 0 until then.
     */
    int duration=0;
    Handler handler=new Handler();

    /**
     * isFirstPlay means the preview image is still shown; isPlay tracks whether the toggle last
     * started playback; isFromlist suppresses the creation toast.
     */
    boolean isFirstPlay=true,isFromlist=false,isPlay=false;
    ImageView ivScreen;

    /**
     * Must run after setContentView and after audioPath is assigned, since it looks up views and
     * uses the path for the title.
     */
    private void FindbyID() {
        videoview=findViewById(R.id.vvScreen);
        ivScreen=findViewById(R.id.ivScreen);

        btn_Share_ViewAudio=findViewById(R.id.btn_Share_ViewAudio);
        btn_Share_ViewAudio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Pauses before sharing so the seek poll stops, and clears isPlay so the next
                // toggle tap resumes playback.
                if(videoview!=null && videoview.isPlaying()){
                    videoview.pause();
                    handler.removeCallbacks(seekrunnable);
                    btn_PlayVideo_ViewVideo.setBackgroundResource(R.drawable.video_play);
                    isPlay=false;
                }

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("video/*");
                String shareBodyText = "2131165227 Created By : " + Glob.app_link;
                sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBodyText);
                Uri uri = Uri.parse("file:///" + audioPath);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);

                startActivity(Intent.createChooser(sharingIntent, "Share Audio"));
                // Runs right after the chooser is launched and shows the ad only if one has
                // already loaded.
                ShowGoogleInterstitial();
            }
        });

        btn_Back_ViewVideo=findViewById(R.id.btn_Back_ViewVideo);
        btn_Back_ViewVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Goes through onBackPressed so that it also opens MainActivity.
                onBackPressed();
            }
        });

        seekVideo=findViewById(R.id.sbVideo);
        seekVideo.setOnSeekBarChangeListener(this);

        btn_PlayVideo_ViewVideo=findViewById(R.id.btn_PlayVideo_ViewVideo);
        btn_PlayVideo_ViewVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // On the first tap after creation or after a completion, swaps the preview image
                // for the video view.
                if(isFirstPlay){
                    ivScreen.setVisibility(View.GONE);
                    videoview.setVisibility(View.VISIBLE);
                    isFirstPlay=false;
                }

                if(isPlay){
                    videoview.pause();
                    handler.removeCallbacks(seekrunnable);
                    btn_PlayVideo_ViewVideo.setBackgroundResource(R.drawable.video_play);
                }else{
                    // Resumes from the seek bar position, so a drag made while paused picks the
                    // start point; the first poll comes 500 ms later.
                    videoview.seekTo(seekVideo.getProgress());
                    videoview.start();
                    handler.postDelayed(seekrunnable, 500);
                    btn_PlayVideo_ViewVideo.setBackgroundResource(R.drawable.video_pause);

                }
                // Flipped after either branch so the next tap does the opposite.
                isPlay=!isPlay;
            }
        });

        tvVideoName=findViewById(R.id.tvVideoTitle);

        // Shows the full path as the title when the file exists, otherwise leaves it blank.
        File f1=new File(audioPath);
        if(f1.exists()){
            tvVideoName.setText(f1.toString());
        }else{
            tvVideoName.setText("");
        }
    }

    @SuppressLint({"NewApi", "DefaultLocale"})
    @TargetApi(9)
    private void home_screen() {
        Intent i=new Intent(Play_Screenview.this,MainActivity.class);
        startActivity(i);

    }

    /**
     * Starts MainActivity before finishing this screen, so going back lands on the home screen.
     */
    public void onBackPressed() {
        home_screen();
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why it sits here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Keeps the display awake while this screen is up; onDestroy clears the flag.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play__screenview);

        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();

        Intent i=getIntent();
        audioPath=i.getStringExtra("audiopath");
        isFromlist=i.getBooleanExtra("fromList", false);

        // The toast appears only when this screen follows song creation, not when it is opened
        // from the list.
        if(!isFromlist){
            Toast.makeText(getApplicationContext(), "Your song has been created\nCheck your application folder", Toast.LENGTH_LONG).show();
        }

        FindbyID();

        isFirstPlay=true;
        videoview.setVideoPath(audioPath);
        seekVideo.setProgress(0);

        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_LONG).show();
                // Returning true marks the error as handled, so the completion listener is not
                // called for it.
                return true;
            }
        });

        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // The bar uses the same millisecond unit as the player, so seekTo(progress) maps
                // directly; for a 30000 ms file, progress 15000 is the midpoint.
                duration=videoview.getDuration();
                seekVideo.setMax(duration);
            }
        });

        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                // Restores the launch state: play icon, bar at 0, poll stopped and preview
                // visible, so the next tap takes the isFirstPlay path again.
                btn_PlayVideo_ViewVideo.setBackgroundResource(R.drawable.video_play);
                seekVideo.setProgress(0);
                handler.removeCallbacks(seekrunnable);
                isPlay=false;

                ivScreen.setVisibility(View.VISIBLE);
                videoview.setVisibility(View.GONE);
                isFirstPlay=true;
            }
        });
    }
    Runnable runnable=new Runnable() {

        @Override
        public void run() {
            handler.removeCallbacks(runnable);
        }
    };
    // Moves the seek bar along with playback every 500 ms while the video plays
    Runnable seekrunnable=new Runnable() {

        @Override
        public void run() {

            // While playing, it copies the position and reschedules itself; once playback has
            // stopped, it moves the bar to the duration and ends the loop.
            if(videoview.isPlaying()){
                seekVideo.setProgress(videoview.getCurrentPosition());
                handler.postDelayed(seekrunnable, 500);
            }else{
                seekVideo.setProgress(duration);
                handler.removeCallbacks(seekrunnable);
            }
        }
    };

    @Override
    @SuppressLint("NewApi")
    protected void onDestroy() {
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if(videoview.isActivated()){
            videoview.suspend();
            videoview.destroyDrawingCache();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
    {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only when the drag ends, because onProgressChanged is empty, so playback jumps
        // once per drag.
        videoview.seekTo(seekBar.getProgress());
    }

    /**
     * The ad unit id comes from a string resource, and onAdClosed loads the next ad so that later
     * shares can show one.
     */
    private InterstitialAd createAdmobFullAd() {
        InterstitialAd admobFull = new InterstitialAd(this);
        admobFull.setAdUnitId(getString(R.string.interstitial_full_screen));
        admobFull.setAdListener(new AdListener() {
            public void onAdClosed() {
                loadAdmobAd();
            }

            public void onAdLoaded() {
            }

            public void onAdOpened() {
            }
        });
        return admobFull;
    }

    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void ShowGoogleInterstitial() {
        // Does nothing when the ad is not loaded yet.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}
