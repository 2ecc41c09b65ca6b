// Stand-in for im.zego.zegoexpress.constants.ZegoViewMode (Zego Express is not served).
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FILL
}
