// Stand-in for im.zego.zegoexpress.entity.ZegoVideoConfig (Zego Express is not served).
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;

public class ZegoVideoConfig {
    public ZegoVideoConfig(ZegoVideoConfigPreset preset) { }
}
