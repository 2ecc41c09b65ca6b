// Stand-in for im.zego.zegoexpress.constants.ZegoScenario (Zego Express is not served).
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    BROADCAST
}
