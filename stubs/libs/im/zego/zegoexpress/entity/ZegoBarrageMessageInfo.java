// Stand-in for im.zego.zegoexpress.entity.ZegoBarrageMessageInfo (Zego Express is not served).
package im.zego.zegoexpress.entity;

public class ZegoBarrageMessageInfo {
    public String message;
    public ZegoUser fromUser;
}
