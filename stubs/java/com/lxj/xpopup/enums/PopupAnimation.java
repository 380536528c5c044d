// Stand-in for XPopup 2.x's PopupAnimation; the stand-in popups show and hide without animation.
package com.lxj.xpopup.enums;

/**
 * Only NoAnimation exists here; XPopup's enum also offers its fade, scale and slide animations.
 */
public enum PopupAnimation {
    NoAnimation
}
