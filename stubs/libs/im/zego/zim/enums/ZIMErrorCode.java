// Stand-in for im.zego.zim.enums.ZIMErrorCode (ZIM is not served).
package im.zego.zim.enums;

public enum ZIMErrorCode {
    SUCCESS
}
