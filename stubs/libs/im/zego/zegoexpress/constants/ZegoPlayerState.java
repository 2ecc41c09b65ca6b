// Stand-in for im.zego.zegoexpress.constants.ZegoPlayerState (Zego Express is not served).
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY, PLAY_REQUESTING, PLAYING
}
