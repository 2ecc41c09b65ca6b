// Stand-in for im.zego.zegoexpress.constants.ZegoRoomState (Zego Express is not served).
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    CONNECTING, CONNECTED
}
