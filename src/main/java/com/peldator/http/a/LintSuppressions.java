package com.peldator.http.a;

import android.annotation.SuppressLint;

/**
 * ClassName:LintSuppressions
 * <p>
 * Description:屏蔽NewApi/InlinedApi的Lint检查
 */
@SuppressLint({"InlinedApi", "NewApi"})//屏蔽对新API的调用检查
public class LintSuppressions {

}
