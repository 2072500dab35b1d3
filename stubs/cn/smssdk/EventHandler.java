// Stand-in for SMSSDK, an SMS verification service that no registry serves: told how each request ended.
package cn.smssdk;

public abstract class EventHandler {
	public void afterEvent(int event, int result, Object data) {
	}
}
