// Stand-in for im.zego.zim.entity.ZIMRoomInfo (ZIM is not served).
package im.zego.zim.entity;

public class ZIMRoomInfo {
    public String roomID;
    public String roomName;
}
