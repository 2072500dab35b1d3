// Stand-in for the JPush client SDK, which no registry serves and whose push server cannot be had: told whether alias and tags were set (0) or not.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int statusCode, String alias, Set<String> tags);
}
