package unnamed;

/**
 * Stand-in for the engine's sound: no audio device is used; it keeps its volume, whether it is
 * enabled and how often it played.
 */
public class GameSound {
    private final String mFile;
    private final boolean mLooping;
    private float mVolume = 1;
    private boolean mEnabled = true;
    private int mPlayCount;

    public GameSound(String file, boolean looping) {
        mFile = file;
        mLooping = looping;
    }

    public void play() {
        if (mEnabled) {
            mPlayCount++;
        }
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public float getVolume() {
        return mVolume;
    }

    public void setVolume(float volume) {
        mVolume = volume;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
