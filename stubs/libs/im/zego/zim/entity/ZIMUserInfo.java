// Stand-in for im.zego.zim.entity.ZIMUserInfo (ZIM is not served).
package im.zego.zim.entity;

public class ZIMUserInfo {
    public String userID;
    public String userName;
}
