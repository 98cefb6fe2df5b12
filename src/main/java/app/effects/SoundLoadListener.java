/*
 * SoundPool load listener: kind 0 ignores the event, and any other kind plays the loaded sample on
 * the target SoundPool as soon as loading ends.
 */
package app.effects;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final int kind;
    public final Object target;

    public SoundLoadListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                break;
            default:
                ((SoundPool) target).play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
                break;
        }
    }
}
