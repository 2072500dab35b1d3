package com.peldator.analytics.tracking;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * A default implementation of the ExceptionParser which reports the first
 * stack frame whose class name starts with a known package prefix.
 * 
 */
public class PackagePrefixExceptionParser implements ExceptionParser {

  /**
   * A sorted set of known package prefixes.
   */
  private final TreeSet<String> knownPrefixes = new TreeSet<String>();

  public PackagePrefixExceptionParser(Context appContext,
      Collection<String> additionalPackages) {
    this.loadPackagePrefixes(appContext, additionalPackages);
  }

  /**
   * Loads the given package prefixes together with the app package name and
   * the package names of the app's activities.
   *
   * @param appContext The applicationContext for the current app, may be null.
   * @param packagePrefixes A collection of package prefixes that are known to exist 
   *    in the app at hand, may be null.
   */
  public void loadPackagePrefixes(Context appContext, Collection<String> packagePrefixes) {
    // Cleared first, so each call replaces the earlier prefixes instead of adding to them.
    knownPrefixes.clear();

    Set<String> fullPackages = new HashSet<String>();
    if (packagePrefixes != null) {
      fullPackages.addAll(packagePrefixes);
    }
    if (appContext != null) {
      try {
        String appPackage = appContext.getApplicationContext().getPackageName();
        // The app package goes straight into knownPrefixes, so it is always kept.
        knownPrefixes.add(appPackage);
        ActivityInfo[] activities = appContext.getApplicationContext().getPackageManager()
            .getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES).activities;
        if (activities != null) {
          for (ActivityInfo activity : activities) {
            fullPackages.add(activity.packageName);
          }
        }
      } catch (PackageManager.NameNotFoundException nameNotFoundException) {
      }
    }

    // Build a sorted list of package prefixes removing subpackages of
    // base packages.
    for (String prefix : fullPackages) {
      // A candidate under the first known prefix is skipped, e.g. "com.x.ui" under "com.x". A
      // candidate that is a parent replaces it, e.g. "com" removes "com.x". Only the first known
      // prefix that does not match is compared. The break right after the removal stops the
      // iterator from advancing over the changed set.
      boolean add = true;
      for (String knownPrefix : knownPrefixes) {
        // This is a plain string test, so "com.xy" also counts as under "com.x".
        if (prefix.startsWith(knownPrefix)) {
          add = false;
          continue;
        }
        if (knownPrefix.startsWith(prefix)) {
          knownPrefixes.remove(knownPrefix);
        }
        break;
      }
      if (add) {
        knownPrefixes.add(prefix);
      }
    }
  }

  protected Throwable getRootCause(Throwable t) {
    // The report describes the deepest cause, not the throwable that was passed in.
    while (t.getCause() != null) {
      t = t.getCause();
    }
    return t;
  }

  protected StackTraceElement findAppFrame(Throwable t) {
    StackTraceElement[] stackTrace = t.getStackTrace();
    int stackTraceLength = 0;
    if (stackTrace != null) {
      stackTraceLength = stackTrace.length;
    }
    // With no frames this returns null, and formatReport then leaves out the location part.
    if (stackTraceLength == 0) {
      return null;
    }

    // Return the first frame whose class has a known prefix.
    for (int i = 0; i < stackTraceLength; ++i) {
      // Check if this frame extends the app base package.
      StackTraceElement frame = stackTrace[i];
      String className = frame.getClassName();
      for (String knownPrefix : knownPrefixes) {
        if (className.startsWith(knownPrefix)) {
          return frame;
        }
      }
    }
    // When no frame matches a known prefix, the top frame is used instead.
    return stackTrace[0];
  }

	protected String formatReport(Throwable topThrowable, StackTraceElement element, String threadName) {
		StringBuilder builder = new StringBuilder();
		builder.append(topThrowable.getClass().getSimpleName());
		if (element != null) {
			String fileName = "unknown";
			// Keeps the last dot-separated part, e.g. "com.a.Foo$Bar" gives "Foo$Bar" and a
			// location like " (@Foo$Bar:run:42)".
			String[] splitClassName = element.getClassName().split("\\.");
			if (splitClassName != null && splitClassName.length > 0) {
				fileName = splitClassName[splitClassName.length - 1];
			}
			builder.append(String.format(" (@%s:%s:%s)", fileName, element.getMethodName(), element.getLineNumber()));
		}
		if (threadName != null) {
			builder.append(String.format(" {%s}", threadName));
		}
		return builder.toString();
	}

  /**
   * 新建报告 Creates an informational exception string by parsing the call stack of a
   * throwable.
   *
   * The informational exception string will be of the form
   *    [ExceptionClassSimpleName] (@[ClassSimpleName]:[MethodName]:[LineNumber]) {[ThreadName]}
   */
  @Override
  public String parse(String threadName, Throwable thrown) {
    Throwable rootCause = getRootCause(thrown);
    StackTraceElement firstAppElement = findAppFrame(rootCause);

    String exceptionDescription = formatReport(rootCause, firstAppElement, threadName);
    return exceptionDescription;
  }
}
