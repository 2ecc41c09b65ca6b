// Stand-in for im.zego.zegoexpress.constants.ZegoVideoConfigPreset (Zego Express is not served).
package im.zego.zegoexpress.constants;

public enum ZegoVideoConfigPreset {
    PRESET_540P
}
