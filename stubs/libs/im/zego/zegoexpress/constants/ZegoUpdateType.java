// Stand-in for im.zego.zegoexpress.constants.ZegoUpdateType (Zego Express is not served).
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD, DELETE
}
