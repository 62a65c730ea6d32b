/*
 * Runnable that SspPlayer.setVolume posts to the player thread; it sets both channels to 0 or 1
 * and sends any failure to the player's onError with what -1.
 */
package player;

import log.Logger2;

class SetVolumeTask implements Runnable {

  final SspPlayer player;
  final float volume;

  SetVolumeTask(SspPlayer player, float volume) {
    this.player = player;
    this.volume = volume;
  }

  public void run() {
    try {
      // Any non-zero volume plays at full level
      float vol = volume != 0 ? 1 : 0;
      player.mediaPlayer.setVolume(vol, vol);
    } catch (Exception ex) {
      Logger2.error("ssp_media", player.sourceId + ", start: ", ex);
      player.onError(player.mediaPlayer, -1, 0);
    }
  }
}
