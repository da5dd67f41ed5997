/*
 * Plays a short pop sound for chat messages through a SoundPool, at a volume read once from the
 * music stream. The on/off switch starts from the stored preference and is then updated by
 * SoundChatDelegate events, delivered on the main thread through EventBus. release has to be
 * called when done, to leave the bus and free the pool.
 */
package com.melnevex.lib.chatnovel.controller;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.delegatedata.SoundChatDelegate;
import com.melnevex.lib.chatnovel.utils.SharePrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatSoundController {
  public SoundPool soundPool;
  public int soundId;
  public float volume;
  public boolean isEnableSound;
  public ChatSoundController(Context context) {
    soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    // SoundPool loads asynchronously, so a play call made before loading finishes may make no
    // sound.
    soundId = soundPool.load(context, R.raw.pop, 1);
    isEnableSound = SharePrefUtils.isEnableChatBobSound(context);
    // The check keeps EventBus from throwing when this object is already registered.
    if(!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
      EventBus.getDefault();
    }
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    // Volume is the current music level divided by its maximum, cast to float first so the
    // division is not integer. Level 7 of 15 gives about 0.47.
    volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
  }

  public void playBlob() {
    if(isEnableSound) {
      // Plays once, with no loop, at normal rate and priority 1.
      soundPool.play(soundId, volume, volume, 1, 0, 1f);
    }
  }

  /**
   * Leaves the event bus and frees the sound pool; the controller plays nothing afterwards.
   */
  public void release() {
    EventBus.getDefault().unregister(this);
    soundPool.release();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void toggleSound(SoundChatDelegate toggleSound) {
    isEnableSound = toggleSound.isEnable;
  }
}
