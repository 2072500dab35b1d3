// Stand-in for ShareSDK, a sign-in and share service that no registry serves: ShareSDK's copy of the Mob tools' UIHandler.
package cn.sharesdk.framework.utils;

public class UIHandler extends com.mob.tools.utils.UIHandler {
}
