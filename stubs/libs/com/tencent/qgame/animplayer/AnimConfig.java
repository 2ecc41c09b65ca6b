// Stand-in for com.tencent.qgame.animplayer.AnimConfig (VAP, not served; see AnimView).
package com.tencent.qgame.animplayer;

public class AnimConfig {
}
