// Stand-in for im.zego.zim.entity.ZIMMessage (ZIM is not served).
package im.zego.zim.entity;

public abstract class ZIMMessage {
}
