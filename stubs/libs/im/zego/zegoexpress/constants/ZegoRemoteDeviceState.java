// Stand-in for im.zego.zegoexpress.constants.ZegoRemoteDeviceState (Zego Express is not served).
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    OPEN, DISABLE, MUTE
}
