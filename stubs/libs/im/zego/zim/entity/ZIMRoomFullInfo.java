// Stand-in for im.zego.zim.entity.ZIMRoomFullInfo (ZIM is not served).
package im.zego.zim.entity;

public class ZIMRoomFullInfo {
    public ZIMRoomInfo baseInfo;
}
