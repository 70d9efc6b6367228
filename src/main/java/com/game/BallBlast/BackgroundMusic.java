/*
 * Keeps one shared MediaPlayer for looping background music loaded from the app's assets.
 * getInstance builds the single instance on its first call and keeps that first Context; later
 * calls ignore their argument. playBackgroundMusic builds or swaps the player when the requested
 * asset path changes, then restarts it from the beginning. Pause, resume, rewind and stop act on
 * that player and keep the paused flag in step. end releases the player and resets every field, so
 * the next play call builds a new player.
 */
package com.game.BallBlast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.gamers.bfxw.mi.StringFog;

public class BackgroundMusic
{
    /**
     * Instance methods reach the player through this static field rather than this; since the
     * constructor is private and only getInstance creates an instance, both refer to the same
     * object.
     */
    private static BackgroundMusic backgroundMusic;
    /**
     * Per-channel volume, 0.5 by default, applied to each new player in
     * createMediaplayerFromAssets and updated by setBackgroundVolume.
     */
    private float mLeftVolume;
    private float mRightVolume;
    private MediaPlayer mBackgroundMediaPlayer;
    /**
     * True after pause or stop; rewindBackgroundMusic and resumeBackgroundMusic act only while it
     * is true.
     */
    private boolean mIsPaused;
    private String mCurrentPath;
    /**
     * Cleared when no player could be built for the requested asset; initData sets it back to
     * true.
     */
    private boolean mHasBGM;
    private static final String TAG = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private Context mContext;

    public static BackgroundMusic getInstance(Context context){
        if(backgroundMusic == null)
            backgroundMusic = new BackgroundMusic(context);
        return backgroundMusic;
    }
    private BackgroundMusic(Context context){
        // initData runs next and sets this to false, so a new instance starts out not paused.
        mIsPaused = true;
        mHasBGM = true;
        this.mContext = context;
        initData();
    }
    /**
     * end relies on this reset to drop its reference to the released player, so later null checks
     * skip it and play builds a fresh one.
     */
    private void initData(){
        mLeftVolume = 0.5F;
        mRightVolume = 0.5F;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = StringFog.decrypt(new byte[]{},
                new byte[]{});
        mHasBGM = true;
    }
    private static boolean isViewVisible(View view) {
        return (view.getParent() != null);
    }

    /**
     * Returns a prepared player at the stored volume, or null if the name is not an entry at the
     * asset root or any step throws. Only the root listing is searched, so a name containing a
     * subfolder never matches.
     */
    private MediaPlayer createMediaplayerFromAssets(String fileName) {
        MediaPlayer mediaPlayer = null;
        boolean hasFile = false;
        try {
            for (String name : mContext.getAssets().list(""))
                if (name.equals(fileName)){
                    hasFile = true;
                    break;
                }
            if(hasFile == false)
                return null;
            AssetFileDescriptor asset = mContext.getAssets().openFd(fileName);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
            asset.close();
            mediaPlayer.prepare();
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }catch (Exception e) {
            StringFog.decrypt(new byte[]{},
                    new byte[]{});
            e.getMessage();
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    public void play()
    {
        playBackgroundMusic(StringFog.decrypt(new byte[]{},
                new byte[]{}),true);
    }

    public void end()
    {
        if (backgroundMusic != null)
            if (backgroundMusic.mBackgroundMediaPlayer != null) {
                backgroundMusic.mBackgroundMediaPlayer.release();
            }

        initData();
    }

    /**
     * A null path reuses mCurrentPath. Example: with "a.mp3" loaded, a call with "b.mp3" releases
     * the old player and loads b; a call with "a.mp3" again keeps the existing player and only
     * restarts it. If loading fails, mCurrentPath still takes the new path, mHasBGM is cleared and
     * nothing plays.
     */
    public void playBackgroundMusic(String filePath,boolean loop){
        if (filePath == null) {
            filePath = mCurrentPath;
        }
        if ((mCurrentPath != null) && (mBackgroundMediaPlayer != null)) {
            if (!mCurrentPath.equals(filePath)) {
                mBackgroundMediaPlayer.release();
                mBackgroundMediaPlayer = createMediaplayerFromAssets(filePath);
                mCurrentPath = filePath;
            }
        } else {
            mBackgroundMediaPlayer = createMediaplayerFromAssets(filePath);
            mCurrentPath = filePath;
        }
        if (mBackgroundMediaPlayer == null) {
            mHasBGM = false;
            StringFog.decrypt(new byte[]{},
                    new byte[]{});
            return;
        }
        // A stopped MediaPlayer must be prepared before start, so stop, prepare, seekTo(0) and
        // start restart the track from the top even if it was already playing.
        backgroundMusic.mBackgroundMediaPlayer.stop();
        backgroundMusic.mBackgroundMediaPlayer.setLooping(loop);
        try
        {
            backgroundMusic.mBackgroundMediaPlayer.prepare();
            backgroundMusic.mBackgroundMediaPlayer.seekTo(0);
            backgroundMusic.mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
        catch (Exception e)
        {
            StringFog.decrypt(new byte[]{},
                    new byte[]{});
        }

    }

    /**
     * Acts only while paused or stopped, using the same stop, prepare, seek and start order as
     * playBackgroundMusic so it also works on a stopped player.
     */
    public void rewindBackgroundMusic()
    {
            if ((backgroundMusic.mBackgroundMediaPlayer != null) && (backgroundMusic.mIsPaused))
            {
                backgroundMusic.mBackgroundMediaPlayer.stop();
                try
                {
                    backgroundMusic.mBackgroundMediaPlayer.prepare();
                    backgroundMusic.mBackgroundMediaPlayer.seekTo(0);
                    backgroundMusic.mBackgroundMediaPlayer.start();
                    mIsPaused = false;
                }
                catch (Exception e)
                {
                    StringFog.decrypt(new byte[]{},
                            new byte[]{});
                }
            }
    }

    /**
     * Setting the paused flag lets rewindBackgroundMusic, which prepares again, restart the player
     * later.
     */
    public void stopBackgroundMusic()
    {
            if (backgroundMusic.mBackgroundMediaPlayer != null)
            {
                backgroundMusic.mBackgroundMediaPlayer.stop();
                this.mIsPaused = true;
            }
    }

    /**
     * Does nothing unless the player reports isPlaying, so an idle player keeps its current flag.
     */
    public void pauseBackgroundMusic()
    {
            if ((backgroundMusic.mBackgroundMediaPlayer != null) && (backgroundMusic.mBackgroundMediaPlayer.isPlaying()))
            {
                backgroundMusic.mBackgroundMediaPlayer.pause();
                mIsPaused = true;
            }
    }
    /**
     * Continues from the paused position, unlike rewindBackgroundMusic, which restarts at 0.
     */
    public void resumeBackgroundMusic(){
            if ((backgroundMusic.mBackgroundMediaPlayer != null) && (backgroundMusic.mIsPaused))
            {
                backgroundMusic.mBackgroundMediaPlayer.start();
                backgroundMusic.mIsPaused = false;
            }
    }
    public boolean isPaused()
    {
            return backgroundMusic.mIsPaused;
    }
    /**
     * Returns false when no player exists, for example after end or a failed load.
     */
    public boolean isBackgroundMusicPlaying()
    {
            if (backgroundMusic.mBackgroundMediaPlayer == null) {
                return false;
            }
            return backgroundMusic.mBackgroundMediaPlayer.isPlaying();
    }
    /**
     * Stores one value for both channels and applies it at once if a player exists; a player built
     * later takes it in createMediaplayerFromAssets.
     */
    public void setBackgroundVolume(float volume)
    {
            backgroundMusic.mRightVolume = volume;
            backgroundMusic.mLeftVolume = volume;
            if (backgroundMusic.mBackgroundMediaPlayer != null){
                backgroundMusic.mBackgroundMediaPlayer.setVolume(backgroundMusic.mRightVolume, backgroundMusic.mLeftVolume);
            }
    }
    /**
     * Averages the stored channels, so 0.5 and 0.5 give 0.5; with no player it returns 0 while the
     * stored volumes stay unchanged.
     */
    public float getBackgroundVolume()
    {
            if (backgroundMusic.mBackgroundMediaPlayer != null){
                return (backgroundMusic.mLeftVolume + backgroundMusic.mRightVolume)/2;
            }
            return 0;
    }
}
