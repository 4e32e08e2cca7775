package unnamed;

/**
 * Stand-in for the engine's music: no audio device is used; it keeps its volume, whether it is
 * enabled and whether it plays. Disabled music is silent until enabled again.
 */
public class GameMusic {
    private final String mFile;
    private float mVolume = 1;
    private boolean mEnabled = true;
    private boolean mPlaying;

    public GameMusic(String file) {
        mFile = file;
    }

    public void play() {
        mPlaying = true;
    }

    public void stop() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying && mEnabled;
    }

    public void setVolume(float volume) {
        mVolume = volume;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
