// Stand-in for SMSSDK, an SMS verification service that no registry serves: SMSSDK's copy of the Mob tools' UIHandler.
package cn.smssdk.framework.utils;

public class UIHandler extends com.mob.tools.utils.UIHandler {
}
