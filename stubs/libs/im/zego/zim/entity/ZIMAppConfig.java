// Stand-in for im.zego.zim.entity.ZIMAppConfig (ZIM is not served).
package im.zego.zim.entity;

public class ZIMAppConfig {
    public long appID;
    public String appSign;
}
