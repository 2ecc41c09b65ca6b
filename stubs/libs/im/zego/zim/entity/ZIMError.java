// Stand-in for im.zego.zim.entity.ZIMError (ZIM is not served).
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMErrorCode;

/** A new ZIMError is a success; the stand-in never fails. */
public class ZIMError {
    public ZIMErrorCode code = ZIMErrorCode.SUCCESS;
    public String message = "";
}
