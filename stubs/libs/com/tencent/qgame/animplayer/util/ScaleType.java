// Stand-in for com.tencent.qgame.animplayer.util.ScaleType (VAP, not served; see AnimView).
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY, FIT_CENTER
}
