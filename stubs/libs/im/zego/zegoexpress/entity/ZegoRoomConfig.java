// Stand-in for im.zego.zegoexpress.entity.ZegoRoomConfig (Zego Express is not served).
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public String token;
    public boolean isUserStatusNotify;
}
