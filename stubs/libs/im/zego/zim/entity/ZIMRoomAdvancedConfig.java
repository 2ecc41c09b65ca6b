// Stand-in for im.zego.zim.entity.ZIMRoomAdvancedConfig (ZIM is not served).
package im.zego.zim.entity;

public class ZIMRoomAdvancedConfig {
}
