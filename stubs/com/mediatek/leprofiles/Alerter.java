// Stand-in for the MediaTek LE profiles (vendor SDK, served by no registry): what the phone does
// when the watch asks it to alert (find me); level 0 stops the alert.
package com.mediatek.leprofiles;

public interface Alerter {

    void alert(int level);
}
