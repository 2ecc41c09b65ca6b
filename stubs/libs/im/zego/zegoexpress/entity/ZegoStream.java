// Stand-in for im.zego.zegoexpress.entity.ZegoStream (Zego Express is not served).
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public String streamID;
    public ZegoUser user;
}
